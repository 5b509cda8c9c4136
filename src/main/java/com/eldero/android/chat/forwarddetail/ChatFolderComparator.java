/*
 * Orders objects in one of two ways chosen by type: type 0 compares two Chats with the adapter's
 * time comparison, and every other type compares picture-picker folders by picture count.
 */
package com.eldero.android.chat.forwarddetail;

import com.eldero.android.app.jim.base.data.model.deprecated.conversion.Chat;
import com.luck.picture.lib.entity.LocalMediaFolder;

import java.util.Comparator;

public final class ChatFolderComparator implements Comparator {
    public final int type;

    public ChatFolderComparator(int type) {
        this.type = type;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        switch (type) {
            case 0:
                return ForwardDetailAdapter.compareByTime((Chat) first, (Chat) second);
            default:
                {
                    // The picture picker's folder order: the folder with more pictures first.
                    LocalMediaFolder lhs = (LocalMediaFolder) first;
                    LocalMediaFolder rhs = (LocalMediaFolder) second;
                    // If either folder has no data list, the pair counts as equal.
                    if (lhs.getData() == null || rhs.getData() == null) {
                        return 0;
                    }
                    // The arguments are swapped so larger counts come first: counts 3 and 7 give
                    // Integer.compare(7, 3) = 1, which places the 7-picture folder ahead.
                    return Integer.compare(rhs.getImageNum(), lhs.getImageNum());
                }
        }
    }
}
