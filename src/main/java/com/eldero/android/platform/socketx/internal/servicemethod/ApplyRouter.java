package com.eldero.android.platform.socketx.internal.servicemethod;

import com.eldero.android.platform.socketx.lifecycle.FlowableLifecycle;

import le.n_2;

import wf.l_2;

// Applies the mapping chosen by selector to each value, with the stored function.
public final class ApplyRouter implements n_2 {

	public final int selector;
	public final l_2 argument;

	public ApplyRouter(int selector, l_2 argument) {
		this.selector = selector;
		this.argument = argument;
	}

	@Override
	public final Object apply(Object t) {
		// Selectors 0 and 1 choose a servicemethod mapper; every other value falls through to the
		// lifecycle mapper after the switch.
		switch (selector) {
			case 0:
				return EventMapper.ToDeserialization.applyMapper(t, argument);
			case 1:
				return ServiceMethod.Receive.applyMapper(t, argument);
		}

		return FlowableLifecycle.applyMapper(t, argument);
	}
}
