/*
 * Holds the forward matrix data in the same layout as the inverse matrix holder: each of the seven
 * nested part classes gets an encodedData string from StringLookup.load in its static initializer.
 * WbTableLoader.loadMatrixForward joins their decoded bytes in part order 1 to 7 into the forward
 * matrix buffer. Instances also carry public byte, int, boolean and String fields.
 */
package com.cyvevex.digipass.sdk.obfuscated;

import com.cyvevex.digipass.sdk.models.DataModel;
import velp.StringLookup;

/**
 * The {@code SessionBlock} class holds the encoded forward matrix data, split into parts whose
 * {@code encodedData} is filled in by {@link StringLookup} when each part is first loaded.
 */
public class SessionBlock implements DataModel {

	/**
	 * Each part class has its own static block, so the first read of its encodedData triggers the
	 * load for that part alone.
	 */
	public static final class SessionBlockPart1 {
		public static String encodedData;

		static {
			StringLookup.load(SessionBlockPart1.class, 226);
		}
	}
	
	public static final class SessionBlockPart2 {
		public static String encodedData;

		static {
			StringLookup.load(SessionBlockPart2.class, 239);
		}
	}
	
	public static final class SessionBlockPart3 {
		public static String encodedData;

		static {
			StringLookup.load(SessionBlockPart3.class, 240);
		}
	}
	
	public static final class SessionBlockPart4 {
		public static String encodedData;

		static {
			StringLookup.load(SessionBlockPart4.class, 236);
		}
	}
	
	public static final class SessionBlockPart5 {
		public static String encodedData;

		static {
			StringLookup.load(SessionBlockPart5.class, 238);
		}
	}
	
	public static final class SessionBlockPart6 {
		public static String encodedData;

		static {
			StringLookup.load(SessionBlockPart6.class, 234);
		}
	}
	
	public static final class SessionBlockPart7 {
		public static String encodedData;

		static {
			StringLookup.load(SessionBlockPart7.class, 235);
		}
	}
	
	public boolean flagA;
    public byte roundKeyA;
    public byte levelA;
    public byte levelB;
    public byte levelC;
    public byte levelD;
    public byte roundKeyB;
    public byte levelE;
    public byte levelF;
    public byte[] keyBytes;
    public int offset;
    public int size;
    public boolean flagB;
    public boolean flagC;
    public boolean flagD;
    public boolean flagE;
    public String label;
    public boolean flagF;
    public boolean flagG;
    public boolean flagH;
    public boolean flagI;
    public int count;
    public boolean flagJ;


     {
        // The instance initializer runs before any constructor body, so every new instance starts
        // with a zero-filled 16-byte keyBytes array.
        keyBytes = new byte[16];
    }
}
