package com.cyvevex;

import android.content.Context;

/**
 * Stand-in for the root-detection engine, which is not part of the project: the members
 * RootDetector calls. It inspects nothing and reports every device as checked without findings
 * (return code 0).
 */
public class d_2 {
    private final int returnCode;

    private d_2(int returnCode) {
        this.returnCode = returnCode;
    }

    public static d_2 w(String configuration, Context context) {
        return new d_2(0);
    }

    public int b() {
        return returnCode;
    }
}
