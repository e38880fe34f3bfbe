package com.cyvevex.digipass.sdk.obfuscated;

import velp.StringLookup;

/**
 * The {@code TypeIVIAsData} class holds the encoded data of the TypeIV IA tables, split into parts
 * filled in by {@link StringLookup}.
 */
public final class TypeIVIAsData {

	/**
	 * loadTypeIVIATables appends parts 1 to 4 in this order into a 61440-byte buffer. Their
	 * decoded total must fit.
	 */
	public static final class TypeIVIAsDataPart1 {
		public static String encodedData;

		static {
			StringLookup.load(TypeIVIAsDataPart1.class, 297);
		}
	}
	public static final class TypeIVIAsDataPart2 {
		public static String encodedData;

		static {
			StringLookup.load(TypeIVIAsDataPart2.class, 296);
		}
	}
	public static final class TypeIVIAsDataPart3 {
		public static String encodedData;

		static {
			StringLookup.load(TypeIVIAsDataPart3.class, 298);
		}
	}
	/**
	 * Last part. It starts where part 3 ended, and its own length is not added to any offset.
	 */
	public static final class TypeIVIAsDataPart4 {
		public static String encodedData;

		static {
			StringLookup.load(TypeIVIAsDataPart4.class, 295);
		}
	}
	
}
