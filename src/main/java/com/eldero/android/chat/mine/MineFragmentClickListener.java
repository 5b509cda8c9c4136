package com.eldero.android.chat.mine;

import com.eldero.android.chat.widget.supertv.SuperTextView;

/**
 * Click listener for MineFragment items; the index selects the handler.
 */
public final class MineFragmentClickListener implements SuperTextView.OnSuperTextViewClickListener {
    public final int index;
    public final MineFragment fragment;

    /**
     * index picks the action in onClickListener: 0 for avatar upload, anything else for clearing
     * the cache.
     */
    public MineFragmentClickListener(MineFragment mineFragment, int index) {
        this.index = index;
        this.fragment = mineFragment;
    }

    @Override
    public final void onClickListener(SuperTextView superTextView) {
        switch (this.index) {
            case 0:
                MineFragment.uploadAvatarClick(this.fragment, superTextView);
                return;
            // Every index other than 0, including negative ones, falls through to clearing the
            // cache.
            default:
                MineFragment.clearCacheClick(this.fragment, superTextView);
                return;
        }
    }
}
