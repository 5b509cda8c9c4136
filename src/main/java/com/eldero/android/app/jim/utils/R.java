package com.eldero.android.app.jim.utils;

public final class R {
    private R() { }
}
