package com.eldero.android.chat.forwarddetail;

import com.eldero.android.app.jim.base.data.model.db.user.UserRemarkAndIcon;
import com.eldero.android.app.jim.base.data.model.deprecated.conversion.Chat;

import java.util.function.Predicate;

/**
 * Matches UserRemarkAndIcon entries against a fixed Chat, for use in stream filtering.
 */
public final class ChatUserPredicate implements Predicate {
    public final Chat chat;

    public ChatUserPredicate(Chat chat) {
        this.chat = chat;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        // The element must be a UserRemarkAndIcon, or the cast throws.
        // The remark of the record's sender (ForwardDetailPressent's lookup).
        return java.util.Objects.equals(((UserRemarkAndIcon) obj).getUserId(), this.chat.getUserid());
    }
}
