/*
 * Starts a version-update check by handing it to a VersionUpdateFragment attached to the given
 * FragmentManager. Each request wraps the manager in a Lazy that finds the fragment by tag or adds
 * a new one, sets where the request came from, then asks the fragment to check. Because the
 * fragment is found by tag, repeated requests on one manager reuse one fragment.
 */
package com.eldero.android.appupdate;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.eldero.android.service.VersionUpdateService;

public class VersionUpdate implements VersionUpdateService {

    static final String TAG = "VersionUpdate";
    /**
     * Replaced on every request, so it refers to the manager from the most recent call.
     */
    Lazy<VersionUpdateFragment> mVersionUpdateFragment;

    @Override
    public void init(Context context) {
    }

    @Override
    public void request(FragmentManager fragmentManager) {
        mVersionUpdateFragment = getLazySingleton(fragmentManager);
        // Passes null as the source so a value left by an earlier request with a source is
        // cleared.
        mVersionUpdateFragment.get().setFrom(null);
        mVersionUpdateFragment.get().requestVersionUpdate();
    }

    @Override
    public void request(FragmentManager fragmentManager, String from) {
        mVersionUpdateFragment = getLazySingleton(fragmentManager);
        mVersionUpdateFragment.get().setFrom(from);
        mVersionUpdateFragment.get().requestVersionUpdate();
    }

    /**
     * Creates the fragment on the first get and returns the same one afterwards; get is
     * synchronized so two threads cannot both create it.
     */
    private Lazy<VersionUpdateFragment> getLazySingleton(@NonNull final FragmentManager fragmentManager) {
        return new Lazy<VersionUpdateFragment>() {

            private VersionUpdateFragment rxPermissionsFragment;

            @Override
            public synchronized VersionUpdateFragment get() {
                if (rxPermissionsFragment == null) {
                    rxPermissionsFragment = obtainVersionUpdateFragment(VersionUpdate.this, fragmentManager);
                }
                return rxPermissionsFragment;
            }

        };
    }

    public static VersionUpdateFragment obtainVersionUpdateFragment(VersionUpdate version,
                                                                      FragmentManager fragmentManager) {
        return version.getVersionUpdateFragment(fragmentManager);
    }

    /**
     * commitNow attaches the fragment at once, so a later lookup by TAG finds it rather than
     * adding a second one.
     */
    private VersionUpdateFragment getVersionUpdateFragment(FragmentManager fragmentManager) {
        VersionUpdateFragment versionUpdateFragment = findVersionUpdateFragment(fragmentManager);
        boolean isNewInstance = versionUpdateFragment == null;
        if (isNewInstance) {
            versionUpdateFragment = new VersionUpdateFragment();
            androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(versionUpdateFragment, TAG);
            fragmentTransaction.commitNow();
        }

        return versionUpdateFragment;
    }

    private VersionUpdateFragment findVersionUpdateFragment(FragmentManager fragmentManager) {
        return (VersionUpdateFragment) fragmentManager.findFragmentByTag(TAG);
    }

    @FunctionalInterface
    public interface Lazy<V> {

        V get();

    }
}
