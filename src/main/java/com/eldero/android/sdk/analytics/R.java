package com.eldero.android.sdk.analytics;

public final class R {

    private R() { }
}
