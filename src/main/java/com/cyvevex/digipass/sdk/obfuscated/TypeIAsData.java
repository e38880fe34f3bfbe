package com.cyvevex.digipass.sdk.obfuscated;

import velp.StringLookup;

/**
 * The {@code TypeIAsData} class holds the encoded data of the TypeIA tables, split into parts
 * filled in by {@link StringLookup}.
 */
public final class TypeIAsData {

	/**
	 * loadTypeIATables appends parts 1 to 4 in this order into a 65536-byte buffer. Their decoded
	 * total must fit.
	 */
	public static final class TypeIAsDataPart1 {
		public static String encodedData;

		static {
			StringLookup.load(TypeIAsDataPart1.class, 113);
		}
	}

	public static final class TypeIAsDataPart2 {
		public static String encodedData;

		static {
			StringLookup.load(TypeIAsDataPart2.class, 105);
		}
	}
	
	public static final class TypeIAsDataPart3 {
		public static String encodedData;

		static {
			StringLookup.load(TypeIAsDataPart3.class, 107);
		}
	}
	
	/**
	 * Last part. Its decoded length is not added to any offset.
	 */
	public static final class TypeIAsDataPart4 {
		public static String encodedData;

		static {
			StringLookup.load(TypeIAsDataPart4.class, 82);
		}
	}

}
