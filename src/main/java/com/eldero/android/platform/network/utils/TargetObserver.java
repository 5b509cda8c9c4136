package com.eldero.android.platform.network.utils;

import androidx.lifecycle.Observer;

import com.eldero.android.platform.scankit.DefaultCameraScan;

import com.google.zxing.Result;

import kotlin.jvm.functions.Function1;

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
		// and the value as Result, so a mismatched kind fails with ClassCastException.
		switch (kind) {
			case 0:
				((Function1) target).invoke(t);
				break;
			default:
				((DefaultCameraScan) target).handleAnalyzeResult((Result) t);
		}
	}
}
