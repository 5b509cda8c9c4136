package com.eldero.android.platform.network.utils;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

// Forwards the observed value to the callback handler chosen by selector.
public final class SwitchObserver implements Observer {

	public final int selector;
	public final Function1 callback;

	public SwitchObserver(int selector, Function1 callback) {
		this.selector = selector;
		this.callback = callback;
	}

	@Override
	public final void onChanged(Object t) {
		// Both the scope utility and the timer observers pass the value to their callback.
		switch (selector) {
			case 0:
				callback.invoke(t);
				break;
			default:
				callback.invoke(t);
		}
	}
}
