package com.eldero.android.base;

import com.eldero.android.weex.device.GetLocationModule;

import kotlin.jvm.functions.Function1;

/**
 * Single-argument callback routed by kind; the argument must match the type cast for that kind.
 */
public final class CallbackDispatcher implements Function1 {
	public final int kind;
	public final Object target;

	public CallbackDispatcher(int i, Object obj) {
		this.kind = i;
		this.target = obj;
	}

	@Override
	public final Object invoke(Object obj) {
		switch (this.kind) {
			case 0:
				return BaseActivity.handleVpnCheckResult((BaseActivity) this.target, (Boolean) obj);
			// Any kind other than 0 expects a GetLocationModule target and a String argument.
			default:
				return GetLocationModule.systemLocationDisabledCallback((GetLocationModule) this.target, (String) obj);
		}
	}
}
