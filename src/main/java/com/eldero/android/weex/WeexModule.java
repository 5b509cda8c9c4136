package com.eldero.android.weex;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.taobao.weex.common.WXModule;

import router.RouterHelper;

public class WeexModule extends WXModule implements IProvider {

    /**
     * Every instance runs router injection on construction, including those the Weex engine
     * creates per registration.
     */
    public WeexModule() {

        RouterHelper.getInstance();
        RouterHelper.inject(this);
    }

    @Override
    public void init(Context context) {

    }
}
