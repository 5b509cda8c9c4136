/*
 * Runnable that calls one of two BaseActivity methods, chosen by the kind fixed at construction.
 */
package com.eldero.android.base;

public final class ActivityRunnable implements Runnable {
	public final int kind;
	public final BaseActivity activity;

	public ActivityRunnable(BaseActivity baseActivity, int kind) {
		this.kind = kind;
		this.activity = baseActivity;
	}

	@Override
	public final void run() {
		int i = this.kind;
		BaseActivity baseActivity = this.activity;
		// Kind 0 runs the VPN check; every other value dismisses the VPN loading.
		switch (i) {
			case 0:
				baseActivity.checkVPNConnection();
				return;
			default:
				baseActivity.dismissVPNLoading();
				return;
		}
	}
}
