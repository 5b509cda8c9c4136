package com.eldero.android.platform.socketx.internal.servicemethod;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/**
 * Single-purpose Function, the deserialized-value mapper: it applies the stored transformer to each
 * value.
 */
public final class DeserializedValueMapper implements Function {

	public final Function1 transformer;

	public DeserializedValueMapper(Function1 transformer) {
		this.transformer = transformer;
	}

	@Override
	public final Object apply(Object t) {
		return transformer.invoke(t);
	}
}
