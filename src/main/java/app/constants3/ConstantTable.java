/*
 * Declares a holder class of named int constants and registers that class with StringLookup when
 * the class is initialized. The class has no instances and no methods, so other code reads these
 * fields directly. Every constant shown is initialized to 0, so all of them compare equal to one
 * another.
 */
package app.constants3;

import velp.StringLookup;

public final class ConstantTable {
    /**
     * The private constructor blocks instantiation, so only the static fields and the static
     * initializer are ever used.
     */
    private ConstantTable() {}

    /**
     * Each lowercase letter from a to y has a plain name and a zero-suffixed name, and code_z has
     * no zero-suffixed partner. These are compile-time constants, so Java copies their values into
     * the classes that read them. Reading one of them therefore does not initialize this class and
     * does not run the StringLookup registration at the end.
     */
    public static final int code_a = 0;
    public static final int code_a0 = 0;
    public static final int code_b = 0;
    public static final int code_b0 = 0;
    public static final int code_c = 0;
    public static final int code_c0 = 0;
    public static final int code_d = 0;
    public static final int code_d0 = 0;
    public static final int code_e = 0;
    public static final int code_e0 = 0;
    public static final int code_f = 0;
    public static final int code_f0 = 0;
    public static final int code_g = 0;
    public static final int code_g0 = 0;
    public static final int code_h = 0;
    public static final int code_h0 = 0;
    public static final int code_i = 0;
    public static final int code_i0 = 0;
    public static final int code_j = 0;
    public static final int code_j0 = 0;
    public static final int code_k = 0;
    public static final int code_k0 = 0;
    public static final int code_l = 0;
    public static final int code_l0 = 0;
    public static final int code_m = 0;
    public static final int code_m0 = 0;
    public static final int code_n = 0;
    public static final int code_n0 = 0;
    public static final int code_o = 0;
    public static final int code_o0 = 0;
    public static final int code_p = 0;
    public static final int code_p0 = 0;
    public static final int code_q = 0;
    public static final int code_q0 = 0;
    public static final int code_r = 0;
    public static final int code_r0 = 0;
    public static final int code_s = 0;
    public static final int code_s0 = 0;
    public static final int code_t = 0;
    public static final int code_t0 = 0;
    public static final int code_u = 0;
    public static final int code_u0 = 0;
    public static final int code_v = 0;
    public static final int code_v0 = 0;
    public static final int code_w = 0;
    public static final int code_w0 = 0;
    public static final int code_x = 0;
    public static final int code_x0 = 0;
    public static final int code_y = 0;
    public static final int code_y0 = 0;
    public static final int code_z = 0;

    /**
     * There is one uppercase name for each letter from A to Z, with no zero-suffixed variants.
     * Each one is 0, like the lowercase series, and Java copies these values into reading classes
     * in the same way.
     */
    public static final int CODE_A = 0;
    public static final int CODE_B = 0;
    public static final int CODE_C = 0;
    public static final int CODE_D = 0;
    public static final int CODE_E = 0;
    public static final int CODE_F = 0;
    public static final int CODE_G = 0;
    public static final int CODE_H = 0;
    public static final int CODE_I = 0;
    public static final int CODE_J = 0;
    public static final int CODE_K = 0;
    public static final int CODE_L = 0;
    public static final int CODE_M = 0;
    public static final int CODE_N = 0;
    public static final int CODE_O = 0;
    public static final int CODE_P = 0;
    public static final int CODE_Q = 0;
    public static final int CODE_R = 0;
    public static final int CODE_S = 0;
    public static final int CODE_T = 0;
    public static final int CODE_U = 0;
    public static final int CODE_V = 0;
    public static final int CODE_W = 0;
    public static final int CODE_X = 0;
    public static final int CODE_Y = 0;
    public static final int CODE_Z = 0;

    static {
        // Registers this class with the lookup helper
        StringLookup.register(ConstantTable.class, 97);
    }
}
