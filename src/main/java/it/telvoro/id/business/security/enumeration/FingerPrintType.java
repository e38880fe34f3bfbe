/*
 * Lists the kinds of biometric data, each tied to an integer code. It maps codes back to constants
 * through a table that is built once, when the enum class loads.
 */
package it.telvoro.id.business.security.enumeration;

import java.util.HashMap;
import java.util.Map;

/**
 * Enum rappresentativi del tipo di dato biometrico
 */
public enum FingerPrintType {
    DEVICE_FINGER_PRINT(0),
    FINGER_PRINT(1),
    UNKNOWN(-1);

    private final int value;
    private static final Map<Integer, FingerPrintType> valuesByCode = new HashMap<>();

    static {
        // This runs at class initialisation, so fromCode(1) finds FINGER_PRINT and fromCode(-1)
        // finds UNKNOWN.
        for (FingerPrintType type : FingerPrintType.values()) {
            FingerPrintType.valuesByCode.put(type.value, type);
        }
    }

    FingerPrintType(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    public static FingerPrintType fromCode(int code) {
        try {
            return valuesByCode.get(code);
        } catch (Exception e) {
            return FingerPrintType.UNKNOWN;
        }
    }
}
