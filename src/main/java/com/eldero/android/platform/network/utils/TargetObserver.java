package com.eldero.android.platform.network.utils;

import androidx.lifecycle.Observer;

import com.eldero.android.platform.scankit.DefaultCameraScan;

import w8.r_2;

import wf.l_2;

// Forwards the observed value to the handler chosen by kind, passing the stored target.
public final class TargetObserver implements Observer {

	public final int kind;
	public final Object target;

	public TargetObserver(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onChanged(Object t) {
		// Kind 0 treats target as the callback; any other kind treats it as a DefaultCameraScan
		// and the value as r_2, so a mismatched kind fails with ClassCastException.
		switch (kind) {
			case 0:
				ScopeUtilsKt.invokeOnChanged(t, (l_2) target);
				break;
			default:
				DefaultCameraScan.onResultChanged((DefaultCameraScan) target, (r_2) t);
		}
	}
}
