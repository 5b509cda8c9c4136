/*
 * Holds typed references to the children of the im_include_content_send_chat_record_voice layout.
 * The inflate overloads build that layout and delegate to bind. bind resolves the six required
 * children under the root in a fixed order: two included layouts, which get wrapped in their own
 * binding classes, and four widgets. It constructs the binding only after every lookup succeeds. A
 * missing child stops the process at once and raises an exception carrying that child's resource
 * name.
 */
package com.eldero.android.app.jim.im.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.im.R;

import androidx.viewbinding.ViewBinding;

/**
 * @description : 音频
 */
public final class ImIncludeContentSendChatRecordVoiceBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the view passed to bind, cast to ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    /**
     * Built by calling bind on the included layout found at im_chat_record_voice, so any missing
     * view inside it fails that nested bind first.
     */
    public final ImIncludeSendChatRecordVoiceBinding imChatRecordVoice;

    /**
     * Second included layout, bound the same way after the first one succeeds.
     */
    public final ImIncludeChatRecordSendStatusBinding includeSendStatus;

    public final AppCompatImageView ivAvatar;

    public final AppCompatCheckBox ivCheck;

    public final MaterialTextView tvDisplayName;

    public final MaterialTextView tvReadStatus;

    private ImIncludeContentSendChatRecordVoiceBinding(ConstraintLayout rootView,
            ImIncludeSendChatRecordVoiceBinding imChatRecordVoice,
            ImIncludeChatRecordSendStatusBinding includeSendStatus, AppCompatImageView ivAvatar,
            AppCompatCheckBox ivCheck, MaterialTextView tvDisplayName,
            MaterialTextView tvReadStatus) {
        this.rootView = rootView;
        this.imChatRecordVoice = imChatRecordVoice;
        this.includeSendStatus = includeSendStatus;
        this.ivAvatar = ivAvatar;
        this.ivCheck = ivCheck;
        this.tvDisplayName = tvDisplayName;
        this.tvReadStatus = tvReadStatus;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ImIncludeContentSendChatRecordVoiceBinding inflate(LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the root is returned detached and without
        // parent-generated layout params.
        return inflate(inflater, null, false);
    }

    public static ImIncludeContentSendChatRecordVoiceBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding the view manually keeps the returned value the
        // layout root whatever the flag is.
        View root = inflater.inflate(R.layout.im_include_content_send_chat_record_voice, parent, false);
        // A true flag with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ImIncludeContentSendChatRecordVoiceBinding bind(View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        missingId: {
            id = R.id.im_chat_record_voice;
            View imChatRecordVoice = ViewBindings.findChildViewById(rootView, id);
            if (imChatRecordVoice == null) {
                break missingId;
            }
            // Binding the nested layout here, before the later lookups, means its own missing-view
            // exception takes priority over one from this class.
            ImIncludeSendChatRecordVoiceBinding binding_imChatRecordVoice = ImIncludeSendChatRecordVoiceBinding.bind(imChatRecordVoice);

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

            // Every local is non-null at this point, because each lookup either succeeded or left
            // the block through break.
            return new ImIncludeContentSendChatRecordVoiceBinding((ConstraintLayout) rootView, binding_imChatRecordVoice, binding_includeSendStatus, ivAvatar, ivCheck, tvDisplayName, tvReadStatus);
        }
        // Because id is reassigned before each lookup, it names the view that failed; for example,
        // a missing tv_read_status passes the five earlier checks, and then R.id.tv_read_status is
        // reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
