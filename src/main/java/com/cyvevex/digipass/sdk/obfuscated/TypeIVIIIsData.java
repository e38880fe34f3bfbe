/*
 * Holds the TypeIV III table data as six nested part classes, each filling its encodedData through
 * StringLookup.load in a static initializer. WbTableLoader.loadTypeIVIIITables decodes parts 1 to
 * 6 in order into a single 110592-byte buffer before it builds the tables.
 */
package com.cyvevex.digipass.sdk.obfuscated;

import velp.StringLookup;

/**
 * The {@code TypeIVIIIsData} class holds the encoded data of the TypeIV III tables, split into parts
 * filled in by {@link StringLookup}.
 */
public final class TypeIVIIIsData {

	/**
	 * Class initialization runs this static block at most once, on the first read of encodedData.
	 */
	public static final class TypeIVIIIsDataPart1 {
		public static String encodedData;

		static {
			StringLookup.load(TypeIVIIIsDataPart1.class, 274);
		}
	}
	public static final class TypeIVIIIsDataPart2 {
		public static String encodedData;

		static {
			StringLookup.load(TypeIVIIIsDataPart2.class, 272);
		}
	}
	public static final class TypeIVIIIsDataPart3 {
		public static String encodedData;

		static {
			StringLookup.load(TypeIVIIIsDataPart3.class, 273);
		}
	}
	public static final class TypeIVIIIsDataPart4 {
		public static String encodedData;

		static {
			StringLookup.load(TypeIVIIIsDataPart4.class, 269);
		}
	}
	public static final class TypeIVIIIsDataPart5 {
		public static String encodedData;

		static {
			StringLookup.load(TypeIVIIIsDataPart5.class, 271);
		}
	}
	public static final class TypeIVIIIsDataPart6 {
		public static String encodedData;

		static {
			StringLookup.load(TypeIVIIIsDataPart6.class, 267);
		}
	}
	
}
