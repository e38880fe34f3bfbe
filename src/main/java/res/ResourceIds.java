/*
 * Holds integer resource identifiers in nested holder classes, one holder per kind of resource,
 * and Styleables also holds int arrays. Every int field is 0. Some fields are compile-time
 * constants declared with = 0; the others are blank finals that only get 0 in their holder's
 * static block. The difference matters: Java copies a constant's value into the code that reads it
 * without initializing the holder, but reading a blank final initializes the holder and so runs
 * its static block once. Every static block calls StringLookup.load with its own Class object and
 * a number. In all holders but Styleables that call comes last, while Styleables makes the call
 * before it builds its arrays.
 */
package res;

import velp.StringLookup;

/**
 * Android resource identifiers. Each nested class hands itself to
 * {@link StringLookup#load} when it is initialised.
 *
 * @see StringLookup
 */
public final class ResourceIds {

    /**
     * With a private constructor and no static initializer, ResourceIds serves only as an
     * enclosing namespace. Loading or initializing the outer class never initializes any nested
     * holder, because Java initializes each nested class on its own. None of the load calls below
     * therefore runs as a side effect of touching ResourceIds itself.
     */
    private ResourceIds() {}

    /**
     * Every field in Flags is a constant variable, so the compiler writes the literal 0 into any
     * code that reads Flags.a through Flags.x, and no such read ever initializes Flags. Its static
     * block, and with it the load call, runs only when Flags is initialized by some other means,
     * such as Class.forName with initialization or reflective access to one of its fields.
     */
    public static final class Flags {
        /**
         * All fields in this holder share the value 0. An equality test cannot tell any two of
         * them apart, and two of them in one switch would be rejected by the compiler as duplicate
         * case labels.
         */
        public static final int a = 0;
        public static final int b = 0;
        public static final int c = 0;
        public static final int d = 0;
        public static final int e = 0;
        public static final int f = 0;
        public static final int g = 0;
        public static final int h = 0;
        public static final int i = 0;
        public static final int j = 0;
        public static final int k = 0;
        public static final int l = 0;
        public static final int m = 0;
        public static final int n = 0;
        public static final int o = 0;
        public static final int p = 0;
        public static final int q = 0;
        public static final int r = 0;
        public static final int s = 0;
        public static final int t = 0;
        public static final int u = 0;
        public static final int v = 0;
        public static final int w = 0;
        public static final int x = 0;

        static {
            // Naming Flags.class here does not start another initialization; the call is already
            // inside the one that runs once per class loader. If load throws, Flags becomes
            // erroneous: the first trigger gets ExceptionInInitializerError, and later triggers in
            // that loader get NoClassDefFoundError instead of a retry. The 30 is passed on
            // unchanged, and each holder passes its own number.
            StringLookup.load(Flags.class, 30);
        }

        /**
         * The private constructor means that creating an instance can never be the event that
         * initializes Flags and runs its static block.
         */
        private Flags() {}
    }

    /**
     * Attributes mixes constant fields with blank finals such as A, C, C0, E0 and E1, which get 0
     * only in the static block. A read of Attributes.A is a real field access, so the first one
     * initializes the class and runs load. A read of Attributes.A0 is compiled to 0 and triggers
     * nothing.
     */
    public static final class Attributes {
        /**
         * A is a blank final, so Java requires exactly one assignment to it on every path through
         * the static block. Removing that assignment, or adding a second one, is a compile error.
         * Giving A an initializer here instead would make it a constant, and reads of it would
         * stop initializing the class.
         */
        public static final int A;
        /**
         * A0 is a constant variable whose 0 is copied into each reader at compile time. If this
         * value changes and only this class is recompiled, callers compiled earlier keep using the
         * old value.
         */
        public static final int A0 = 0;
        public static final int A1 = 0;
        public static final int A2 = 0;
        public static final int A3 = 0;
        public static final int B = 0;
        public static final int B0 = 0;
        public static final int B1 = 0;
        public static final int B2 = 0;
        public static final int B3 = 0;
        /**
         * C and C0 are both blank finals, while C1 to C3 are constants. Whether a given name here
         * initializes the class depends only on whether it has an initializer on its declaration
         * line.
         */
        public static final int C;
        public static final int C0;
        public static final int C1 = 0;
        public static final int C2 = 0;
        public static final int C3 = 0;
        public static final int D = 0;
        public static final int D0 = 0;
        public static final int D1 = 0;
        public static final int D2 = 0;
        public static final int D3 = 0;
        public static final int E = 0;
        public static final int E0;
        public static final int E1;
        public static final int E2 = 0;
        public static final int E3 = 0;
        public static final int F;
        public static final int F0;
        public static final int F1 = 0;
        public static final int F2 = 0;
        public static final int F3 = 0;
        public static final int G;
        public static final int G0;
        public static final int G1 = 0;
        public static final int G2 = 0;
        public static final int G3 = 0;
        public static final int H = 0;
        public static final int H0;
        public static final int H1 = 0;
        public static final int H2;
        public static final int H3 = 0;
        public static final int I = 0;
        public static final int I0 = 0;
        public static final int I1 = 0;
        public static final int I2;
        public static final int I3 = 0;
        public static final int J = 0;
        public static final int J0;
        public static final int J1 = 0;
        public static final int J2 = 0;
        public static final int J3 = 0;
        public static final int K = 0;
        public static final int K0 = 0;
        public static final int K1;
        public static final int K2 = 0;
        public static final int K3 = 0;
        public static final int L;
        public static final int L0;
        public static final int L1 = 0;
        public static final int L2 = 0;
        public static final int L3 = 0;
        public static final int M;
        public static final int M0 = 0;
        public static final int M1 = 0;
        public static final int M2 = 0;
        public static final int M3 = 0;
        public static final int N;
        public static final int N0 = 0;
        public static final int N1 = 0;
        public static final int N2;
        public static final int N3 = 0;
        public static final int O = 0;
        public static final int O0 = 0;
        public static final int O1 = 0;
        public static final int O2;
        public static final int O3 = 0;
        public static final int P = 0;
        public static final int P0 = 0;
        public static final int P1 = 0;
        public static final int P2 = 0;
        public static final int P3 = 0;
        public static final int Q = 0;
        public static final int Q0 = 0;
        public static final int Q1 = 0;
        public static final int Q2 = 0;
        public static final int Q3 = 0;
        public static final int R = 0;
        public static final int R0 = 0;
        public static final int R1 = 0;
        public static final int R2 = 0;
        public static final int R3 = 0;
        public static final int S;
        public static final int S0 = 0;
        public static final int S1 = 0;
        public static final int S2 = 0;
        public static final int S3 = 0;
        public static final int T = 0;
        public static final int T0 = 0;
        public static final int T1 = 0;
        public static final int T2 = 0;
        public static final int T3;
        public static final int U = 0;
        public static final int U0 = 0;
        public static final int U1 = 0;
        public static final int U2 = 0;
        public static final int U3;
        public static final int V = 0;
        public static final int V0 = 0;
        public static final int V1 = 0;
        public static final int V2 = 0;
        public static final int V3 = 0;
        public static final int W = 0;
        public static final int W0 = 0;
        public static final int W1 = 0;
        public static final int W2 = 0;
        public static final int W3 = 0;
        public static final int X = 0;
        public static final int X0 = 0;
        public static final int X1 = 0;
        public static final int X2 = 0;
        public static final int X3 = 0;
        public static final int Y = 0;
        public static final int Y0 = 0;
        public static final int Y1;
        public static final int Y2;
        public static final int Y3 = 0;
        public static final int Z = 0;
        public static final int Z0;
        public static final int Z1;
        public static final int Z2 = 0;
        public static final int Z3 = 0;
        /**
         * The lowercase names run up to digit 4 while the uppercase names stop at 3. The mix of
         * blank and constant fields continues here, with c, d, f through k, m and y among the
         * blank ones.
         */
        public static final int a = 0;
        public static final int a0 = 0;
        public static final int a1 = 0;
        public static final int a2 = 0;
        public static final int a3 = 0;
        public static final int a4 = 0;
        public static final int b = 0;
        public static final int b0 = 0;
        public static final int b1 = 0;
        public static final int b2 = 0;
        public static final int b3 = 0;
        public static final int b4 = 0;
        public static final int c;
        public static final int c0 = 0;
        public static final int c1 = 0;
        public static final int c2 = 0;
        public static final int c3 = 0;
        public static final int c4 = 0;
        public static final int d;
        public static final int d0 = 0;
        public static final int d1 = 0;
        public static final int d2 = 0;
        public static final int d3 = 0;
        public static final int d4 = 0;
        public static final int e = 0;
        public static final int e0 = 0;
        public static final int e1 = 0;
        public static final int e2 = 0;
        public static final int e3 = 0;
        public static final int e4 = 0;
        public static final int f;
        public static final int f0 = 0;
        public static final int f1 = 0;
        public static final int f2 = 0;
        public static final int f3 = 0;
        public static final int f4 = 0;
        public static final int g;
        public static final int g0 = 0;
        public static final int g1 = 0;
        public static final int g2 = 0;
        public static final int g3 = 0;
        public static final int g4 = 0;
        public static final int h;
        public static final int h0 = 0;
        public static final int h1 = 0;
        public static final int h2 = 0;
        public static final int h3 = 0;
        public static final int h4 = 0;
        public static final int i;
        public static final int i0 = 0;
        public static final int i1 = 0;
        public static final int i2 = 0;
        public static final int i3 = 0;
        public static final int i4 = 0;
        public static final int j;
        public static final int j0 = 0;
        public static final int j1 = 0;
        public static final int j2 = 0;
        public static final int j3 = 0;
        public static final int j4 = 0;
        public static final int k;
        public static final int k0 = 0;
        public static final int k1 = 0;
        public static final int k2 = 0;
        public static final int k3 = 0;
        public static final int k4 = 0;
        public static final int l = 0;
        public static final int l0 = 0;
        public static final int l1 = 0;
        public static final int l2 = 0;
        public static final int l3;
        public static final int l4 = 0;
        public static final int m;
        public static final int m0 = 0;
        public static final int m1 = 0;
        public static final int m2 = 0;
        public static final int m3 = 0;
        public static final int m4 = 0;
        public static final int n = 0;
        public static final int n0 = 0;
        public static final int n1 = 0;
        public static final int n2 = 0;
        public static final int n3 = 0;
        public static final int o = 0;
        public static final int o0;
        public static final int o1;
        public static final int o2 = 0;
        public static final int o3 = 0;
        public static final int p = 0;
        public static final int p0 = 0;
        public static final int p1;
        public static final int p2 = 0;
        public static final int p3 = 0;
        public static final int q = 0;
        public static final int q0 = 0;
        public static final int q1 = 0;
        public static final int q2 = 0;
        public static final int q3 = 0;
        public static final int r = 0;
        public static final int r0 = 0;
        public static final int r1 = 0;
        public static final int r2 = 0;
        public static final int r3 = 0;
        public static final int s = 0;
        public static final int s0 = 0;
        public static final int s1 = 0;
        public static final int s2 = 0;
        public static final int s3 = 0;
        public static final int t = 0;
        public static final int t0 = 0;
        public static final int t1;
        public static final int t2 = 0;
        public static final int t3 = 0;
        public static final int u = 0;
        public static final int u0 = 0;
        public static final int u1 = 0;
        public static final int u2 = 0;
        public static final int u3 = 0;
        public static final int v = 0;
        public static final int v0;
        public static final int v1 = 0;
        public static final int v2 = 0;
        public static final int v3 = 0;
        public static final int w = 0;
        public static final int w0;
        public static final int w1 = 0;
        public static final int w2 = 0;
        public static final int w3 = 0;
        public static final int x = 0;
        public static final int x0 = 0;
        public static final int x1 = 0;
        public static final int x2;
        public static final int x3;
        public static final int y;
        public static final int y0 = 0;
        public static final int y1 = 0;
        public static final int y2 = 0;
        public static final int y3 = 0;
        public static final int z = 0;
        public static final int z0 = 0;
        public static final int z1 = 0;
        public static final int z2;
        public static final int z3 = 0;

        static {
            // This block assigns every blank final declared above, each to 0, one line per field.
            // An int field's default value is also 0. So a read that happens before its
            // assignment, for example from code that load reaches on the same thread while
            // Attributes is still being initialized, sees the same value as a read made
            // afterwards.
            A = 0;
            C = 0;
            C0 = 0;
            E0 = 0;
            E1 = 0;
            F = 0;
            F0 = 0;
            G = 0;
            G0 = 0;
            H0 = 0;
            H2 = 0;
            I2 = 0;
            J0 = 0;
            K1 = 0;
            L = 0;
            L0 = 0;
            M = 0;
            N = 0;
            N2 = 0;
            O2 = 0;
            S = 0;
            T3 = 0;
            U3 = 0;
            Y1 = 0;
            Y2 = 0;
            Z0 = 0;
            Z1 = 0;
            c = 0;
            d = 0;
            f = 0;
            g = 0;
            h = 0;
            i = 0;
            j = 0;
            k = 0;
            // l3 is the only blank final among l to l4, which shows the blank fields do not follow
            // any letter or digit pattern. Each one has to be matched by its own line here.
            l3 = 0;
            m = 0;
            o0 = 0;
            o1 = 0;
            p1 = 0;
            t1 = 0;
            v0 = 0;
            w0 = 0;
            x2 = 0;
            x3 = 0;
            y = 0;
            z2 = 0;
            // Runs after every blank final in Attributes is assigned, so when load runs, the
            // definite-assignment rules hold for the whole class. The 54 is handed to load as
            // given.
            StringLookup.load(Attributes.class, 54);
        }

        /**
         * No instance of Attributes can be made, so its static block is reached only through a
         * static member access or reflection.
         */
        private Attributes() {}
    }

    /**
     * The smallest holder, with one blank final and one constant. Reading Colors.a initializes the
     * class and runs load. Reading Colors.b is compiled to 0 and does not.
     */
    public static final class Colors {
        /**
         * a is left blank here, and that is the one reason Colors can be initialized by an
         * ordinary read of one of its fields.
         */
        public static final int a;
        public static final int b = 0;

        static {
            // a is assigned before the call below. If the two lines were swapped the code would
            // still compile, but load would then run while a still held its default, which is also
            // 0.
            a = 0;
            // Colors passes 264, Booleans passes 265 and Integers passes 266. These three numbers
            // are consecutive, and the other holders pass numbers below 100. All of them go to
            // load without any change.
            StringLookup.load(Colors.class, 264);
        }

        private Colors() {}
    }

    /**
     * All four fields are constants, so, as with Flags, no read of Booleans.a through Booleans.d
     * ever initializes this class. The static block holds only the load call.
     */
    public static final class Booleans {
        public static final int a = 0;
        public static final int b = 0;
        public static final int c = 0;
        public static final int d = 0;

        static {
            // Runs at most once per class loader, the first time Booleans is initialized. A throw
            // here leaves the class unusable in that loader for the rest of its life.
            StringLookup.load(Booleans.class, 265);
        }

        /**
         * The private constructor blocks instance creation, which is one of the events that would
         * otherwise initialize Booleans.
         */
        private Booleans() {}
    }

    /**
     * All seven fields, a through g, are constants, so reading them never initializes Integers,
     * and the load call below depends on some other initialization trigger.
     */
    public static final class Integers {
        public static final int a = 0;
        public static final int b = 0;
        public static final int c = 0;
        public static final int d = 0;
        public static final int e = 0;
        public static final int f = 0;
        public static final int g = 0;

        static {
            // The only statement in the initializer. It has no blank finals to precede it, so the
            // load call and class initialization happen at the same moment.
            StringLookup.load(Integers.class, 266);
        }

        /**
         * Keeps Integers from being instantiated; the holder exists only for its static fields.
         */
        private Integers() {}
    }

    /**
     * The blank finals here are f, g and t through y, and every other field is a constant. A read
     * of Dimensions.t therefore initializes the class and runs load, while Dimensions.z is
     * replaced by 0 at compile time and leaves the class untouched.
     */
    public static final class Dimensions {
        public static final int A = 0;
        public static final int A0 = 0;
        public static final int B = 0;
        public static final int B0 = 0;
        public static final int C = 0;
        public static final int C0 = 0;
        public static final int D = 0;
        public static final int D0 = 0;
        public static final int E = 0;
        public static final int E0 = 0;
        public static final int F = 0;
        public static final int G = 0;
        public static final int H = 0;
        public static final int I = 0;
        public static final int J = 0;
        public static final int K = 0;
        public static final int L = 0;
        public static final int M = 0;
        public static final int N = 0;
        public static final int O = 0;
        public static final int P = 0;
        public static final int Q = 0;
        public static final int R = 0;
        public static final int S = 0;
        public static final int T = 0;
        public static final int U = 0;
        public static final int V = 0;
        public static final int W = 0;
        public static final int X = 0;
        public static final int Y = 0;
        public static final int Z = 0;
        public static final int a = 0;
        public static final int a0 = 0;
        public static final int b = 0;
        public static final int b0 = 0;
        public static final int c = 0;
        public static final int c0 = 0;
        public static final int d = 0;
        public static final int d0 = 0;
        public static final int e = 0;
        public static final int e0 = 0;
        /**
         * f is blank and is paired with the f = 0 line in the static block. Its neighbour f0 is a
         * constant, so f and f0 behave differently even though both read as 0.
         */
        public static final int f;
        public static final int f0 = 0;
        public static final int g;
        public static final int g0 = 0;
        public static final int h = 0;
        public static final int h0 = 0;
        public static final int i = 0;
        public static final int i0 = 0;
        public static final int j = 0;
        public static final int j0 = 0;
        public static final int k = 0;
        public static final int k0 = 0;
        public static final int l = 0;
        public static final int l0 = 0;
        public static final int m = 0;
        public static final int m0 = 0;
        public static final int n = 0;
        public static final int n0 = 0;
        public static final int o = 0;
        public static final int o0 = 0;
        public static final int p = 0;
        public static final int p0 = 0;
        public static final int q = 0;
        public static final int q0 = 0;
        public static final int r = 0;
        public static final int r0 = 0;
        public static final int s = 0;
        public static final int s0 = 0;
        /**
         * t begins the run of blank finals from t to y. In each of those pairs the digit-suffixed
         * partner (t0 to y0) is a constant.
         */
        public static final int t;
        public static final int t0 = 0;
        public static final int u;
        public static final int u0 = 0;
        public static final int v;
        public static final int v0 = 0;
        public static final int w;
        public static final int w0 = 0;
        public static final int x;
        public static final int x0 = 0;
        public static final int y;
        public static final int y0 = 0;
        public static final int z = 0;
        public static final int z0 = 0;

        static {
            // Assigns the eight blank finals in declaration order. Adding a blank field without a
            // line here, or adding a second line for one already here, fails to compile.
            f = 0;
            g = 0;
            t = 0;
            u = 0;
            v = 0;
            w = 0;
            x = 0;
            y = 0;
            // Placed after the blank finals, so load runs with every Dimensions field assigned.
            // The 47 is passed as given.
            StringLookup.load(Dimensions.class, 47);
        }

        /**
         * Dimensions cannot be instantiated, so only static access or reflection can initialize
         * it.
         */
        private Dimensions() {}
    }

    /**
     * Most of the fields in Strings are blank finals: 48 of its 78. Most reads of Strings fields
     * therefore go through the class at run time, and the first such read runs load. Constants
     * such as B, D and G are still compiled to 0 and never initialize the class.
     */
    public static final class Strings {
        /**
         * A is blank, so a read of Strings.A initializes the holder, while its neighbour B, being
         * a constant, would not.
         */
        public static final int A;
        public static final int B = 0;
        public static final int C;
        public static final int D = 0;
        public static final int E;
        public static final int F;
        public static final int G = 0;
        public static final int H;
        public static final int I;
        public static final int J = 0;
        public static final int K = 0;
        public static final int L = 0;
        public static final int M = 0;
        public static final int N = 0;
        public static final int O;
        public static final int P = 0;
        public static final int Q = 0;
        public static final int R = 0;
        public static final int S = 0;
        public static final int T;
        public static final int U;
        public static final int V;
        public static final int W = 0;
        public static final int X = 0;
        public static final int Y;
        public static final int Z;
        public static final int a;
        public static final int a0;
        public static final int b;
        public static final int b0;
        public static final int c;
        public static final int c0;
        public static final int d = 0;
        public static final int d0;
        public static final int e = 0;
        public static final int e0;
        public static final int f;
        public static final int f0;
        public static final int g;
        public static final int g0 = 0;
        public static final int h;
        public static final int h0;
        public static final int i = 0;
        public static final int i0;
        public static final int j;
        public static final int j0;
        public static final int k = 0;
        public static final int k0 = 0;
        public static final int l;
        public static final int l0 = 0;
        public static final int m;
        public static final int m0 = 0;
        public static final int n;
        public static final int n0;
        public static final int o = 0;
        public static final int o0;
        public static final int p;
        public static final int p0 = 0;
        public static final int q;
        public static final int q0;
        public static final int r = 0;
        public static final int r0;
        public static final int s = 0;
        public static final int s0;
        public static final int t;
        public static final int t0;
        public static final int u;
        public static final int u0;
        public static final int v;
        public static final int v0;
        public static final int w;
        public static final int w0 = 0;
        public static final int x;
        public static final int x0 = 0;
        public static final int y;
        public static final int y0 = 0;
        public static final int z;
        public static final int z0 = 0;

        static {
            // Gives each of the 48 blank finals its only value. An int's default is already 0, so
            // a field read before its line here, on the thread doing the initializing, cannot be
            // told apart from one read afterwards.
            A = 0;
            C = 0;
            E = 0;
            F = 0;
            H = 0;
            I = 0;
            O = 0;
            T = 0;
            U = 0;
            V = 0;
            Y = 0;
            Z = 0;
            a = 0;
            a0 = 0;
            b = 0;
            b0 = 0;
            c = 0;
            c0 = 0;
            d0 = 0;
            e0 = 0;
            f = 0;
            f0 = 0;
            g = 0;
            h = 0;
            h0 = 0;
            i0 = 0;
            j = 0;
            j0 = 0;
            l = 0;
            m = 0;
            n = 0;
            n0 = 0;
            o0 = 0;
            p = 0;
            q = 0;
            q0 = 0;
            r0 = 0;
            s0 = 0;
            t = 0;
            t0 = 0;
            u = 0;
            u0 = 0;
            v = 0;
            v0 = 0;
            w = 0;
            x = 0;
            y = 0;
            z = 0;
            // Runs once, after all of the assignments above have finished. The 60 is passed to
            // load unchanged.
            StringLookup.load(Strings.class, 60);
        }

        /**
         * The private constructor means Strings is never initialized by object creation.
         */
        private Strings() {}
    }

    /**
     * In Layouts, about as many fields are blank as are constant, and they are interleaved: A is
     * blank and A0 is a constant, while g is a constant and g0 is blank. Only the blank ones make
     * a read initialize the class.
     */
    public static final class Layouts {
        /**
         * A is blank and is assigned in the static block. Because it has no initializer here, code
         * that reads Layouts.A is compiled to a field access, not to the literal 0.
         */
        public static final int A;
        public static final int A0 = 0;
        public static final int B;
        public static final int B0 = 0;
        public static final int C = 0;
        public static final int C0 = 0;
        public static final int D;
        public static final int D0 = 0;
        public static final int E;
        public static final int E0 = 0;
        public static final int F;
        public static final int F0 = 0;
        public static final int G = 0;
        public static final int G0 = 0;
        public static final int H = 0;
        public static final int H0 = 0;
        public static final int I = 0;
        public static final int I0 = 0;
        public static final int J = 0;
        public static final int J0 = 0;
        public static final int K = 0;
        public static final int K0 = 0;
        public static final int L;
        public static final int M = 0;
        public static final int N = 0;
        public static final int O = 0;
        public static final int P = 0;
        public static final int Q = 0;
        public static final int R = 0;
        public static final int S = 0;
        public static final int T = 0;
        public static final int U = 0;
        public static final int V = 0;
        /**
         * W through a0 form a run of blank finals. A first read of any of them initializes Layouts
         * and runs its load call.
         */
        public static final int W;
        public static final int X;
        public static final int Y;
        public static final int Z;
        public static final int a;
        public static final int a0;
        public static final int b = 0;
        public static final int b0 = 0;
        public static final int c;
        public static final int c0 = 0;
        public static final int d;
        public static final int d0 = 0;
        public static final int e;
        public static final int e0 = 0;
        public static final int f = 0;
        public static final int f0 = 0;
        public static final int g = 0;
        public static final int g0;
        public static final int h;
        public static final int h0;
        public static final int i;
        public static final int i0;
        public static final int j;
        public static final int j0;
        public static final int k;
        public static final int k0;
        public static final int l = 0;
        public static final int l0;
        public static final int m = 0;
        public static final int m0;
        public static final int n = 0;
        public static final int n0;
        public static final int o = 0;
        public static final int o0;
        public static final int p;
        public static final int p0;
        public static final int q;
        public static final int q0 = 0;
        public static final int r;
        public static final int r0;
        public static final int s = 0;
        public static final int s0;
        public static final int t;
        public static final int t0;
        public static final int u;
        public static final int u0;
        public static final int v;
        public static final int v0;
        public static final int w = 0;
        public static final int w0;
        public static final int x = 0;
        public static final int x0;
        public static final int y;
        public static final int y0;
        public static final int z = 0;
        public static final int z0;

        static {
            // Assigns the blank finals, one line each, before load runs. A blank final listed here
            // twice, or missing from here, is a compile error.
            A = 0;
            B = 0;
            D = 0;
            E = 0;
            F = 0;
            L = 0;
            W = 0;
            X = 0;
            Y = 0;
            Z = 0;
            a = 0;
            a0 = 0;
            c = 0;
            d = 0;
            e = 0;
            g0 = 0;
            h = 0;
            h0 = 0;
            i = 0;
            i0 = 0;
            j = 0;
            j0 = 0;
            k = 0;
            k0 = 0;
            l0 = 0;
            m0 = 0;
            n0 = 0;
            o0 = 0;
            p = 0;
            p0 = 0;
            q = 0;
            r = 0;
            r0 = 0;
            s0 = 0;
            t = 0;
            t0 = 0;
            u = 0;
            u0 = 0;
            v = 0;
            v0 = 0;
            w0 = 0;
            x0 = 0;
            y = 0;
            y0 = 0;
            z0 = 0;
            // Comes last, so load sees Layouts fully assigned. The 63 is passed through unchanged.
            StringLookup.load(Layouts.class, 63);
        }

        /**
         * Layouts has no instances; it is initialized only through static access or reflection.
         */
        private Layouts() {}
    }

    /**
     * Nearly every field in Drawables is a constant. Only P, P0, Q, Q0, S0, T0, c0, d0, h0, i0, j,
     * j0, k, w and x are blank. A read of one of those names initializes the class; any other name
     * is compiled to 0.
     */
    public static final class Drawables {
        public static final int A = 0;
        public static final int A0 = 0;
        public static final int B = 0;
        public static final int B0 = 0;
        public static final int C = 0;
        public static final int C0 = 0;
        public static final int D = 0;
        public static final int D0 = 0;
        public static final int E = 0;
        public static final int E0 = 0;
        public static final int F = 0;
        public static final int F0 = 0;
        public static final int G = 0;
        public static final int G0 = 0;
        public static final int H = 0;
        public static final int H0 = 0;
        public static final int I = 0;
        public static final int I0 = 0;
        public static final int J = 0;
        public static final int J0 = 0;
        public static final int K = 0;
        public static final int K0 = 0;
        public static final int L = 0;
        public static final int L0 = 0;
        public static final int M = 0;
        public static final int M0 = 0;
        public static final int N = 0;
        public static final int N0 = 0;
        public static final int O = 0;
        public static final int O0 = 0;
        /**
         * P and P0 are blank, so unlike most fields in this holder they are read from the class at
         * run time.
         */
        public static final int P;
        public static final int P0;
        public static final int Q;
        public static final int Q0;
        public static final int R = 0;
        public static final int R0 = 0;
        public static final int S = 0;
        public static final int S0;
        public static final int T = 0;
        public static final int T0;
        public static final int U = 0;
        public static final int V = 0;
        public static final int W = 0;
        public static final int X = 0;
        public static final int Y = 0;
        public static final int Z = 0;
        public static final int a = 0;
        public static final int a0 = 0;
        public static final int b = 0;
        public static final int b0 = 0;
        public static final int c = 0;
        public static final int c0;
        public static final int d = 0;
        public static final int d0;
        public static final int e = 0;
        public static final int e0 = 0;
        public static final int f = 0;
        public static final int f0 = 0;
        public static final int g = 0;
        public static final int g0 = 0;
        public static final int h = 0;
        public static final int h0;
        public static final int i = 0;
        public static final int i0;
        public static final int j;
        public static final int j0;
        public static final int k;
        public static final int k0 = 0;
        public static final int l = 0;
        public static final int l0 = 0;
        public static final int m = 0;
        public static final int m0 = 0;
        public static final int n = 0;
        public static final int n0 = 0;
        public static final int o = 0;
        public static final int o0 = 0;
        public static final int p = 0;
        public static final int p0 = 0;
        public static final int q = 0;
        public static final int q0 = 0;
        public static final int r = 0;
        public static final int r0 = 0;
        public static final int s = 0;
        public static final int s0 = 0;
        public static final int t = 0;
        public static final int t0 = 0;
        public static final int u = 0;
        public static final int u0 = 0;
        public static final int v = 0;
        public static final int v0 = 0;
        public static final int w;
        public static final int w0 = 0;
        public static final int x;
        public static final int x0 = 0;
        public static final int y = 0;
        public static final int y0 = 0;
        public static final int z = 0;
        public static final int z0 = 0;

        static {
            // Assigns the fifteen blank finals, in declaration order, before the load call.
            P = 0;
            P0 = 0;
            Q = 0;
            Q0 = 0;
            S0 = 0;
            T0 = 0;
            c0 = 0;
            d0 = 0;
            h0 = 0;
            i0 = 0;
            j = 0;
            j0 = 0;
            k = 0;
            w = 0;
            x = 0;
            // The 42 goes to load unchanged, after every Drawables field holds 0.
            StringLookup.load(Drawables.class, 42);
        }

        /**
         * Blocks instances of Drawables.
         */
        private Drawables() {}
    }

    /**
     * Ids has only two uppercase fields, A and B, both constants. Its blank finals are b, e
     * through r, v, y and z, so a read of Ids.b or Ids.e initializes the class, while Ids.a or
     * Ids.s is compiled to 0.
     */
    public static final class Ids {
        public static final int A = 0;
        public static final int B = 0;
        public static final int a = 0;
        /**
         * b is the first blank final here and sits between the constants a and c. Which fields
         * initialize the class cannot be read from the alphabetical order.
         */
        public static final int b;
        public static final int c = 0;
        public static final int d = 0;
        public static final int e;
        public static final int f;
        public static final int g;
        public static final int h;
        public static final int i;
        public static final int j;
        public static final int k;
        public static final int l;
        public static final int m;
        public static final int n;
        public static final int o;
        public static final int p;
        public static final int q;
        public static final int r;
        public static final int s = 0;
        public static final int t = 0;
        public static final int u = 0;
        public static final int v;
        public static final int w = 0;
        public static final int x = 0;
        public static final int y;
        public static final int z;

        static {
            // Assigns the blank finals. Without these lines the class would not compile, since
            // blank static finals must be definitely assigned by the end of the static
            // initializer.
            b = 0;
            e = 0;
            f = 0;
            g = 0;
            h = 0;
            i = 0;
            j = 0;
            k = 0;
            l = 0;
            m = 0;
            n = 0;
            o = 0;
            p = 0;
            q = 0;
            r = 0;
            v = 0;
            y = 0;
            z = 0;
            // Runs last in the initializer with 73 as its second argument; a failure here makes
            // Ids erroneous in its class loader.
            StringLookup.load(Ids.class, 73);
        }

        /**
         * The private constructor keeps Ids from being created as an object.
         */
        private Ids() {}
    }

    /**
     * Styles has uppercase A to F, where only B and F are blank, and lowercase a to z, where most
     * are blank. The constants are b, e, i, j, k and u, so reads of those names never reach the
     * class at run time.
     */
    public static final class Styles {
        public static final int A = 0;
        /**
         * B is blank and is given 0 in the static block, so reading Styles.B initializes the
         * holder.
         */
        public static final int B;
        public static final int C = 0;
        public static final int D = 0;
        public static final int E = 0;
        public static final int F;
        public static final int a;
        public static final int b = 0;
        public static final int c;
        public static final int d;
        public static final int e = 0;
        public static final int f;
        public static final int g;
        public static final int h;
        public static final int i = 0;
        public static final int j = 0;
        public static final int k = 0;
        public static final int l;
        public static final int m;
        public static final int n;
        public static final int o;
        public static final int p;
        public static final int q;
        public static final int r;
        public static final int s;
        public static final int t;
        public static final int u = 0;
        public static final int v;
        public static final int w;
        public static final int x;
        public static final int y;
        public static final int z;

        static {
            // Assigns each blank final once. Since an int's default is 0, the observable values
            // are the same before and after this block runs.
            B = 0;
            F = 0;
            a = 0;
            c = 0;
            d = 0;
            f = 0;
            g = 0;
            h = 0;
            l = 0;
            m = 0;
            n = 0;
            o = 0;
            p = 0;
            q = 0;
            r = 0;
            s = 0;
            t = 0;
            v = 0;
            w = 0;
            x = 0;
            y = 0;
            z = 0;
            // Placed after all the assignments; 76 is the value handed to load.
            StringLookup.load(Styles.class, 76);
        }

        /**
         * Styles cannot be instantiated.
         */
        private Styles() {}
    }

    /**
     * Almost every field in Themes is a constant. Only P3, b4, c4, e, m3 and v1 are blank, so only
     * reading one of those six initializes Themes and runs load. Every other read of Themes is
     * compiled to the literal 0.
     */
    public static final class Themes {
        public static final int A = 0;
        public static final int A0 = 0;
        public static final int A1 = 0;
        public static final int A2 = 0;
        public static final int A3 = 0;
        public static final int A4 = 0;
        public static final int A5 = 0;
        public static final int B = 0;
        public static final int B0 = 0;
        public static final int B1 = 0;
        public static final int B2 = 0;
        public static final int B3 = 0;
        public static final int B4 = 0;
        public static final int B5 = 0;
        public static final int C = 0;
        public static final int C0 = 0;
        public static final int C1 = 0;
        public static final int C2 = 0;
        public static final int C3 = 0;
        public static final int C4 = 0;
        public static final int C5 = 0;
        public static final int D = 0;
        public static final int D0 = 0;
        public static final int D1 = 0;
        public static final int D2 = 0;
        public static final int D3 = 0;
        public static final int D4 = 0;
        public static final int D5 = 0;
        public static final int E = 0;
        public static final int E0 = 0;
        public static final int E1 = 0;
        public static final int E2 = 0;
        public static final int E3 = 0;
        public static final int E4 = 0;
        public static final int E5 = 0;
        public static final int F = 0;
        public static final int F0 = 0;
        public static final int F1 = 0;
        public static final int F2 = 0;
        public static final int F3 = 0;
        public static final int F4 = 0;
        public static final int G = 0;
        public static final int G0 = 0;
        public static final int G1 = 0;
        public static final int G2 = 0;
        public static final int G3 = 0;
        public static final int G4 = 0;
        public static final int H = 0;
        public static final int H0 = 0;
        public static final int H1 = 0;
        public static final int H2 = 0;
        public static final int H3 = 0;
        public static final int H4 = 0;
        public static final int I = 0;
        public static final int I0 = 0;
        public static final int I1 = 0;
        public static final int I2 = 0;
        public static final int I3 = 0;
        public static final int I4 = 0;
        public static final int J = 0;
        public static final int J0 = 0;
        public static final int J1 = 0;
        public static final int J2 = 0;
        public static final int J3 = 0;
        public static final int J4 = 0;
        public static final int K = 0;
        public static final int K0 = 0;
        public static final int K1 = 0;
        public static final int K2 = 0;
        public static final int K3 = 0;
        public static final int K4 = 0;
        public static final int L = 0;
        public static final int L0 = 0;
        public static final int L1 = 0;
        public static final int L2 = 0;
        public static final int L3 = 0;
        public static final int L4 = 0;
        public static final int M = 0;
        public static final int M0 = 0;
        public static final int M1 = 0;
        public static final int M2 = 0;
        public static final int M3 = 0;
        public static final int M4 = 0;
        public static final int N = 0;
        public static final int N0 = 0;
        public static final int N1 = 0;
        public static final int N2 = 0;
        public static final int N3 = 0;
        public static final int N4 = 0;
        public static final int O = 0;
        public static final int O0 = 0;
        public static final int O1 = 0;
        public static final int O2 = 0;
        public static final int O3 = 0;
        public static final int O4 = 0;
        public static final int P = 0;
        public static final int P0 = 0;
        public static final int P1 = 0;
        public static final int P2 = 0;
        /**
         * P3 is the only blank final among the uppercase fields of Themes, so it is the only
         * uppercase name whose read reaches this class at run time.
         */
        public static final int P3;
        public static final int P4 = 0;
        public static final int Q = 0;
        public static final int Q0 = 0;
        public static final int Q1 = 0;
        public static final int Q2 = 0;
        public static final int Q3 = 0;
        public static final int Q4 = 0;
        public static final int R = 0;
        public static final int R0 = 0;
        public static final int R1 = 0;
        public static final int R2 = 0;
        public static final int R3 = 0;
        public static final int R4 = 0;
        public static final int S = 0;
        public static final int S0 = 0;
        public static final int S1 = 0;
        public static final int S2 = 0;
        public static final int S3 = 0;
        public static final int S4 = 0;
        public static final int T = 0;
        public static final int T0 = 0;
        public static final int T1 = 0;
        public static final int T2 = 0;
        public static final int T3 = 0;
        public static final int T4 = 0;
        public static final int U = 0;
        public static final int U0 = 0;
        public static final int U1 = 0;
        public static final int U2 = 0;
        public static final int U3 = 0;
        public static final int U4 = 0;
        public static final int V = 0;
        public static final int V0 = 0;
        public static final int V1 = 0;
        public static final int V2 = 0;
        public static final int V3 = 0;
        public static final int V4 = 0;
        public static final int W = 0;
        public static final int W0 = 0;
        public static final int W1 = 0;
        public static final int W2 = 0;
        public static final int W3 = 0;
        public static final int W4 = 0;
        public static final int X = 0;
        public static final int X0 = 0;
        public static final int X1 = 0;
        public static final int X2 = 0;
        public static final int X3 = 0;
        public static final int X4 = 0;
        public static final int Y = 0;
        public static final int Y0 = 0;
        public static final int Y1 = 0;
        public static final int Y2 = 0;
        public static final int Y3 = 0;
        public static final int Y4 = 0;
        public static final int Z = 0;
        public static final int Z0 = 0;
        public static final int Z1 = 0;
        public static final int Z2 = 0;
        public static final int Z3 = 0;
        public static final int Z4 = 0;
        public static final int a = 0;
        public static final int a0 = 0;
        public static final int a1 = 0;
        public static final int a2 = 0;
        public static final int a3 = 0;
        public static final int a4 = 0;
        public static final int a5 = 0;
        public static final int b = 0;
        public static final int b0 = 0;
        public static final int b1 = 0;
        public static final int b2 = 0;
        public static final int b3 = 0;
        /**
         * b4 is blank while b3 and b5 around it are constants.
         */
        public static final int b4;
        public static final int b5 = 0;
        public static final int c = 0;
        public static final int c0 = 0;
        public static final int c1 = 0;
        public static final int c2 = 0;
        public static final int c3 = 0;
        public static final int c4;
        public static final int c5 = 0;
        public static final int d = 0;
        public static final int d0 = 0;
        public static final int d1 = 0;
        public static final int d2 = 0;
        public static final int d3 = 0;
        public static final int d4 = 0;
        public static final int d5 = 0;
        public static final int e;
        public static final int e0 = 0;
        public static final int e1 = 0;
        public static final int e2 = 0;
        public static final int e3 = 0;
        public static final int e4 = 0;
        public static final int e5 = 0;
        public static final int f = 0;
        public static final int f0 = 0;
        public static final int f1 = 0;
        public static final int f2 = 0;
        public static final int f3 = 0;
        public static final int f4 = 0;
        public static final int f5 = 0;
        public static final int g = 0;
        public static final int g0 = 0;
        public static final int g1 = 0;
        public static final int g2 = 0;
        public static final int g3 = 0;
        public static final int g4 = 0;
        public static final int g5 = 0;
        public static final int h = 0;
        public static final int h0 = 0;
        public static final int h1 = 0;
        public static final int h2 = 0;
        public static final int h3 = 0;
        public static final int h4 = 0;
        public static final int h5 = 0;
        public static final int i = 0;
        public static final int i0 = 0;
        public static final int i1 = 0;
        public static final int i2 = 0;
        public static final int i3 = 0;
        public static final int i4 = 0;
        public static final int i5 = 0;
        public static final int j = 0;
        public static final int j0 = 0;
        public static final int j1 = 0;
        public static final int j2 = 0;
        public static final int j3 = 0;
        public static final int j4 = 0;
        public static final int j5 = 0;
        public static final int k = 0;
        public static final int k0 = 0;
        public static final int k1 = 0;
        public static final int k2 = 0;
        public static final int k3 = 0;
        public static final int k4 = 0;
        public static final int k5 = 0;
        public static final int l = 0;
        public static final int l0 = 0;
        public static final int l1 = 0;
        public static final int l2 = 0;
        public static final int l3 = 0;
        public static final int l4 = 0;
        public static final int l5 = 0;
        public static final int m = 0;
        public static final int m0 = 0;
        public static final int m1 = 0;
        public static final int m2 = 0;
        public static final int m3;
        public static final int m4 = 0;
        public static final int m5 = 0;
        public static final int n = 0;
        public static final int n0 = 0;
        public static final int n1 = 0;
        public static final int n2 = 0;
        public static final int n3 = 0;
        public static final int n4 = 0;
        public static final int n5 = 0;
        public static final int o = 0;
        public static final int o0 = 0;
        public static final int o1 = 0;
        public static final int o2 = 0;
        public static final int o3 = 0;
        public static final int o4 = 0;
        public static final int o5 = 0;
        public static final int p = 0;
        public static final int p0 = 0;
        public static final int p1 = 0;
        public static final int p2 = 0;
        public static final int p3 = 0;
        public static final int p4 = 0;
        public static final int p5 = 0;
        public static final int q = 0;
        public static final int q0 = 0;
        public static final int q1 = 0;
        public static final int q2 = 0;
        public static final int q3 = 0;
        public static final int q4 = 0;
        public static final int q5 = 0;
        public static final int r = 0;
        public static final int r0 = 0;
        public static final int r1 = 0;
        public static final int r2 = 0;
        public static final int r3 = 0;
        public static final int r4 = 0;
        public static final int r5 = 0;
        public static final int s = 0;
        public static final int s0 = 0;
        public static final int s1 = 0;
        public static final int s2 = 0;
        public static final int s3 = 0;
        public static final int s4 = 0;
        public static final int s5 = 0;
        public static final int t = 0;
        public static final int t0 = 0;
        public static final int t1 = 0;
        public static final int t2 = 0;
        public static final int t3 = 0;
        public static final int t4 = 0;
        public static final int t5 = 0;
        public static final int u = 0;
        public static final int u0 = 0;
        public static final int u1 = 0;
        public static final int u2 = 0;
        public static final int u3 = 0;
        public static final int u4 = 0;
        public static final int u5 = 0;
        public static final int v = 0;
        public static final int v0 = 0;
        public static final int v1;
        public static final int v2 = 0;
        public static final int v3 = 0;
        public static final int v4 = 0;
        public static final int v5 = 0;
        public static final int w = 0;
        public static final int w0 = 0;
        public static final int w1 = 0;
        public static final int w2 = 0;
        public static final int w3 = 0;
        public static final int w4 = 0;
        public static final int w5 = 0;
        public static final int x = 0;
        public static final int x0 = 0;
        public static final int x1 = 0;
        public static final int x2 = 0;
        public static final int x3 = 0;
        public static final int x4 = 0;
        public static final int x5 = 0;
        public static final int y = 0;
        public static final int y0 = 0;
        public static final int y1 = 0;
        public static final int y2 = 0;
        public static final int y3 = 0;
        public static final int y4 = 0;
        public static final int y5 = 0;
        public static final int z = 0;
        public static final int z0 = 0;
        public static final int z1 = 0;
        public static final int z2 = 0;
        public static final int z3 = 0;
        public static final int z4 = 0;
        public static final int z5 = 0;

        static {
            // Assigns the six blank finals. This list and the set of blank declarations above must
            // match exactly.
            P3 = 0;
            b4 = 0;
            c4 = 0;
            e = 0;
            m3 = 0;
            v1 = 0;
            // 52 is passed unchanged; the call runs once, after all six assignments.
            StringLookup.load(Themes.class, 52);
        }

        /**
         * Themes has no instances.
         */
        private Themes() {}
    }

    /**
     * Styleables holds blank and constant int fields together with int array fields. Its static
     * block sets the blank ints, calls load, and only then creates the arrays. So during the load
     * call every array field is still null, and code reached from load on the same thread would
     * see null there. A read of any array field or blank int from elsewhere initializes the class
     * and builds all of the arrays at once.
     */
    public static final class Styleables {
        /**
         * A is blank, so reading it initializes Styleables, which also builds every array assigned
         * below.
         */
        public static final int A;
        public static final int A0;
        public static final int A1 = 0;
        public static final int A2 = 0;
        public static final int A3;
        public static final int A4;
        public static final int A5 = 0;
        public static final int A6;
        public static final int B;
        public static final int B0;
        public static final int B1 = 0;
        public static final int B2;
        public static final int B3;
        public static final int B4;
        public static final int B5;
        public static final int B6;
        public static final int C;
        public static final int C0;
        public static final int C1 = 0;
        public static final int C2 = 0;
        public static final int C4;
        public static final int C5;
        public static final int C6;
        public static final int D;
        public static final int D0;
        public static final int D1 = 0;
        public static final int D2 = 0;
        public static final int D3;
        public static final int D4;
        public static final int D5 = 0;
        public static final int D6;
        /**
         * E0 is blank. There is no int E, because that name belongs to one of the array fields
         * declared further down.
         */
        public static final int E0;
        public static final int E1 = 0;
        public static final int E2 = 0;
        public static final int E3;
        public static final int E4;
        public static final int E5;
        public static final int E6;
        public static final int F;
        public static final int F0;
        public static final int F1 = 0;
        public static final int F2 = 0;
        public static final int F3;
        public static final int F4;
        public static final int F6;
        public static final int G0;
        public static final int G1 = 0;
        public static final int G2 = 0;
        public static final int G3;
        public static final int G4;
        public static final int G5;
        public static final int G6;
        public static final int H;
        public static final int H0;
        public static final int H1 = 0;
        public static final int H2 = 0;
        public static final int H3;
        public static final int H4;
        public static final int H5;
        public static final int H6;
        public static final int I0;
        public static final int I1 = 0;
        public static final int I2 = 0;
        public static final int I3;
        public static final int I5;
        public static final int I6;
        public static final int J0;
        public static final int J1 = 0;
        public static final int J2 = 0;
        public static final int J3;
        public static final int J4 = 0;
        public static final int J5;
        public static final int J6;
        public static final int K;
        public static final int K0;
        public static final int K1 = 0;
        public static final int K2 = 0;
        public static final int K3;
        public static final int K4;
        public static final int K5;
        public static final int K6;
        public static final int L = 0;
        public static final int L0;
        public static final int L1 = 0;
        public static final int L2 = 0;
        public static final int L4 = 0;
        public static final int L6;
        public static final int M;
        public static final int M0 = 0;
        public static final int M1 = 0;
        public static final int M2 = 0;
        public static final int M3;
        public static final int M4 = 0;
        public static final int M5;
        public static final int M6;
        public static final int N;
        public static final int N0 = 0;
        public static final int N1 = 0;
        public static final int N2 = 0;
        public static final int N3;
        public static final int N4 = 0;
        public static final int N5;
        public static final int N6;
        public static final int O;
        public static final int O0;
        public static final int O1 = 0;
        public static final int O2 = 0;
        public static final int O3;
        public static final int O4;
        public static final int O5;
        public static final int O6;
        public static final int P;
        public static final int P0;
        public static final int P1 = 0;
        public static final int P2 = 0;
        public static final int P3;
        public static final int P4 = 0;
        public static final int P5;
        public static final int P6;
        public static final int Q0 = 0;
        public static final int Q1 = 0;
        public static final int Q2 = 0;
        public static final int Q3;
        public static final int Q4;
        public static final int Q5;
        public static final int Q6;
        public static final int R;
        public static final int R0 = 0;
        public static final int R1 = 0;
        public static final int R2 = 0;
        public static final int R3;
        public static final int R4;
        public static final int R5;
        public static final int R6;
        public static final int S;
        public static final int S1 = 0;
        public static final int S2 = 0;
        public static final int S3;
        public static final int S5;
        public static final int S6;
        public static final int T0;
        public static final int T1 = 0;
        public static final int T2 = 0;
        public static final int T3;
        public static final int T4;
        public static final int T5;
        public static final int T6;
        public static final int U;
        public static final int U0;
        public static final int U1 = 0;
        public static final int U2 = 0;
        public static final int U3;
        public static final int U4 = 0;
        public static final int U5;
        public static final int U6;
        public static final int V;
        public static final int V0 = 0;
        public static final int V1 = 0;
        public static final int V2 = 0;
        public static final int V4;
        public static final int V5;
        public static final int V6;
        public static final int W;
        public static final int W0 = 0;
        public static final int W1 = 0;
        public static final int W2 = 0;
        public static final int W3 = 0;
        public static final int W5;
        public static final int X;
        public static final int X0 = 0;
        public static final int X1 = 0;
        public static final int X2 = 0;
        public static final int X3 = 0;
        public static final int X4 = 0;
        public static final int X5;
        public static final int X6;
        public static final int Y;
        public static final int Y0 = 0;
        public static final int Y1 = 0;
        public static final int Y2 = 0;
        public static final int Y3 = 0;
        public static final int Y5;
        public static final int Y6 = 0;
        public static final int Z;
        public static final int Z0 = 0;
        public static final int Z1 = 0;
        public static final int Z2 = 0;
        public static final int Z3 = 0;
        public static final int Z4;
        public static final int Z5;
        public static final int Z6 = 0;
        public static final int a0;
        public static final int a1 = 0;
        public static final int a2 = 0;
        public static final int a3 = 0;
        public static final int a5;
        public static final int a7 = 0;
        public static final int b;
        public static final int b0;
        public static final int b1 = 0;
        public static final int b2 = 0;
        public static final int b3 = 0;
        public static final int b4;
        public static final int b6;
        public static final int b7;
        public static final int c;
        public static final int c1 = 0;
        public static final int c2 = 0;
        public static final int c3 = 0;
        public static final int c4;
        public static final int c5 = 0;
        public static final int c6;
        public static final int d;
        public static final int d1 = 0;
        public static final int d2 = 0;
        public static final int d3 = 0;
        public static final int d5;
        public static final int d6;
        public static final int d7;
        public static final int e;
        public static final int e0 = 0;
        public static final int e1 = 0;
        public static final int e2 = 0;
        public static final int e3 = 0;
        public static final int e4;
        public static final int e5;
        public static final int e6;
        public static final int e7;
        public static final int f = 0;
        public static final int f0;
        public static final int f1 = 0;
        public static final int f2 = 0;
        public static final int f3;
        public static final int f4;
        public static final int f5 = 0;
        public static final int f6 = 0;
        public static final int f7;
        public static final int g = 0;
        public static final int g0;
        public static final int g1 = 0;
        public static final int g2 = 0;
        public static final int g3;
        public static final int g4;
        public static final int g5 = 0;
        public static final int g6 = 0;
        public static final int h = 0;
        public static final int h0;
        public static final int h1 = 0;
        public static final int h2 = 0;
        public static final int h3;
        public static final int h4;
        public static final int h5;
        public static final int h6 = 0;
        public static final int h7;
        public static final int i;
        public static final int i1 = 0;
        public static final int i2 = 0;
        public static final int i3;
        public static final int i4;
        public static final int i5;
        public static final int i6 = 0;
        public static final int i7;
        public static final int j = 0;
        public static final int j0;
        public static final int j1 = 0;
        public static final int j2 = 0;
        public static final int j3;
        public static final int j4;
        public static final int j5 = 0;
        public static final int j6 = 0;
        public static final int j7;
        public static final int k;
        public static final int k0;
        public static final int k1 = 0;
        public static final int k2 = 0;
        public static final int k3;
        public static final int k5 = 0;
        public static final int k6 = 0;
        public static final int l;
        public static final int l0;
        public static final int l1 = 0;
        public static final int l2 = 0;
        public static final int l3;
        public static final int l4;
        public static final int l5 = 0;
        public static final int l6;
        public static final int m = 0;
        public static final int m0;
        public static final int m1 = 0;
        public static final int m2 = 0;
        public static final int m3;
        public static final int m4;
        public static final int m5 = 0;
        public static final int m6;
        public static final int n;
        public static final int n1 = 0;
        public static final int n2 = 0;
        public static final int n3;
        public static final int n4;
        public static final int n5 = 0;
        public static final int n6;
        public static final int o;
        public static final int o0;
        public static final int o1 = 0;
        public static final int o2 = 0;
        public static final int o3;
        public static final int o4;
        public static final int o5;
        public static final int o6;
        public static final int p;
        public static final int p0;
        public static final int p1 = 0;
        public static final int p2 = 0;
        public static final int p3;
        public static final int p4;
        public static final int p5;
        public static final int p6;
        public static final int q;
        public static final int q0;
        public static final int q1 = 0;
        public static final int q2 = 0;
        public static final int q4;
        public static final int q5;
        public static final int q6;
        public static final int r = 0;
        public static final int r0;
        public static final int r1 = 0;
        public static final int r2 = 0;
        public static final int r3;
        public static final int r4;
        public static final int r5;
        public static final int s;
        public static final int s0;
        public static final int s1 = 0;
        public static final int s2 = 0;
        public static final int s4;
        public static final int s5 = 0;
        public static final int s6;
        public static final int t = 0;
        public static final int t0;
        public static final int t1 = 0;
        public static final int t2 = 0;
        public static final int t3;
        public static final int t4;
        public static final int t5 = 0;
        public static final int t6 = 0;
        public static final int u = 0;
        public static final int u0;
        public static final int u1 = 0;
        public static final int u2 = 0;
        public static final int u3;
        public static final int u4;
        public static final int u5;
        public static final int u6;
        public static final int v;
        public static final int v1 = 0;
        public static final int v2 = 0;
        public static final int v3;
        public static final int v4;
        public static final int v5;
        public static final int v6;
        public static final int w = 0;
        public static final int w0 = 0;
        public static final int w1 = 0;
        public static final int w2 = 0;
        public static final int w3;
        public static final int w4;
        public static final int w5;
        public static final int w6;
        public static final int x;
        public static final int x0;
        public static final int x1 = 0;
        public static final int x2 = 0;
        public static final int x4;
        public static final int x5;
        public static final int x6;
        public static final int y = 0;
        public static final int y0;
        public static final int y1 = 0;
        public static final int y2 = 0;
        public static final int y3;
        public static final int y4;
        public static final int y5;
        public static final int y6;
        public static final int z = 0;
        public static final int z0;
        public static final int z1 = 0;
        public static final int z2 = 0;
        public static final int z3;
        public static final int z4;
        public static final int z5;
        public static final int z6;
        /**
         * The array fields are also blank finals. Each one takes a name that the int fields skip
         * (there is no int a, E, c0 or C3, for example), because a class cannot declare two fields
         * with the same name. Only the reference is final, so any code can overwrite an element,
         * and every reader then sees the change.
         */
        public static final int[] a;
        public static final int[] E;
        public static final int[] G;
        public static final int[] I;
        public static final int[] J;
        public static final int[] Q;
        public static final int[] T;
        public static final int[] c0;
        public static final int[] d0;
        public static final int[] i0;
        public static final int[] n0;
        public static final int[] v0;
        public static final int[] S0;
        public static final int[] q3;
        public static final int[] s3;
        public static final int[] x3;
        public static final int[] C3;
        public static final int[] L3;
        public static final int[] V3;
        public static final int[] a4;
        public static final int[] d4;
        public static final int[] k4;
        public static final int[] I4;
        public static final int[] S4;
        public static final int[] W4;
        public static final int[] Y4;
        public static final int[] b5;
        public static final int[] F5;
        public static final int[] L5;
        public static final int[] a6;
        public static final int[] r6;
        public static final int[] W6;
        public static final int[] c7;
        public static final int[] g7;

        static {
            // Assigns the blank int finals, each to 0 and each exactly once. All of these run
            // before load, so the ints are settled at that point even though the arrays are not.
            A = 0;
            A0 = 0;
            A3 = 0;
            A4 = 0;
            A6 = 0;
            B = 0;
            B0 = 0;
            B2 = 0;
            B3 = 0;
            B4 = 0;
            B5 = 0;
            B6 = 0;
            C = 0;
            C0 = 0;
            C4 = 0;
            C5 = 0;
            C6 = 0;
            D = 0;
            D0 = 0;
            D3 = 0;
            D4 = 0;
            D6 = 0;
            E0 = 0;
            E3 = 0;
            E4 = 0;
            E5 = 0;
            E6 = 0;
            F = 0;
            F0 = 0;
            F3 = 0;
            F4 = 0;
            F6 = 0;
            G0 = 0;
            G3 = 0;
            G4 = 0;
            G5 = 0;
            G6 = 0;
            H = 0;
            H0 = 0;
            H3 = 0;
            H4 = 0;
            H5 = 0;
            H6 = 0;
            I0 = 0;
            I3 = 0;
            I5 = 0;
            I6 = 0;
            J0 = 0;
            J3 = 0;
            J5 = 0;
            J6 = 0;
            K = 0;
            K0 = 0;
            K3 = 0;
            K4 = 0;
            K5 = 0;
            K6 = 0;
            L0 = 0;
            L6 = 0;
            M = 0;
            M3 = 0;
            M5 = 0;
            M6 = 0;
            N = 0;
            N3 = 0;
            N5 = 0;
            N6 = 0;
            O = 0;
            O0 = 0;
            O3 = 0;
            O4 = 0;
            O5 = 0;
            O6 = 0;
            P = 0;
            P0 = 0;
            P3 = 0;
            P5 = 0;
            P6 = 0;
            Q3 = 0;
            Q4 = 0;
            Q5 = 0;
            Q6 = 0;
            R = 0;
            R3 = 0;
            R4 = 0;
            R5 = 0;
            R6 = 0;
            S = 0;
            S3 = 0;
            S5 = 0;
            S6 = 0;
            T0 = 0;
            T3 = 0;
            T4 = 0;
            T5 = 0;
            T6 = 0;
            U = 0;
            U0 = 0;
            U3 = 0;
            U5 = 0;
            U6 = 0;
            V = 0;
            V4 = 0;
            V5 = 0;
            V6 = 0;
            W = 0;
            W5 = 0;
            X = 0;
            X5 = 0;
            X6 = 0;
            Y = 0;
            Y5 = 0;
            Z = 0;
            Z4 = 0;
            Z5 = 0;
            a0 = 0;
            a5 = 0;
            b = 0;
            b0 = 0;
            b4 = 0;
            b6 = 0;
            b7 = 0;
            c = 0;
            c4 = 0;
            c6 = 0;
            d = 0;
            d5 = 0;
            d6 = 0;
            d7 = 0;
            e = 0;
            e4 = 0;
            e5 = 0;
            e6 = 0;
            e7 = 0;
            f0 = 0;
            f3 = 0;
            f4 = 0;
            f7 = 0;
            g0 = 0;
            g3 = 0;
            g4 = 0;
            h0 = 0;
            h3 = 0;
            h4 = 0;
            h5 = 0;
            h7 = 0;
            i = 0;
            i3 = 0;
            i4 = 0;
            i5 = 0;
            i7 = 0;
            j0 = 0;
            j3 = 0;
            j4 = 0;
            j7 = 0;
            k = 0;
            k0 = 0;
            k3 = 0;
            l = 0;
            l0 = 0;
            l3 = 0;
            l4 = 0;
            l6 = 0;
            m0 = 0;
            m3 = 0;
            m4 = 0;
            m6 = 0;
            n = 0;
            n3 = 0;
            n4 = 0;
            n6 = 0;
            o = 0;
            o0 = 0;
            o3 = 0;
            o4 = 0;
            o5 = 0;
            o6 = 0;
            p = 0;
            p0 = 0;
            p3 = 0;
            p4 = 0;
            p5 = 0;
            p6 = 0;
            q = 0;
            q0 = 0;
            q4 = 0;
            q5 = 0;
            q6 = 0;
            r0 = 0;
            r3 = 0;
            r4 = 0;
            r5 = 0;
            s = 0;
            s0 = 0;
            s4 = 0;
            s6 = 0;
            t0 = 0;
            t3 = 0;
            t4 = 0;
            u0 = 0;
            u3 = 0;
            u4 = 0;
            u5 = 0;
            u6 = 0;
            v = 0;
            v3 = 0;
            v4 = 0;
            v5 = 0;
            v6 = 0;
            w3 = 0;
            w4 = 0;
            w5 = 0;
            w6 = 0;
            x = 0;
            x0 = 0;
            x4 = 0;
            x5 = 0;
            x6 = 0;
            y0 = 0;
            y3 = 0;
            y4 = 0;
            y5 = 0;
            y6 = 0;
            z0 = 0;
            z3 = 0;
            z4 = 0;
            z5 = 0;
            z6 = 0;
            // Runs with every int field assigned but every array field still null. The 36 is
            // passed unchanged. If this call throws, none of the arrays below is ever created, and
            // Styleables stays unusable in that loader.
            StringLookup.load(Styleables.class, 36);
            // Within every array below, the values are in ascending order with no repeats, and a
            // value can appear in more than one array. a holds 29 entries, so its valid indexes
            // run from 0 to 28, and a[29] throws ArrayIndexOutOfBoundsException.
            a = new int[]{2130968647, 2130968654, 2130968655, 2130968893, 2130968894, 2130968895, 2130968896,
                    2130968897, 2130968898, 2130968939, 2130968961, 2130968962, 2130968994, 2130969112, 2130969120,
                    2130969126, 2130969127, 2130969131, 2130969150, 2130969173, 2130969298, 2130969429, 2130969479,
                    2130969487, 2130969488, 2130969642, 2130969646, 2130969780, 2130969794};
            // E has one entry, so 0 is its only valid index. V3 starts with the same value.
            E = new int[]{16842931};
            // G has a single entry, at index 0.
            G = new int[]{16843071};
            I = new int[0];
            // J has six entries, five of which also appear in a. The exception is J[2],
            // 2130968808, which a does not contain. Valid indexes are 0 through 5.
            J = new int[]{2130968647, 2130968654, 2130968808, 2130969112, 2130969646, 2130969794};
            // Q has two entries, in ascending order.
            Q = new int[]{2130969021, 2130969156};
            // T has eight entries, and its first value also appears in g7.
            T = new int[]{16842994, 2130968722, 2130968725, 2130969287, 2130969288, 2130969425, 2130969585, 2130969593};
            // c0 is empty, like I, so any index into it throws.
            c0 = new int[0];
            // d0 has four entries, indexes 0 to 3.
            d0 = new int[]{16843033, 2130969612, 2130969777, 2130969778};
            // i0 has four entries, and its first value also appears in L5.
            i0 = new int[]{16843074, 2130969771, 2130969772, 2130969773};
            // n0 has seven entries. Its first value, 16842804, also begins v0 and b5.
            n0 = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
            // v0 has 22 entries. Its last four values also end a6, in the same order.
            v0 = new int[]{16842804, 2130968640, 2130968641, 2130968642, 2130968643, 2130968644, 2130968974, 2130968975,
                    2130968976, 2130968977, 2130968979, 2130968980, 2130968981, 2130968982, 2130968998, 2130969054,
                    2130969090, 2130969099, 2130969201, 2130969280, 2130969689, 2130969744};
            // S0 is the longest array, with every entry in ascending order. Inserting or removing
            // one value shifts the position of every later entry by one, so any index into S0 that
            // points past the change would then pick a different value.
            S0 = new int[]{16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583,
                    2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968592,
                    2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600,
                    2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608,
                    2130968609, 2130968610, 2130968615, 2130968617, 2130968618, 2130968619, 2130968620, 2130968638,
                    2130968695, 2130968714, 2130968715, 2130968716, 2130968717, 2130968718, 2130968727, 2130968728,
                    2130968755, 2130968766, 2130968821, 2130968822, 2130968823, 2130968825, 2130968826, 2130968827,
                    2130968828, 2130968853, 2130968855, 2130968877, 2130968908, 2130968958, 2130968959, 2130968960,
                    2130968964, 2130968969, 2130968987, 2130968988, 2130968991, 2130968992, 2130968993, 2130969126,
                    2130969144, 2130969283, 2130969284, 2130969285, 2130969286, 2130969289, 2130969290, 2130969291,
                    2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969456, 2130969457,
                    2130969458, 2130969478, 2130969480, 2130969495, 2130969497, 2130969498, 2130969499, 2130969558,
                    2130969559, 2130969560, 2130969561, 2130969603, 2130969604, 2130969654, 2130969712, 2130969714,
                    2130969715, 2130969716, 2130969718, 2130969719, 2130969720, 2130969721, 2130969732, 2130969733,
                    2130969800, 2130969801, 2130969803, 2130969804, 2130969840, 2130969854, 2130969855, 2130969856,
                    2130969857, 2130969858, 2130969859, 2130969860, 2130969861, 2130969862, 2130969863};
            // q3 has one entry.
            q3 = new int[]{2130968621};
            // s3 has four entries, and x3 on the next line also has four, each made of one leading
            // value followed by three larger ones.
            s3 = new int[]{16843016, 2130968752, 2130968753, 2130968754};
            x3 = new int[]{16843015, 2130968719, 2130968729, 2130968730};
            // C3 has eight entries, indexes 0 to 7.
            C3 = new int[]{2130968633, 2130968634, 2130968675, 2130968820, 2130968978, 2130969105, 2130969602,
                    2130969755};
            // L3 has nine entries. Its first value also begins r6, and 2130968962 also appears in
            // a.
            L3 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130968962, 2130968967, 2130969363,
                    2130969581};
            // V3 has four entries and shares its first value with E.
            V3 = new int[]{16842931, 16842996, 16842997, 16843137};
            // a4 has two entries.
            a4 = new int[]{16843436, 16843437};
            // d4 has six entries. Every one except 16843232 also appears in k4.
            d4 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
            // k4 has 23 entries and keeps the ascending order across the whole list.
            k4 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
                    16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613, 2130968623, 2130968892,
                    2130969137, 2130969138, 2130969436, 2130969579, 2130969806};
            // I4 has nine entries. Its first value, 16842926, also appears in S0 and in a6.
            I4 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969485, 2130969636};
            // S4 has three entries. 16843126 also appears in F5.
            S4 = new int[]{16843126, 16843465, 2130969445};
            // W4 has a single entry.
            W4 = new int[]{2130969622};
            // Y4 has two entries.
            Y4 = new int[]{2130969447, 2130969454};
            // b5 has 29 entries. It shares its first value with n0 and v0, 16842970 with W6, and
            // 2130968656 with c7.
            b5 = new int[]{16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968626, 2130968627,
                    2130968639, 2130968646, 2130968656, 2130968801, 2130968882, 2130968949, 2130969107, 2130969111,
                    2130969119, 2130969139, 2130969203, 2130969492, 2130969493, 2130969555, 2130969556, 2130969557,
                    2130969641, 2130969651, 2130969835, 2130969846};
            // F5 has five entries. Its last value also appears in a and r6.
            F5 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969479};
            // L5 has 14 entries, indexes 0 to 13.
            L5 = new int[]{16843044, 16843045, 16843074, 2130969584, 2130969606, 2130969652, 2130969653, 2130969655,
                    2130969765, 2130969766, 2130969767, 2130969811, 2130969821, 2130969822};
            // a6 has 16 entries. Its last four values are the same as the last four of v0.
            a6 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
                    16843108, 16843692, 16844165, 2130969090, 2130969099, 2130969689, 2130969744};
            // r6 has 30 entries. Ten of them, including the run 2130968893 to 2130968898, also
            // appear in a.
            r6 = new int[]{16842927, 16843072, 2130968720, 2130968809, 2130968810, 2130968893, 2130968894, 2130968895,
                    2130968896, 2130968897, 2130968898, 2130969298, 2130969300, 2130969355, 2130969364, 2130969426,
                    2130969427, 2130969479, 2130969642, 2130969644, 2130969645, 2130969780, 2130969784, 2130969785,
                    2130969786, 2130969787, 2130969788, 2130969789, 2130969791, 2130969792};
            // W6 has five entries, and 16842970 also appears in b5.
            W6 = new int[]{16842752, 16842970, 2130969449, 2130969452, 2130969754};
            // c7 has three entries, and 2130968656 also appears in b5.
            c7 = new int[]{16842964, 2130968656, 2130968657};
            // g7 is the last array created, so once the static block finishes, every array field
            // in Styleables is non-null. g7 shares 16842960 with d4 and k4.
            g7 = new int[]{16842960, 16842994, 16842995};
        }

        /**
         * Styleables cannot be instantiated; its arrays come into being only through class
         * initialization.
         */
        private Styleables() {}
    }
}
