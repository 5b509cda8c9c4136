/*
 * Stand-in for the Android Support Library's Fragment (com.android.support, served only by
 * Google's repository, not Maven Central). ARouter 1.5.2 tests a fragment route's instance against
 * this class after android.app.Fragment; on a device Jetifier points the test at AndroidX's
 * Fragment. No app class extends this one, so AndroidX fragments come back from the route as they
 * are (without the route's arguments, which the app's fragment routes do not pass).
 */
package android.support.v4.app;

import android.os.Bundle;

public class Fragment {

    /**
     * Drops the bundle; the support Fragment keeps it for getArguments.
     */
    public void setArguments(Bundle args) {
    }
}
