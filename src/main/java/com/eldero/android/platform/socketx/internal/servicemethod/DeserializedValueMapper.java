package com.eldero.android.platform.socketx.internal.servicemethod;

import le.n_2;

import wf.l_2;

/**
 * Single-purpose n_2 that always delegates to the deserialized-value mapper with the stored
 * transformer.
 */
public final class DeserializedValueMapper implements n_2 {

	public final l_2 transformer;

	public DeserializedValueMapper(l_2 transformer) {
		this.transformer = transformer;
	}

	@Override
	public final Object apply(Object t) {
		return EventMapper.ToDeserializedValue.applyMapper(t, transformer);
	}
}
