package com.cyvevex.digipass.sdk.obfuscated;

import velp.StringLookup;

/**
 * The {@code TypeIBsData} class holds the encoded data of the TypeIB tables, split into parts
 * filled in by {@link StringLookup}.
 */
public final class TypeIBsData {
	/**
	 * loadTypeIBTables appends parts 1 to 4 in this order into a 65536-byte buffer. Their decoded
	 * total must fit.
	 */
	public static final class TypeIBsDataPart1 {
		public static String encodedData;

		static {
			StringLookup.load(TypeIBsDataPart1.class, 437);
		}
	}

	public static final class TypeIBsDataPart2 {
		public static String encodedData;

		static {
			StringLookup.load(TypeIBsDataPart2.class, 435);
		}
	}

	public static final class TypeIBsDataPart3 {
		public static String encodedData;

		static {
			StringLookup.load(TypeIBsDataPart3.class, 436);
		}
	}
	
	/**
	 * Last part. Its decoded length is not added to any offset.
	 */
	public static final class TypeIBsDataPart4 {
		public static String encodedData;

		static {
			StringLookup.load(TypeIBsDataPart4.class, 434);
		}
	}
	
}
