/*
 * Holds references to the twelve required views of R.layout.mini_view, under a ConstraintLayout
 * root, including a LiveKit TextureViewRenderer and several FShape-prefixed views. inflate creates
 * the tree and hands the root to bind. bind looks the children up in alphabetical id order and
 * either returns a binding with all twelve set or throws for the first id that is absent. Callers
 * then read the public fields and use getRoot as the view to display.
 */
package com.eldero.android.jmeeting.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class MiniViewBinding implements ViewBinding {
  /**
   * Returned by getRoot. Its static type is ConstraintLayout because bind casts the inflated root
   * to it.
   */
  private final ConstraintLayout rootView;

  public final TextView identityText;

  public final ImageView ivMemberAvatar;

  public final ImageView ivOnPhone;

  public final FShapeLinearLayout llMemberInfo;

  public final LinearLayout llShareScreen;

  public final ImageView muteIndicator;

  /**
   * Only the reference is kept. Nothing in this class initialises or releases the renderer, so
   * that stays with the code that uses the binding.
   */
  public final TextureViewRenderer renderer;

  public final FShapeTextView tvCreator;

  public final FShapeTextView tvMemberInitials;

  public final TextView tvShareScreenTitle;

  public final TextView tvStopShareScreen;

  public final FShapeRelativeLayout videoRl;

  /**
   * Private, so only bind constructs it, and only after each of the twelve lookups returned a
   * non-null view.
   */
  private MiniViewBinding(ConstraintLayout rootView, TextView identityText,
      ImageView ivMemberAvatar, ImageView ivOnPhone,
      FShapeLinearLayout llMemberInfo, LinearLayout llShareScreen,
      ImageView muteIndicator, TextureViewRenderer renderer,
      FShapeTextView tvCreator, FShapeTextView tvMemberInitials,
      TextView tvShareScreenTitle, TextView tvStopShareScreen,
      FShapeRelativeLayout videoRl) {
    this.rootView = rootView;
    this.identityText = identityText;
    this.ivMemberAvatar = ivMemberAvatar;
    this.ivOnPhone = ivOnPhone;
    this.llMemberInfo = llMemberInfo;
    this.llShareScreen = llShareScreen;
    this.muteIndicator = muteIndicator;
    this.renderer = renderer;
    this.tvCreator = tvCreator;
    this.tvMemberInitials = tvMemberInitials;
    this.tvShareScreenTitle = tvShareScreenTitle;
    this.tvStopShareScreen = tvStopShareScreen;
    this.videoRl = videoRl;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MiniViewBinding inflate(LayoutInflater inflater) {
    // Shortcut with no parent: no parent layout params are applied and the view is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  public static MiniViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, since attachToRoot is false. Attaching is done
    // by the addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.mini_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MiniViewBinding bind(View rootView) {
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

      id = R.id.mute_indicator;
      ImageView muteIndicator = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (muteIndicator == null) {
        break missingId;
      }

      id = R.id.renderer;
      // The lookup result must be a TextureViewRenderer. A different view class under this id
      // throws ClassCastException rather than the missing-view exception.
      TextureViewRenderer renderer =
          (TextureViewRenderer) ViewBindings.findChildViewById(rootView, id);
      if (renderer == null) {
        break missingId;
      }

      id = R.id.tv_creator;
      // FShapeTextView is required here and for tv_member_initials. A plain TextView with either
      // id would fail the cast.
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

      id = R.id.video_rl;
      FShapeRelativeLayout videoRl =
          (FShapeRelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoRl == null) {
        break missingId;
      }

      // All twelve children exist at this point. A root that is not a ConstraintLayout throws
      // ClassCastException on this cast.
      return new MiniViewBinding((ConstraintLayout) rootView, identityText, ivMemberAvatar, ivOnPhone,
          llMemberInfo, llShareScreen, muteIndicator, renderer, tvCreator, tvMemberInitials,
          tvShareScreenTitle, tvStopShareScreen, videoRl);
    }
    // Because checks stop at the first miss, a layout lacking both renderer and video_rl reports
    // only renderer: id was last set to R.id.renderer before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
