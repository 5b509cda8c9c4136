package com.eldero.android.platform.socketx.lifecycle;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/**
 * Single-purpose Function, the lifecycle mapper: it applies source to each value.
 */
public final class LifecycleMapper implements Function {

	public final Function1 source;

	public LifecycleMapper(Function1 source) {
		this.source = source;
	}

	@Override
	public final Object apply(Object t) {
		return source.invoke(t);
	}
}
