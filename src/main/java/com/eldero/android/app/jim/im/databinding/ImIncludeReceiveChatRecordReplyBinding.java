/*
 * Binds the children of the im_include_receive_chat_record_reply layout to typed fields. inflate
 * builds the layout and calls bind on its root. bind treats the root ConstraintLayout itself as
 * clReply, so it is also what getRoot returns. It then resolves six children by id: a nested
 * ConstraintLayout, an image view, two AppCompatTextViews, an IMTextView and a divider. The
 * binding is created only when all six are found; the first one missing ends the bind with an
 * exception naming its resource id.
 */
package com.eldero.android.app.jim.im.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.app.jim.base.widgets.IMTextView;
import com.eldero.android.app.jim.im.R;

import androidx.viewbinding.ViewBinding;

public final class ImIncludeReceiveChatRecordReplyBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind sets it to the same view as clReply.
     */
    private final ConstraintLayout rootView;

    /**
     * Not looked up by id; it is the root passed to bind, cast to ConstraintLayout.
     */
    public final ConstraintLayout clReply;

    public final ConstraintLayout clReplyContent;

    public final AppCompatImageView ivReplyImage;

    public final AppCompatTextView tvLongChartReply;

    /**
     * Typed as IMTextView from the shared widgets package; the cast in bind fails if the layout
     * puts another class at tv_reply_content.
     */
    public final IMTextView tvReplyContent;

    public final AppCompatTextView tvReplyName;

    /**
     * Plain View, found without a cast.
     */
    public final View vDividerVertical;

    private ImIncludeReceiveChatRecordReplyBinding(ConstraintLayout rootView,
            ConstraintLayout clReply, ConstraintLayout clReplyContent,
            AppCompatImageView ivReplyImage, AppCompatTextView tvLongChartReply,
            IMTextView tvReplyContent, AppCompatTextView tvReplyName, View vDividerVertical) {
        this.rootView = rootView;
        this.clReply = clReply;
        this.clReplyContent = clReplyContent;
        this.ivReplyImage = ivReplyImage;
        this.tvLongChartReply = tvLongChartReply;
        this.tvReplyContent = tvReplyContent;
        this.tvReplyName = tvReplyName;
        this.vDividerVertical = vDividerVertical;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ImIncludeReceiveChatRecordReplyBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root is returned unattached.
        return inflate(inflater, null, false);
    }

    public static ImIncludeReceiveChatRecordReplyBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The root is inflated without attaching, so this method returns the root itself even when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.im_include_receive_chat_record_reply, parent, false);
        if (attachToParent) {
            // Requires a non-null parent, since the view is added to it here.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ImIncludeReceiveChatRecordReplyBinding bind(View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        missingId: {
            // Assigning the root needs no lookup and no id, so this is the only field that cannot
            // trigger the missing-view exception.
            ConstraintLayout clReply = (ConstraintLayout) rootView;

            id = R.id.cl_reply_content;
            // Found by searching under the root, not taken from the root, so it is a separate
            // ConstraintLayout from clReply.
            ConstraintLayout clReplyContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clReplyContent == null) {
                break missingId;
            }

            id = R.id.iv_reply_image;
            AppCompatImageView ivReplyImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivReplyImage == null) {
                break missingId;
            }

            id = R.id.tv_long_chart_reply;
            AppCompatTextView tvLongChartReply = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLongChartReply == null) {
                break missingId;
            }

            id = R.id.tv_reply_content;
            IMTextView tvReplyContent = (IMTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvReplyContent == null) {
                break missingId;
            }

            id = R.id.tv_reply_name;
            AppCompatTextView tvReplyName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvReplyName == null) {
                break missingId;
            }

            id = R.id.v_divider_vertical;
            View vDividerVertical = ViewBindings.findChildViewById(rootView, id);
            if (vDividerVertical == null) {
                break missingId;
            }

            // Reached only after all six lookups have succeeded; rootView serves as both the root
            // and clReply.
            return new ImIncludeReceiveChatRecordReplyBinding((ConstraintLayout) rootView, clReply,
                    clReplyContent, ivReplyImage, tvLongChartReply, tvReplyContent, tvReplyName,
                    vDividerVertical);
        }
        // id is the lookup that returned null; for example, with tv_reply_name absent, the four
        // earlier children were found, and R.id.tv_reply_name is the name reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
