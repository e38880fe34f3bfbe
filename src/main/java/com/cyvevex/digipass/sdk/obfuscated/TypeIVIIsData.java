/*
 * Holds the TypeIV II table data as six nested part classes, each filling its encodedData through
 * StringLookup.load in a static initializer. WbTableLoader.loadTypeIVIITables decodes parts 1 to 6
 * in order into one 110592-byte buffer, the same length used for the TypeIV III data.
 */
package com.cyvevex.digipass.sdk.obfuscated;

import velp.StringLookup;

/**
 * The {@code TypeIVIIsData} class holds the encoded data of the TypeIV II tables, split into parts
 * filled in by {@link StringLookup}.
 */
public final class TypeIVIIsData {

	/**
	 * The part number sets the position in the buffer, so the decoded bytes of this part come
	 * first.
	 */
	public static final class TypeIVIIsDataPart1 {
		public static String encodedData;

		static {
			StringLookup.load(TypeIVIIsDataPart1.class, 385);
		}
	}
	public static final class TypeIVIIsDataPart2 {
		public static String encodedData;

		static {
			StringLookup.load(TypeIVIIsDataPart2.class, 387);
		}
	}
	public static final class TypeIVIIsDataPart3 {
		public static String encodedData;

		static {
			StringLookup.load(TypeIVIIsDataPart3.class, 381);
		}
	}
	public static final class TypeIVIIsDataPart4 {
		public static String encodedData;

		static {
			StringLookup.load(TypeIVIIsDataPart4.class, 383);
		}
	}
	public static final class TypeIVIIsDataPart5 {
		public static String encodedData;

		static {
			StringLookup.load(TypeIVIIsDataPart5.class, 390);
		}
	}
	public static final class TypeIVIIsDataPart6 {
		public static String encodedData;

		static {
			StringLookup.load(TypeIVIIsDataPart6.class, 392);
		}
	}
}
