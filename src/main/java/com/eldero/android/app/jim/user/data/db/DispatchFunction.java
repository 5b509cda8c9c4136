/*
 * Routes a single-argument call to one of six static methods, picked by an integer fixed at
 * construction. Each branch passes the stored target first and the call's argument second, casting
 * both to the types that method expects, and returns whatever that method returns.
 */
package com.eldero.android.app.jim.user.data.db;

import android.view.View;

import com.eldero.android.app.jim.base.data.model.db.user.CurrentUser;
import com.eldero.android.appupdate.UpdateDialog;
import com.eldero.android.chat.photo.PhotoViewActivity;
import com.eldero.android.jssdk.camera.ChooseImagePlugin;
import com.eldero.android.jssdk.device.GetLocationPlugin;
import com.eldero.android.photobrowse.VideoBrowseActivity;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;

// One function object shared by several callbacks; kind selects which one runs on target.
public final class DispatchFunction implements Function1 {
    /**
     * Chooses the branch in invoke: 0 to 4 each pick one method, and every other value, negative
     * ones included, falls to the default branch.
     */
    public final int kind;
    /**
     * Passed first to the chosen method; it must be an instance of the class that branch casts to,
     * or invoke throws ClassCastException.
     */
    public final Object target;

    public DispatchFunction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object argument) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                return UserInfoDao_Impl.callDeleteLoginUser((UserInfoDao_Impl) target, (Continuation) argument);
            case 1:
                return UpdateDialog.Builder.setForce((UpdateDialog.Builder) target, (View) argument);
            case 2:
                return PhotoViewActivity.setMuteBtnVisibility((PhotoViewActivity) target, (CurrentUser) argument);
            case 3:
                return ChooseImagePlugin.onTakeMedia((ChooseImagePlugin) target, (Boolean) argument);
            case 4:
                return GetLocationPlugin.createGetLocationDialog((GetLocationPlugin) target, (String) argument);
            default:
                return VideoBrowseActivity.initBottomAction((VideoBrowseActivity) target, (CurrentUser) argument);
        }
    }
}
