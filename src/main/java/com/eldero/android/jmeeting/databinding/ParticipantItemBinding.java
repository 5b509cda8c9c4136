/*
 * Holds references to the views of R.layout.participant_item. The two inflate overloads build the
 * tree, optionally add it to a parent, and always end in bind. bind fills every final field or
 * throws, so a returned binding has no null member. getRoot gives the ConstraintLayout that
 * callers place in their own container.
 */
package com.eldero.android.jmeeting.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.jmeeting.R;
import com.eldero.android.jmeeting.widget.round.FShapeLinearLayout;
import com.eldero.android.jmeeting.widget.round.FShapeRelativeLayout;
import com.eldero.android.jmeeting.widget.round.FShapeTextView;

import io.livekit.android.renderer.TextureViewRenderer;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for R.layout.participant_item, with the same fields and lookup order as MiniViewBinding
 * and the video and microphone buttons; all fourteen children must be present or bind throws.
 */
public final class ParticipantItemBinding implements ViewBinding {
  /**
   * The root handed to bind, cast to ConstraintLayout. It is also the view returned by getRoot.
   */
  private final ConstraintLayout rootView;

  public final TextView identityText;

  public final ImageView ivMemberAvatar;

  public final ImageView ivOnPhone;

  public final FShapeLinearLayout llMemberInfo;

  public final LinearLayout llShareScreen;

  /**
   * Required ImageButton. Its id mic_ib sorts between ll_share_screen and mute_indicator, which is
   * where bind checks it.
   */
  public final ImageButton micIb;

  public final ImageView muteIndicator;

  /**
   * Only the LiveKit renderer reference is stored here. This class does no setup or release of it.
   */
  public final TextureViewRenderer renderer;

  public final FShapeTextView tvCreator;

  public final FShapeTextView tvMemberInitials;

  public final TextView tvShareScreenTitle;

  public final TextView tvStopShareScreen;

  /**
   * Second required ImageButton, checked just before video_rl because video_ib sorts first.
   */
  public final ImageButton videoIb;

  public final FShapeRelativeLayout videoRl;

  /**
   * Private, so every instance comes from bind with all fourteen children already verified
   * non-null.
   */
  private ParticipantItemBinding(ConstraintLayout rootView,
      TextView identityText, ImageView ivMemberAvatar,
      ImageView ivOnPhone, FShapeLinearLayout llMemberInfo,
      LinearLayout llShareScreen, ImageButton micIb, ImageView muteIndicator,
      TextureViewRenderer renderer, FShapeTextView tvCreator,
      FShapeTextView tvMemberInitials, TextView tvShareScreenTitle,
      TextView tvStopShareScreen, ImageButton videoIb, FShapeRelativeLayout videoRl) {
    this.rootView = rootView;
    this.identityText = identityText;
    this.ivMemberAvatar = ivMemberAvatar;
    this.ivOnPhone = ivOnPhone;
    this.llMemberInfo = llMemberInfo;
    this.llShareScreen = llShareScreen;
    this.micIb = micIb;
    this.muteIndicator = muteIndicator;
    this.renderer = renderer;
    this.tvCreator = tvCreator;
    this.tvMemberInitials = tvMemberInitials;
    this.tvShareScreenTitle = tvShareScreenTitle;
    this.tvStopShareScreen = tvStopShareScreen;
    this.videoIb = videoIb;
    this.videoRl = videoRl;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ParticipantItemBinding inflate(LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  public static ParticipantItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that attachment happens only through the addView below. That
    // addView requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.participant_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ParticipantItemBinding bind(View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.identity_text;
      TextView identityText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (identityText == null) {
        break missingId;
      }

      id = R.id.iv_member_avatar;
      ImageView ivMemberAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMemberAvatar == null) {
        break missingId;
      }

      id = R.id.iv_on_phone;
      ImageView ivOnPhone = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivOnPhone == null) {
        break missingId;
      }

      id = R.id.ll_member_info;
      FShapeLinearLayout llMemberInfo =
          (FShapeLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMemberInfo == null) {
        break missingId;
      }

      id = R.id.ll_share_screen;
      LinearLayout llShareScreen = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llShareScreen == null) {
        break missingId;
      }

      id = R.id.mic_ib;
      // If the view under mic_ib is not an ImageButton, the cast throws ClassCastException instead
      // of reaching the missing-view path.
      ImageButton micIb = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (micIb == null) {
        break missingId;
      }

      id = R.id.mute_indicator;
      ImageView muteIndicator = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (muteIndicator == null) {
        break missingId;
      }

      id = R.id.renderer;
      // The same rule applies to the renderer: a different view class under this id fails the cast
      // rather than being reported as missing.
      TextureViewRenderer renderer =
          (TextureViewRenderer) ViewBindings.findChildViewById(rootView, id);
      if (renderer == null) {
        break missingId;
      }

      id = R.id.tv_creator;
      FShapeTextView tvCreator = (FShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCreator == null) {
        break missingId;
      }

      id = R.id.tv_member_initials;
      FShapeTextView tvMemberInitials =
          (FShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMemberInitials == null) {
        break missingId;
      }

      id = R.id.tv_share_screen_title;
      TextView tvShareScreenTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShareScreenTitle == null) {
        break missingId;
      }

      id = R.id.tv_stop_share_screen;
      TextView tvStopShareScreen = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStopShareScreen == null) {
        break missingId;
      }

      id = R.id.video_ib;
      ImageButton videoIb = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (videoIb == null) {
        break missingId;
      }

      id = R.id.video_rl;
      FShapeRelativeLayout videoRl =
          (FShapeRelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoRl == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeeded. A root of another class than
      // ConstraintLayout throws on the cast.
      return new ParticipantItemBinding((ConstraintLayout) rootView, identityText, ivMemberAvatar,
          ivOnPhone, llMemberInfo, llShareScreen, micIb, muteIndicator, renderer, tvCreator,
          tvMemberInitials, tvShareScreenTitle, tvStopShareScreen, videoIb, videoRl);
    }
    // Worked case: with every child present except video_ib, id equals R.id.video_ib here. The
    // message names that id, and video_rl is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
