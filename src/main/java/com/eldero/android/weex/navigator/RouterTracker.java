/*
 * Keeps a process-wide stack of opened activities paired with page names, so that pages can be
 * closed one at a time, all at once, or back to a named page. push records an activity, and each
 * pop finishes the top one after setting RESULT_OK.
 */
package com.eldero.android.weex.navigator;

import android.app.Activity;

import java.util.Stack;

public class RouterTracker {

    /**
     * Created lazily on the first getInstance call.
     */
    private static RouterTracker instance;

    public static RouterTracker getInstance() {
        if (instance == null) {
            instance = new RouterTracker();
        }
        return instance;
    }

    private final Stack<ActivitFrame> mTotal = new Stack<>();

    private RouterTracker() {
    }

    //外部手动调用关闭只需切换到下一个
    public void pop() {
        if (mTotal.size() > 0) {
            Activity activity = mTotal.pop().getActivity();
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    public void popAll() {
        if (mTotal.size() > 0) {
            String name = mTotal.peek().getName();
            // If the top page's name contains the login script path, only that page is closed;
            // otherwise every tracked activity is finished.
            if (name != null && name.contains("views/login/index.js")) {
                pop();
            } else {
                while (mTotal.size() > 0) {
                    pop();
                }
            }
        }
    }

    //跳转的页面压入栈中
    public void push(Activity activity, String name) {
        ActivitFrame frame = new ActivitFrame();
        frame.setActivity(activity);
        frame.setName(name);
        mTotal.add(frame);
    }

    //外部手动调用关闭, 弹出或者退回指定页面url
    public void pop(String url) {
        while (mTotal.size() > 0) {
            String name = mTotal.peek().getName();
            // Pops until the top frame's name contains url, and leaves that frame open; if no
            // frame matches, the stack is emptied. Example: stack [a.js, b.js, c.js] with url
            // "a.js" finishes c.js, then b.js.
            if (name.contains(url)) {
                break;
            }
            pop();
        }
    }


    public static class ActivitFrame {
        private Activity activity;
        private String name;

        private ActivitFrame() {
        }

        public Activity getActivity() {
            return activity;
        }

        public String getName() {
            return name;
        }

        public void setActivity(Activity activity) {
            this.activity = activity;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
