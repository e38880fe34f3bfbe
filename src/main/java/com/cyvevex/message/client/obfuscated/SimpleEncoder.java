package com.cyvevex.message.client.obfuscated;

import velp.StringLookup;

/**
 * Encoder using the default character table.
 */
public final class SimpleEncoder extends ReservedCharEncoder {

	/**
	 * Gives a charset name explicitly instead of using the one-argument constructor's default.
	 */
	public SimpleEncoder() {
		super(new DefaultCharTable(), StringLookup.get(1641));
	}
}
