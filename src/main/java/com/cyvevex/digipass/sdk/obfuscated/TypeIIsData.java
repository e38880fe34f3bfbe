/*
 * Holds the TypeII table data as eight nested part classes, whose encodedData is set by
 * StringLookup.load during each class's static initialization. WbTableLoader.loadTypeIITables
 * decodes the parts in order 1 to 8, one after another, into a 147456-byte buffer, the same size
 * the TypeIII loader uses.
 */
package com.cyvevex.digipass.sdk.obfuscated;

import velp.StringLookup;

/**
 * The {@code TypeIIsData} class holds the encoded data of the TypeII tables, split into parts
 * filled in by {@link StringLookup}.
 */
public final class TypeIIsData {

	/**
	 * Part1 supplies the first bytes of the buffer, and each later part starts where the decoded
	 * output of the part before it ended.
	 */
	public static final class TypeIIsDataPart1 {
		public static String encodedData;

		static {
			StringLookup.load(TypeIIsDataPart1.class, 424);
		}
	}
	public static final class TypeIIsDataPart2 {
		public static String encodedData;

		static {
			StringLookup.load(TypeIIsDataPart2.class, 422);
		}
	}
	public static final class TypeIIsDataPart3 {
		public static String encodedData;

		static {
			StringLookup.load(TypeIIsDataPart3.class, 421);
		}
	}
	public static final class TypeIIsDataPart4 {
		public static String encodedData;

		static {
			StringLookup.load(TypeIIsDataPart4.class, 423);
		}
	}
	public static final class TypeIIsDataPart5 {
		public static String encodedData;

		static {
			StringLookup.load(TypeIIsDataPart5.class, 418);
		}
	}
	public static final class TypeIIsDataPart6 {
		public static String encodedData;

		static {
			StringLookup.load(TypeIIsDataPart6.class, 420);
		}
	}
	public static final class TypeIIsDataPart7 {
		public static String encodedData;

		static {
			StringLookup.load(TypeIIsDataPart7.class, 416);
		}
	}
	public static final class TypeIIsDataPart8 {
		public static String encodedData;

		static {
			StringLookup.load(TypeIIsDataPart8.class, 417);
		}
	}

}
