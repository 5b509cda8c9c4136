package com.eldero.android.platform.network.utils;

import androidx.lifecycle.Observer;

import com.eldero.android.platform.timerx.TimerX;

import wf.l_2;

// Forwards the observed value to the callback handler chosen by selector.
public final class SwitchObserver implements Observer {

	public final int selector;
	public final l_2 callback;

	public SwitchObserver(int selector, l_2 callback) {
		this.selector = selector;
		this.callback = callback;
	}

	@Override
	public final void onChanged(Object t) {
		// Selector 0 goes to the scope utility handler; any other value, not just 1, falls through
		// to the timer handler.
		switch (selector) {
			case 0:
				GNetScopeUtilsKt.invokeOnChanged(t, callback);
				break;
			default:
				TimerX.invokeOnChanged(t, callback);
		}
	}
}
