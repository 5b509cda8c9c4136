/*
 * ARouter provider contract whose implementation handles a click on the given view.
 */
package com.eldero.android.app.jim.main.ui.weexdebug;

import android.view.View;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface AttachSideService extends IProvider {
    void onClick(View v);
}
