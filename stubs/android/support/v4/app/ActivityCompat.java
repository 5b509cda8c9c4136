/*
 * Stand-in for the Android Support Library's ActivityCompat (com.android.support:support-compat,
 * served only by Google's repository, not Maven Central). ARouter 1.5.2 (arouter-api) starts every
 * activity route through it; on a device Jetifier points those calls at AndroidX. These two
 * methods hand the call to androidx.core, as the rewritten calls would.
 */
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

public class ActivityCompat {

    public static void startActivity(Context context, Intent intent, Bundle options) {
        ContextCompat.startActivity(context, intent, options);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options) {
        androidx.core.app.ActivityCompat.startActivityForResult(activity, intent, requestCode, options);
    }
}
