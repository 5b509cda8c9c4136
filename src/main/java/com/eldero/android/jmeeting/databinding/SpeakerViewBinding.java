/*
 * Holds typed references to the views of the speaker_view layout so callers avoid repeated
 * lookups. Callers get an instance either through inflate, which inflates the layout and hands its
 * root to bind, or through bind on a view tree that is already inflated. bind looks up each
 * required child by id, then either builds the binding or throws. So every public field of a
 * returned instance is non-null, and because the fields are final, the binding keeps pointing at
 * the same views.
 */
package com.eldero.android.jmeeting.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.jmeeting.R;
import com.eldero.android.jmeeting.widget.round.FShapeLinearLayout;
import com.eldero.android.jmeeting.widget.round.FShapeRelativeLayout;
import com.eldero.android.jmeeting.widget.round.FShapeTextView;

import io.livekit.android.renderer.TextureViewRenderer;

import androidx.viewbinding.ViewBinding;

public final class SpeakerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView identityText;

  @NonNull
  public final ImageView ivMemberAvatar;

  @NonNull
  public final ImageView ivOnPhone;

  @NonNull
  public final FShapeLinearLayout llMemberInfo;

  @NonNull
  public final LinearLayout llShareScreen;

  @NonNull
  public final ImageView muteIndicator;

  @NonNull
  public final TextureViewRenderer renderer;

  @NonNull
  public final FShapeTextView tvCreator;

  @NonNull
  public final FShapeTextView tvMemberInitials;

  @NonNull
  public final TextView tvShareScreenTitle;

  @NonNull
  public final TextView tvStopShareScreen;

  @NonNull
  public final FShapeRelativeLayout videoRl;

  /**
   * Private so that instances come only from bind, which has already found every view; the
   * parameter order must match the argument order in bind's final constructor call.
   */
  private SpeakerViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView identityText,
      @NonNull ImageView ivMemberAvatar, @NonNull ImageView ivOnPhone,
      @NonNull FShapeLinearLayout llMemberInfo, @NonNull LinearLayout llShareScreen,
      @NonNull ImageView muteIndicator, @NonNull TextureViewRenderer renderer,
      @NonNull FShapeTextView tvCreator, @NonNull FShapeTextView tvMemberInitials,
      @NonNull TextView tvShareScreenTitle, @NonNull TextView tvStopShareScreen,
      @NonNull FShapeRelativeLayout videoRl) {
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
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeakerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeakerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false but a non-null parent lets the inflater build layout
    // params for that parent, while attaching stays under this method's control; when
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.speaker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeakerViewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // first view that was not found.
    int id;
    // Each lookup stores its id first and breaks out of the block on a null result. Lookups run in
    // a fixed order, so if both renderer and tv_creator are absent, only renderer is reported.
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
      FShapeLinearLayout llMemberInfo = (FShapeLinearLayout) ViewBindings.findChildViewById(rootView, id);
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
      TextureViewRenderer renderer = (TextureViewRenderer) ViewBindings.findChildViewById(rootView, id);
      if (renderer == null) {
        break missingId;
      }

      id = R.id.tv_creator;
      FShapeTextView tvCreator = (FShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCreator == null) {
        break missingId;
      }

      id = R.id.tv_member_initials;
      FShapeTextView tvMemberInitials = (FShapeTextView) ViewBindings.findChildViewById(rootView, id);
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
      FShapeRelativeLayout videoRl = (FShapeRelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoRl == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast requires the root passed to bind
      // to be a ConstraintLayout, otherwise a ClassCastException is thrown.
      return new SpeakerViewBinding((ConstraintLayout) rootView, identityText, ivMemberAvatar,
          ivOnPhone, llMemberInfo, llShareScreen, muteIndicator, renderer, tvCreator,
          tvMemberInitials, tvShareScreenTitle, tvStopShareScreen, videoRl);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, so the
    // exception message names the missing view instead of showing an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
