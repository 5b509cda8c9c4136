package com.eldero.android.platform.socketx.internal.servicemethod;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

// Applies the mapping chosen by selector to each value, with the stored function.
public final class ApplyRouter implements Function {

	public final int selector;
	public final Function1 argument;

	public ApplyRouter(int selector, Function1 argument) {
		this.selector = selector;
		this.argument = argument;
	}

	@Override
	public final Object apply(Object t) {
		// Selectors 0 and 1 are the servicemethod mappers and every other value the lifecycle
		// mapper; each applies the stored function to the value.
		switch (selector) {
			case 0:
				return argument.invoke(t);
			case 1:
				return argument.invoke(t);
		}

		return argument.invoke(t);
	}
}
