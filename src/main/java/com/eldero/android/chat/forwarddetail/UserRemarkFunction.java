/*
 * Adapts a one-argument Kotlin callback to two receivers chosen by type. Type 0 binds a detail
 * holder's remark name from the Chat and the UserRemarkAndIcon the callback delivers. Any other
 * type forwards a Boolean result, together with a voice module and a JS callback, to the voice
 * module's record-permission handler.
 */
package com.eldero.android.chat.forwarddetail;

import com.eldero.android.app.jim.base.data.model.db.user.UserRemarkAndIcon;
import com.eldero.android.app.jim.base.data.model.deprecated.conversion.Chat;
import com.eldero.android.weex.voice.VoiceModule;
import com.taobao.weex.bridge.JSCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UserRemarkFunction implements Function1 {
    public final int type;

    public final Object target;
    public final Object argument;

    public UserRemarkFunction(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                ((ForwardDetailAdapter.DetailHolder) this.target).bindUserRemarkName((Chat) this.argument, (UserRemarkAndIcon) obj);
                return Unit.INSTANCE;
            default:
                // Only this branch returns the handler's own value; type 0 returns Unit.INSTANCE.
                return VoiceModule.onRecordPermissionResult$lambda$2((VoiceModule) this.target, (JSCallback) this.argument, (Boolean) obj);
        }
    }
}
