/*
 * Binds the views of the im_view_keyboard_xhs layout, a message input bar with text, voice, emoji,
 * reply and extra-panel parts, into typed public fields. Both inflate overloads build the view
 * tree and then call bind, which looks up each required child by id and hands them to the private
 * constructor. The lookups run in a fixed order and stop at the first absent view, throwing an
 * exception that names it. So a binding is only ever created with all 23 child fields non-null and
 * with a LinearLayoutCompat root.
 */
package com.eldero.android.app.jim.im.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.base.widgets.IMEditText;
import com.eldero.android.app.jim.base.widgets.IMTextView;
import com.eldero.android.app.jim.im.R;
import com.eldero.android.app.jim.im.ui.widget.RecorderButton;

import androidx.viewbinding.ViewBinding;

public final class ImViewKeyboardXhsBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to LinearLayoutCompat; a root of another type makes bind
   * fail with ClassCastException rather than the missing-view error.
   */
  private final LinearLayoutCompat rootView;

  public final AppCompatImageView btnMultimedia;

  public final MaterialButton btnSend;

  public final AppCompatImageView btnText;

  public final AppCompatImageView btnVoice;

  public final AppCompatImageView emojiBtn;

  public final RelativeLayout emojiRl;

  public final MaterialButton emojiSendTv;

  public final IMEditText etContent;

  public final FrameLayout flEtContent;

  public final AppCompatImageView ivEmojiDelete;

  public final AppCompatImageView ivReplyCancel;

  public final AppCompatImageView ivReplyImage;

  public final LinearLayoutCompat llInput;

  public final RecorderButton recordBtn;

  public final RelativeLayout rlReply;

  public final RecyclerView rvCommonEmoji;

  public final RecyclerView rvEmoji;

  public final RecyclerView rvMore;

  public final MaterialTextView tvCommonTitle;

  public final TextView tvLongChart;

  public final IMTextView tvReplyContent;

  public final MaterialTextView tvReplyName;

  /**
   * Kept as a plain View, so its lookup in bind needs no cast and only its presence is checked.
   */
  public final View verticalDivider;

  /**
   * Private, so every instance comes from bind, and only after each of the 23 lookups has found
   * its view.
   */
  private ImViewKeyboardXhsBinding(LinearLayoutCompat rootView, AppCompatImageView btnMultimedia,
      MaterialButton btnSend, AppCompatImageView btnText, AppCompatImageView btnVoice,
      AppCompatImageView emojiBtn, RelativeLayout emojiRl, MaterialButton emojiSendTv,
      IMEditText etContent, FrameLayout flEtContent, AppCompatImageView ivEmojiDelete,
      AppCompatImageView ivReplyCancel, AppCompatImageView ivReplyImage,
      LinearLayoutCompat llInput, RecorderButton recordBtn, RelativeLayout rlReply,
      RecyclerView rvCommonEmoji, RecyclerView rvEmoji, RecyclerView rvMore,
      MaterialTextView tvCommonTitle, TextView tvLongChart, IMTextView tvReplyContent,
      MaterialTextView tvReplyName, View verticalDivider) {
    this.rootView = rootView;
    this.btnMultimedia = btnMultimedia;
    this.btnSend = btnSend;
    this.btnText = btnText;
    this.btnVoice = btnVoice;
    this.emojiBtn = emojiBtn;
    this.emojiRl = emojiRl;
    this.emojiSendTv = emojiSendTv;
    this.etContent = etContent;
    this.flEtContent = flEtContent;
    this.ivEmojiDelete = ivEmojiDelete;
    this.ivReplyCancel = ivReplyCancel;
    this.ivReplyImage = ivReplyImage;
    this.llInput = llInput;
    this.recordBtn = recordBtn;
    this.rlReply = rlReply;
    this.rvCommonEmoji = rvCommonEmoji;
    this.rvEmoji = rvEmoji;
    this.rvMore = rvMore;
    this.tvCommonTitle = tvCommonTitle;
    this.tvLongChart = tvLongChart;
    this.tvReplyContent = tvReplyContent;
    this.tvReplyName = tvReplyName;
    this.verticalDivider = verticalDivider;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayoutCompat, so callers get the root's real type
   * without casting.
   */
  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the layout_ attributes on the XML root have no parent to build
   * LayoutParams from and are not applied until the caller adds the view somewhere.
   */
  public static ImViewKeyboardXhsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ImViewKeyboardXhsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attach false and adds the view by hand below; the parent is still
    // passed so the root gets LayoutParams of the parent's type.
    View root = inflater.inflate(R.layout.im_view_keyboard_xhs, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; a null parent with true fails
      // here before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of this layout; it searches that view's descendants for the ids below.
   */
  public static ImViewKeyboardXhsBinding bind(View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // Each break jumps past this block with id still holding the lookup that failed, so the code
    // after the block knows which view to name.
    missingId: {
      id = R.id.btn_multimedia;
      // The cast runs only on a found view; a view of another type with this id throws
      // ClassCastException instead of reaching the missing-view path.
      AppCompatImageView btnMultimedia = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnMultimedia == null) {
        break missingId;
      }

      id = R.id.btn_send;
      MaterialButton btnSend = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btn_text;
      AppCompatImageView btnText = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnText == null) {
        break missingId;
      }

      id = R.id.btn_voice;
      AppCompatImageView btnVoice = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnVoice == null) {
        break missingId;
      }

      id = R.id.emoji_btn;
      AppCompatImageView emojiBtn = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (emojiBtn == null) {
        break missingId;
      }

      id = R.id.emoji_rl;
      RelativeLayout emojiRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (emojiRl == null) {
        break missingId;
      }

      id = R.id.emoji_send_tv;
      MaterialButton emojiSendTv = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (emojiSendTv == null) {
        break missingId;
      }

      id = R.id.et_content;
      IMEditText etContent = (IMEditText) ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.fl_et_content;
      FrameLayout flEtContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flEtContent == null) {
        break missingId;
      }

      id = R.id.iv_emoji_delete;
      AppCompatImageView ivEmojiDelete = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEmojiDelete == null) {
        break missingId;
      }

      id = R.id.iv_reply_cancel;
      AppCompatImageView ivReplyCancel = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivReplyCancel == null) {
        break missingId;
      }

      id = R.id.iv_reply_image;
      AppCompatImageView ivReplyImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivReplyImage == null) {
        break missingId;
      }

      id = R.id.ll_input;
      LinearLayoutCompat llInput = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llInput == null) {
        break missingId;
      }

      id = R.id.record_btn;
      RecorderButton recordBtn = (RecorderButton) ViewBindings.findChildViewById(rootView, id);
      if (recordBtn == null) {
        break missingId;
      }

      id = R.id.rl_reply;
      RelativeLayout rlReply = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlReply == null) {
        break missingId;
      }

      id = R.id.rv_common_emoji;
      RecyclerView rvCommonEmoji = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvCommonEmoji == null) {
        break missingId;
      }

      id = R.id.rv_emoji;
      RecyclerView rvEmoji = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvEmoji == null) {
        break missingId;
      }

      id = R.id.rv_more;
      RecyclerView rvMore = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvMore == null) {
        break missingId;
      }

      id = R.id.tv_common_title;
      MaterialTextView tvCommonTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCommonTitle == null) {
        break missingId;
      }

      id = R.id.tv_long_chart;
      TextView tvLongChart = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLongChart == null) {
        break missingId;
      }

      id = R.id.tv_reply_content;
      IMTextView tvReplyContent = (IMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReplyContent == null) {
        break missingId;
      }

      id = R.id.tv_reply_name;
      MaterialTextView tvReplyName = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReplyName == null) {
        break missingId;
      }

      id = R.id.vertical_divider;
      View verticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (verticalDivider == null) {
        break missingId;
      }

      // Reached only when all 23 lookups succeeded; the root cast happens here, after the children
      // have been checked.
      return new ImViewKeyboardXhsBinding((LinearLayoutCompat) rootView, btnMultimedia, btnSend,
          btnText, btnVoice, emojiBtn, emojiRl, emojiSendTv, etContent, flEtContent, ivEmojiDelete,
          ivReplyCancel, ivReplyImage, llInput, recordBtn, rlReply, rvCommonEmoji, rvEmoji, rvMore,
          tvCommonTitle, tvLongChart, tvReplyContent, tvReplyName, verticalDivider);
    }
    // Turns the numeric id into its full resource name. For example, if btn_multimedia is found
    // but btn_send is not, id is R.id.btn_send at the break, the message names btn_send, and the
    // views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a half-filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
