/*
 * Constant ids by which the data-binding runtime names the property that changed; _all, at 0,
 * stands for all properties at once.
 */
package it.telvoro.ui;

/**
 * The ids of the bindable properties of the UI kit's data-binding layouts (info_card,
 * amount_texts, header_action), numbered as AppDataBinderMapper's BR lookup lists them (0 to 5).
 */
public class BR {
    public static final int _all = 0;
    public static final int amount = 1;
    public static final int hasError = 2;
    public static final int note = 3;
    public static final int subtitle = 4;
    public static final int title = 5;
}
