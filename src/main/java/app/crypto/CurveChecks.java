package app.crypto;

import bc.org.bouncycastle.math.ec.e_2;
import bc.org.bouncycastle.math.ec.f_2;

import com.cyvevex.digipass.sdk.utils.utilities.obfuscated.y2_2;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Set;
import java.util.TreeSet;

import velp.StringLookup;

public class CurveChecks {
    private static final BigInteger ONE = BigInteger.valueOf(1L);
    private static final SecureRandom random = new SecureRandom();

    /**
     * Adds fe to size - 1 successive p() values. The sum must come out as 0 or 1.
     */
    private static int trace(f_2 fe) {
        int size = fe.g();
        f_2 power = fe;
        for (int i = 1; i < size; ++i) {
            power = power.p();
            fe = fe.a(power);
        }
        BigInteger result = fe.v();
        // Any result two or more bits wide aborts the check.
        if(result.bitLength() > 1) throw new IllegalStateException();
        return result.intValue();
    }

    private static ArrayList enumerationToList(Enumeration enumeration) {
        ArrayList list = new ArrayList();
        while(enumeration.hasMoreElements()) {
            list.add(enumeration.nextElement());
        }
        return list;
    }

    /**
     * Throws IllegalStateException when a random element's trace differs from the per-bit
     * prediction.
     */
    public static void checkTrace(bc.org.bouncycastle.asn1.x9.b_2 x9ECParameters) {
        e_2 curve = x9ECParameters.w();
        int size = curve.u();
        // Bit positions whose single-bit element has a non-zero trace.
        ArrayList traceBits = new ArrayList();
        for(int i = 0; i < size; ++i) {
            int bitTrace = trace(curve.m(ONE.shiftLeft(i)));
            if(bitTrace != 0) traceBits.add(bc.org.bouncycastle.util.c_2.b(i));
        }
        // Random elements must have the trace predicted by those bits.
        for(int i = 0; i < 1000; i++) {
            BigInteger k = new BigInteger(size, random);
            int actual = trace(curve.m(k));
            int expected = 0;
            for(int j = 0; j < traceBits.size(); ++j) {
                // The expected value is the XOR of recorded bits that are set in k. With bits 0
                // and 3 recorded, k = 0b1001 predicts 0.
                if (k.testBit((Integer) traceBits.get(j))) expected ^= 1;
            }
            if(actual != expected) throw new IllegalStateException(StringLookup.lookup(504));
        }
    }

    public static void checkAllCurves(String[] strs) {
        // The TreeSet merges both name lists, drops duplicates and visits the names in sorted
        // order.
        Set names = new TreeSet<>(enumerationToList(bc.org.bouncycastle.asn1.x9.e_2.c()));
        names.addAll(enumerationToList(y2_2.a()));
        for (String name : (Set<String>) names) {
            // Parameters found through y2_2 take precedence over the e_2 lookup.
            bc.org.bouncycastle.asn1.x9.b_2 params = y2_2.a(name);
            if(params == null) params = bc.org.bouncycastle.asn1.x9.e_2.b(name);
            // Names with no parameters, or that fail c_2.j, are skipped without error.
            if(params != null && bc.org.bouncycastle.math.ec.c_2.j(params.w())) checkTrace(params);
        }
    }

    public static void checkCurve(bc.org.bouncycastle.asn1.x9.b_2 x9ECParameters) {
        // Unlike checkAllCurves, a curve that fails c_2.j is an error here.
        if(!bc.org.bouncycastle.math.ec.c_2.j(x9ECParameters.w())) throw new IllegalArgumentException(StringLookup.lookup(505));
        checkTrace(x9ECParameters);
    }
}
