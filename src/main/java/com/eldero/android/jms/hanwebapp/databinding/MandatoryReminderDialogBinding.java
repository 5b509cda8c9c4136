/*
 * Binds the views of the mandatory-reminder dialog layout. inflate creates the layout view and
 * hands it to bind, which looks up four required children by ID and wraps them together with the
 * root. A missing child stops binding with a NullPointerException naming that ID, so the layout
 * and this class must keep their IDs in step.
 */
package com.eldero.android.jms.hanwebapp.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.jms.hanwebapp.R;

import androidx.viewbinding.ViewBinding;

/**
 * 强制提醒-弹窗
 */
public final class MandatoryReminderDialogBinding implements ViewBinding {
    /**
     * bind casts the layout's top view to ConstraintLayout, so the layout's root must be of that
     * type.
     */
    private final ConstraintLayout rootView;

    /**
     * 按钮容器
     */
    public final LinearLayout llBtns;

    /**
     * 关联事项名
     */
    public final TextView tvBusinessName;

    /**
     * 消息内容
     */
    public final TextView tvMessageContent;

    /**
     * 消息标题
     */
    public final TextView tvMessageTitle;

    private MandatoryReminderDialogBinding(ConstraintLayout rootView, LinearLayout llBtns, TextView tvBusinessName, TextView tvMessageContent, TextView tvMessageTitle) {
        this.rootView = rootView;
        this.llBtns = llBtns;
        this.tvBusinessName = tvBusinessName;
        this.tvMessageContent = tvMessageContent;
        this.tvMessageTitle = tvMessageTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static MandatoryReminderDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MandatoryReminderDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the layout params still come from parent, then attaches by
        // hand only when asked. When attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.mandatory_reminder_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MandatoryReminderDialogBinding bind(View rootView) {
        int id;
        // Each lookup stores its ID in id before searching, so breaking out of this labeled block
        // leaves id holding the first ID that was not found. The lookups run in order: buttons
        // container, business name, content, then title.
        missingId:
        {
            id = R.id.ll_btns;
            LinearLayout llBtns = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llBtns == null) {
                break missingId;
            }

            id = R.id.tv_business_name;
            TextView tvBusinessName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBusinessName == null) {
                break missingId;
            }

            id = R.id.tv_message_content;
            TextView tvMessageContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMessageContent == null) {
                break missingId;
            }

            id = R.id.tv_message_title;
            TextView tvMessageTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMessageTitle == null) {
                break missingId;
            }

            return new MandatoryReminderDialogBinding((ConstraintLayout) rootView, llBtns, tvBusinessName,
                    tvMessageContent, tvMessageTitle);
        }
        // getResourceName turns the numeric ID into its readable resource name for the error
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
