/*
 * ARouter provider contract for update checks shown through a FragmentManager. One overload takes
 * no address and the other checks the given URL. Neither overload reports a result.
 */
package com.eldero.android.service;

import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface VersionUpdateService extends IProvider {


    /**
     * 外部触发更新，无结果回调
     */
    void request(FragmentManager fragmentManager);

    /**
     * 使用指定地址检查更新
     *
     * @param url
     * @param fragmentManager
     */
    void request(FragmentManager fragmentManager, String url);
}
