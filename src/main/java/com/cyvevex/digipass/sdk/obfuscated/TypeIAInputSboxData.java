package com.cyvevex.digipass.sdk.obfuscated;

import velp.StringLookup;

/**
 * The {@code TypeIAInputSboxData} class holds the encoded data of the TypeIA input S-boxes,
 * filled in by {@link StringLookup} when the class is first loaded.
 */
public final class TypeIAInputSboxData {

	/**
	 * Stays null until the static initializer below runs. It is decoded whole, in one part.
	 */
	public static String encodedData;

	static {
		StringLookup.load(TypeIAInputSboxData.class, 318);
	}
}
