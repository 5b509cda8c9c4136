/*
 * Resizes an activity's content view when the visible window area changes, as when a soft keyboard
 * opens or closes. The constructor takes the first child of android.R.id.content, so
 * assistActivity must run after the content view is set. It registers a global layout listener
 * that, on each layout pass, measures the usable height and sets the child's layout height only
 * when that height has changed.
 */
package com.eldero.android.jssdk.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.eldero.android.app.jim.utils.ResourcesUtilsKt;

/**
 * 软键盘弹出或收起时调整Activity内容视图的高度
 */
public class AndroidBug5497Workaround {
    
    private View mChildOfContent;
    /**
     * Starts at 0, so the first layout pass with a nonzero usable height always applies a height.
     */
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;
    
    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(() -> possiblyResizeChildOfContent());
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }
    
    public static void assistActivity(Activity activity) {
        // The instance is not stored; the layout listener holding the lambda keeps it reachable.
        new AndroidBug5497Workaround(activity);
    }
    
    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // A shrink of more than a quarter of the root height counts as keyboard shown.
            // Example: root 2000 and usable 1200 give a difference of 800, above 500, so the
            // height becomes 1200 plus the status bar height.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                // keyboard probably just became visible
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference + ResourcesUtilsKt.getStatusHeight();
            } else {
                // keyboard probably just became hidden
                frameLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            
            mChildOfContent.requestLayout();
            
            usableHeightPrevious = usableHeightNow;
        }
    }
    
    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // The status bar height is subtracted here and added back when the shown-keyboard height
        // is set.
        return (r.bottom - r.top) - ResourcesUtilsKt.getStatusHeight();
    }
}
