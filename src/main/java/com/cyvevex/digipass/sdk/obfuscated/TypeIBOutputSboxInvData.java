package com.cyvevex.digipass.sdk.obfuscated;

import velp.StringLookup;

/**
 * The {@code TypeIBOutputSboxInvData} class holds the encoded data of the inverse TypeIB output
 * S-boxes, filled in by {@link StringLookup} when the class is first loaded.
 */
public final class TypeIBOutputSboxInvData {

	/**
	 * Stays null until the static initializer below runs. It is decoded whole, in one part.
	 */
	public static String encodedData;

	static {
		StringLookup.load(TypeIBOutputSboxInvData.class, 319);
	}
}
