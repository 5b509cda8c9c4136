package com.eldero.android.jms;

public final class R {
    private R() {
    }
}
