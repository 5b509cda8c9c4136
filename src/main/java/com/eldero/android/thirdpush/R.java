package com.eldero.android.thirdpush;

public final class R {
    private R() {

    }
}
