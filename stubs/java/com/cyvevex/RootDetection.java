package com.cyvevex;

import android.content.Context;

/**
 * Stand-in for the root-detection engine, which is not part of the project: the members
 * RootDetector calls. It inspects nothing and reports every device as checked without findings
 * (return code 0).
 */
public class RootDetection {
    private final int returnCode;

    private RootDetection(int returnCode) {
        this.returnCode = returnCode;
    }

    public static RootDetection check(String configuration, Context context) {
        return new RootDetection(0);
    }

    public int getReturnCode() {
        return returnCode;
    }
}
