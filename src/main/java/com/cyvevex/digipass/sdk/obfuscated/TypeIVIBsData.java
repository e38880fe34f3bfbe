package com.cyvevex.digipass.sdk.obfuscated;

import velp.StringLookup;

/**
 * The {@code TypeIVIBsData} class holds the encoded data of the TypeIV IB tables, split into parts
 * filled in by {@link StringLookup}.
 */
public final class TypeIVIBsData {

	/**
	 * loadTypeIVIBTables appends parts 1 to 4 in this order into a 61440-byte buffer. Their
	 * decoded total must fit.
	 */
	public static final class TypeIVIBsDataPart1 {
		public static String encodedData;

		static {
			StringLookup.load(TypeIVIBsDataPart1.class, 405);
		}
	}
	public static final class TypeIVIBsDataPart2 {
		public static String encodedData;

		static {
			StringLookup.load(TypeIVIBsDataPart2.class, 406);
		}
	}
	public static final class TypeIVIBsDataPart3 {
		public static String encodedData;

		static {
			StringLookup.load(TypeIVIBsDataPart3.class, 403);
		}
	}
	/**
	 * Last part. It starts where part 3 ended, and its own length is not added to any offset.
	 */
	public static final class TypeIVIBsDataPart4 {
		public static String encodedData;

		static {
			StringLookup.load(TypeIVIBsDataPart4.class, 404);
		}
	}

}
