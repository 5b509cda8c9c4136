/*
 * Defines a single public string constant, PIC_ID, holding "pic".
 */
package com.eldero.android.photobrowse;

public class PhotoConfig {
    public static final String PIC_ID = "pic";
}
