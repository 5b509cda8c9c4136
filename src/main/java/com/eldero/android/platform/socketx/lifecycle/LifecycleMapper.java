package com.eldero.android.platform.socketx.lifecycle;

import le.n_2;

import wf.l_2;

/**
 * Single-purpose n_2 delegating each value to the lifecycle mapper with source.
 */
public final class LifecycleMapper implements n_2 {

	public final l_2 source;

	public LifecycleMapper(l_2 source) {
		this.source = source;
	}

	@Override
	public final Object apply(Object t) {
		return FlowableLifecycle.applyLifecycleMapper(t, source);
	}
}
