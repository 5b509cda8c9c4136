/*
 * Works out the soft keyboard's height by watching every global layout of the activity's content
 * view and comparing the visible window frame height with the first non-zero height it saw. The
 * constructor registers this object on the content view's tree observer, so callbacks start at
 * once, and destroy removes it. The listener set with setKeyBoardListener gets the baseline minus
 * the current height on each change. For example, 2000 then 1200 reports 800, and going back to
 * 2000 reports 0.
 */
package com.eldero.android.app.jim.im.ui.widget;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private View mContentView;
    private int mOriginHeight;
    private int mCurrHeight;
    private KeyBoardListener mKeyBoardListen;

    public interface KeyBoardListener {

        void onKeyboardChange(int keyboardHeight);
    }

    public KeyboardChangeListener(Activity activity) {
        if (activity == null) {
            // With a null activity mContentView stays null, nothing is registered, and
            // onGlobalLayout is never called.
            return;
        }
        this.mContentView = findContentView(activity);
        if (mContentView != null) {
            addContentTreeObserver();
        }
    }

    private void addContentTreeObserver() {
        mContentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    private View findContentView(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    public void destroy() {
        if (mContentView != null) {
            mContentView.getViewTreeObserver()
                    .removeOnGlobalLayoutListener(this);
        }
    }

    @Override
    public void onGlobalLayout() {
        //获取当前界面可视部分
        Rect r = new Rect();
        mContentView.getWindowVisibleDisplayFrame(r);
        //获取可视区域的高度
        int statusBarHeight = r.height();
        // A zero height is skipped so it can never become the baseline.
        if (statusBarHeight == 0) {
            return;
        }
        //首次布局时记录原始高度
        if (mOriginHeight == 0) {
            mOriginHeight = statusBarHeight;
            mCurrHeight = statusBarHeight;
        } else {
            // Reports only when the height differs from the last one seen, so repeated layouts at
            // the same height stay silent.
            if (statusBarHeight != mCurrHeight) {
                mCurrHeight = statusBarHeight;
                //通过高度计算键盘高度
                int keyboardHeight = mOriginHeight - statusBarHeight;
                if (mKeyBoardListen != null) {
                    mKeyBoardListen.onKeyboardChange(keyboardHeight);
                }
            }
        }
    }

    public void setKeyBoardListener(KeyBoardListener keyBoardListen) {
        mKeyBoardListen = keyBoardListen;
    }

}
