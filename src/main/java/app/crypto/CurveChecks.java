package app.crypto;

import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECFieldElement;

import org.bouncycastle.crypto.ec.CustomNamedCurves;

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
     * Adds fe to size - 1 successive square() values. The sum must come out as 0 or 1.
     */
    private static int trace(ECFieldElement fe) {
        int size = fe.getFieldSize();
        ECFieldElement power = fe;
        for (int i = 1; i < size; ++i) {
            power = power.square();
            fe = fe.add(power);
        }
        BigInteger result = fe.toBigInteger();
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
    public static void checkTrace(org.bouncycastle.asn1.x9.X9ECParameters x9ECParameters) {
        ECCurve curve = x9ECParameters.getCurve();
        int size = curve.getFieldSize();
        // Bit positions whose single-bit element has a non-zero trace.
        ArrayList traceBits = new ArrayList();
        for(int i = 0; i < size; ++i) {
            int bitTrace = trace(curve.fromBigInteger(ONE.shiftLeft(i)));
            if(bitTrace != 0) traceBits.add(org.bouncycastle.util.Integers.valueOf(i));
        }
        // Random elements must have the trace predicted by those bits.
        for(int i = 0; i < 1000; i++) {
            BigInteger k = new BigInteger(size, random);
            int actual = trace(curve.fromBigInteger(k));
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
        Set names = new TreeSet<>(enumerationToList(org.bouncycastle.asn1.x9.ECNamedCurveTable.getNames()));
        names.addAll(enumerationToList(CustomNamedCurves.getNames()));
        for (String name : (Set<String>) names) {
            // Parameters found through CustomNamedCurves take precedence over the ECNamedCurveTable lookup.
            org.bouncycastle.asn1.x9.X9ECParameters params = CustomNamedCurves.getByName(name);
            if(params == null) params = org.bouncycastle.asn1.x9.ECNamedCurveTable.getByName(name);
            // Names with no parameters, or that are not F2m curves, are skipped without error.
            if(params != null && org.bouncycastle.math.ec.ECAlgorithms.isF2mCurve(params.getCurve())) checkTrace(params);
        }
    }

    public static void checkCurve(org.bouncycastle.asn1.x9.X9ECParameters x9ECParameters) {
        // Unlike checkAllCurves, a curve that is not an F2m curve is an error here.
        if(!org.bouncycastle.math.ec.ECAlgorithms.isF2mCurve(x9ECParameters.getCurve())) throw new IllegalArgumentException(StringLookup.lookup(505));
        checkTrace(x9ECParameters);
    }
}
