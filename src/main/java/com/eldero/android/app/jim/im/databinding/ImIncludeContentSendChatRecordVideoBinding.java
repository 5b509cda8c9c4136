/*
 * Binds the views of the im_include_content_send_chat_record_video layout to typed fields, so
 * callers can reach each child without repeated id lookups. Both inflate overloads build the
 * layout from resources and pass its root to bind. bind looks up each required child by id in a
 * fixed order, and binds the two nested included layouts through their own binding classes. The
 * instance is built only after every lookup succeeds, so a returned binding never holds a null
 * field; the first missing view aborts with an exception that names its resource id.
 */
package com.eldero.android.app.jim.im.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.im.R;

import androidx.viewbinding.ViewBinding;

public final class ImIncludeContentSendChatRecordVideoBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot; bind casts the given view to
     * ConstraintLayout, so a layout with any other root type fails with ClassCastException.
     */
    private final ConstraintLayout rootView;

    /**
     * Nested binding built by its own bind from the child found under im_chat_record_video, so its
     * fields are resolved as part of this bind.
     */
    public final ImIncludeChatRecordVideoBinding imChatRecordVideo;

    public final ImIncludeChatRecordSendStatusBinding includeSendStatus;

    public final AppCompatImageView ivAvatar;

    public final AppCompatCheckBox ivCheck;

    public final ProgressBar pbUpload;

    public final MaterialTextView tvDisplayName;

    public final MaterialTextView tvReadStatus;

    private ImIncludeContentSendChatRecordVideoBinding(ConstraintLayout rootView,
            ImIncludeChatRecordVideoBinding imChatRecordVideo,
            ImIncludeChatRecordSendStatusBinding includeSendStatus, AppCompatImageView ivAvatar,
            AppCompatCheckBox ivCheck, ProgressBar pbUpload, MaterialTextView tvDisplayName,
            MaterialTextView tvReadStatus) {
        this.rootView = rootView;
        this.imChatRecordVideo = imChatRecordVideo;
        this.includeSendStatus = includeSendStatus;
        this.ivAvatar = ivAvatar;
        this.ivCheck = ivCheck;
        this.pbUpload = pbUpload;
        this.tvDisplayName = tvDisplayName;
        this.tvReadStatus = tvReadStatus;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ImIncludeContentSendChatRecordVideoBinding inflate(LayoutInflater inflater) {
        // With no parent the inflater has no layout params to give the root, and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    public static ImIncludeContentSendChatRecordVideoBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout params generated for it; attaching is
        // left to the step below, so the call returns the layout root, not the parent.
        View root = inflater.inflate(R.layout.im_include_content_send_chat_record_video, parent, false);
        // When attachToParent is true the parent must be non-null, because addView is called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ImIncludeContentSendChatRecordVideoBinding bind(View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        missingId: {
            id = R.id.im_chat_record_video;
            View imChatRecordVideo = ViewBindings.findChildViewById(rootView, id);
            if (imChatRecordVideo == null) {
                break missingId;
            }
            // The nested bind runs before the remaining lookups here, so a view missing inside
            // that layout is reported by its class's exception before any later id in this method
            // is checked.
            ImIncludeChatRecordVideoBinding binding_imChatRecordVideo = ImIncludeChatRecordVideoBinding.bind(imChatRecordVideo);

            id = R.id.include_send_status;
            View includeSendStatus = ViewBindings.findChildViewById(rootView, id);
            if (includeSendStatus == null) {
                break missingId;
            }
            ImIncludeChatRecordSendStatusBinding binding_includeSendStatus = ImIncludeChatRecordSendStatusBinding.bind(includeSendStatus);

            id = R.id.iv_avatar;
            AppCompatImageView ivAvatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_check;
            AppCompatCheckBox ivCheck = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
            if (ivCheck == null) {
                break missingId;
            }

            id = R.id.pb_upload;
            ProgressBar pbUpload = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (pbUpload == null) {
                break missingId;
            }

            id = R.id.tv_display_name;
            MaterialTextView tvDisplayName = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDisplayName == null) {
                break missingId;
            }

            id = R.id.tv_read_status;
            MaterialTextView tvReadStatus = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvReadStatus == null) {
                break missingId;
            }

            // Reached only when all seven lookups have found their views; each cast above assumes
            // the layout declares that exact widget type at that id.
            return new ImIncludeContentSendChatRecordVideoBinding((ConstraintLayout) rootView, binding_imChatRecordVideo, binding_includeSendStatus, ivAvatar, ivCheck, pbUpload, tvDisplayName, tvReadStatus);
        }
        // id still holds the last id assigned, which is the one whose lookup returned null; for
        // example, if iv_avatar is absent, both nested lookups have already passed, id was set to
        // R.id.iv_avatar, and that resource name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is thrown rather than returned, so no caller ever receives a partly bound
        // instance.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
