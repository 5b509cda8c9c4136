/*
 * Kotlin one-argument callback whose kind, set at construction, picks the action: kind 0 handles a
 * boolean answer for a BaseActivity, and any other kind passes a string to GetLocationModule.
 */
package com.eldero.android.base;

import com.eldero.android.app.jim.base.spi.UserSpi;
import com.eldero.android.app.router.impl.service.ServiceManager;
import com.eldero.android.platform.tiptools.toast.ToastKt;
import com.eldero.android.weex.device.GetLocationModule;

import kotlin.Unit;
import kotlin.jvm.JvmClassMappingKt;

import kotlin.jvm.functions.Function1;

public final class CallbackDispatcher implements Function1 {
	public final int kind;
	public final Object target;

	public CallbackDispatcher(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final Object invoke(Object obj) {
		switch (this.kind) {
			case 0:
				// The answer of the user info refresh (BaseActivity.checkUserInfo).
				BaseActivity activity = (BaseActivity) this.target;
				// False means the login is no longer valid: the user is told, logged out through
				// UserSpi if that service is found, and the activity is finished. True builds the
				// page, checks the VPN and loads data, in that order.
				if (!(Boolean) obj) {
					//用户登录状态已失效
					ToastKt.toast("登录状态已失效，请重新登录", android.widget.Toast.LENGTH_SHORT);
					UserSpi userService = ServiceManager.INSTANCE.get(JvmClassMappingKt.getKotlinClass(UserSpi.class), "");
					if (userService != null) {
						userService.onLogout(activity);
					}
					activity.finish();
				} else {
					//初始化页面
					activity.initView();
					activity.checkVPNConnection();
					activity.initData();
				}
				return Unit.INSTANCE;
			default:
				return GetLocationModule.systemLocationDisabledCallback((GetLocationModule) this.target, (String) obj);
		}
	}
}
