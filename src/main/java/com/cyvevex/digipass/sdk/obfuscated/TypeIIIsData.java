/*
 * Holds the TypeIII table data as eight nested part classes, each setting its encodedData through
 * StringLookup.load when first initialized. WbTableLoader.loadTypeIIITables decodes parts 1 to 8
 * in order into one 147456-byte buffer, so reordering or splitting the parts changes the bytes the
 * tables are built from.
 */
package com.cyvevex.digipass.sdk.obfuscated;

import velp.StringLookup;

/**
 * The {@code TypeIIIsData} class holds the encoded data of the TypeIII tables, split into parts
 * filled in by {@link StringLookup}.
 */
public final class TypeIIIsData {

	/**
	 * Only the first access to this class's encodedData runs the static block, and later reads get
	 * whatever value that block left.
	 */
	public static final class TypeIIIsDataPart1 {
		public static String encodedData;

		static {
			StringLookup.load(TypeIIIsDataPart1.class, 331);
		}
	}
	
	public static final class TypeIIIsDataPart2 {
		public static String encodedData;

		static {
			StringLookup.load(TypeIIIsDataPart2.class, 332);
		}
	}

	public static final class TypeIIIsDataPart3 {
		public static String encodedData;

		static {
			StringLookup.load(TypeIIIsDataPart3.class, 337);
		}
	}

	public static final class TypeIIIsDataPart4 {
		public static String encodedData;

		static {
			StringLookup.load(TypeIIIsDataPart4.class, 336);
		}
	}

	public static final class TypeIIIsDataPart5 {
		public static String encodedData;

		static {
			StringLookup.load(TypeIIIsDataPart5.class, 338);
		}
	}
	
	public static final class TypeIIIsDataPart6 {
		public static String encodedData;

		static {
			StringLookup.load(TypeIIIsDataPart6.class, 334);
		}
	}
	
	public static final class TypeIIIsDataPart7 {
		public static String encodedData;

		static {
			StringLookup.load(TypeIIIsDataPart7.class, 335);
		}
	}
	
	public static final class TypeIIIsDataPart8 {
		public static String encodedData;

		static {
			StringLookup.load(TypeIIIsDataPart8.class, 333);
		}
	}
	
}
