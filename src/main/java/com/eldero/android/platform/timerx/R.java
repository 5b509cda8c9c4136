package com.eldero.android.platform.timerx;

public final class R {

    private R() {}
}
