/*
 * Holds seven nested part classes, each of which gets one encodedData string from its own static
 * initializer through StringLookup.load, along with a set of public per-instance byte, flag and
 * array fields. WbTableLoader.loadMatrixInverse reads the parts in order 1 to 7 and joins their
 * decoded bytes into one buffer, so the part order is the byte order of the matrix data.
 */
package com.cyvevex.digipass.sdk.obfuscated;

import com.cyvevex.digipass.sdk.models.DataModel;
import velp.StringLookup;

/**
 * The {@code MatrixBlock} class holds the encoded inverse matrix data, split into parts whose
 * {@code encodedData} is filled in by {@link StringLookup} when each part is first loaded.
 */
public class MatrixBlock implements DataModel {

	/**
	 * The first read of MatrixBlockPart1.encodedData initializes this nested class and runs the
	 * static block below before the value is returned. Each part is initialized separately, so
	 * reading one part never loads another.
	 */
	public static final class MatrixBlockPart1 {
        public static String encodedData;

        static {
            StringLookup.load(MatrixBlockPart1.class, 386);
        }
    }

    public static final class MatrixBlockPart2 {
        public static String encodedData;

        static {
            StringLookup.load(MatrixBlockPart2.class, 388);
        }
    }

    public static final class MatrixBlockPart3 {
        public static String encodedData;

        static {
            StringLookup.load(MatrixBlockPart3.class, 382);
        }
    }

    public static final class MatrixBlockPart4 {
        public static String encodedData;

        static {
            StringLookup.load(MatrixBlockPart4.class, 384);
        }
    }

    public static final class MatrixBlockPart5 {
        public static String encodedData;

        static {
            StringLookup.load(MatrixBlockPart5.class, 391);
        }
    }

    public static final class MatrixBlockPart6 {
        public static String encodedData;

        static {
            StringLookup.load(MatrixBlockPart6.class, 393);
        }
    }

    public static final class MatrixBlockPart7 {
        public static String encodedData;

        static {
            StringLookup.load(MatrixBlockPart7.class, 389);
        }
    }

	public boolean flagA;
    public byte mode;
    public byte[] nonce = new byte[16];
    public byte index;
    public byte roundCount;
    public byte keyLength;
    public byte levelA;
    public byte counter;
    public byte[] state = new byte[16];
    public byte levelB;
    public boolean flagB;
    public byte levelC;
    public byte[] seed = new byte[16];
    /**
     * Byte.BYTES is 1, so this array is 4 bytes long, while the other arrays here are 16 bytes
     * long.
     */
    public byte[] header = new byte[Byte.BYTES * 4];
    public boolean flagC;
    public byte[] iv = new byte[16];
    public boolean flagD;
    public byte[] digest = new byte[16];
    public byte levelD;
    public byte[] key = new byte[16];
    public byte[] tag = new byte[16];
    public byte[] salt = new byte[16];

}
