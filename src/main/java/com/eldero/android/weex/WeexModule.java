/*
 * Base class for Weex modules that also act as ARouter providers. The constructor injects
 * @Autowired fields, so every instance, including subclass instances, has them set at
 * construction.
 */
package com.eldero.android.weex;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.taobao.weex.common.WXModule;

import com.alibaba.android.arouter.launcher.ARouter;

public class WeexModule extends WXModule implements IProvider {

    public WeexModule() {

        ARouter.getInstance();
        ARouter.getInstance().inject(this);
    }

    @Override
    public void init(Context context) {

    }
}
