/*
 * Binds the voice-call layout to typed references for fourteen child views plus its
 * ConstraintLayout root. inflate loads the layout and ends in bind. bind searches for each child
 * by resource ID in a fixed order, casting each to its field's type. Only a full set of non-null
 * results reaches the private constructor; the first null raises an exception naming that ID. The
 * result is an immutable holder of view references with no other state.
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
import androidx.constraintlayout.widget.Group;

import com.eldero.android.jmeeting.R;
import com.eldero.android.jmeeting.widget.round.FShapeTextView;

import androidx.viewbinding.ViewBinding;

public final class ActivityVoiceCallBinding implements ViewBinding {
  /**
   * The same object as the public root field, both cast from the view passed to bind. A root that
   * is not a ConstraintLayout fails the cast.
   */
  private final ConstraintLayout rootView;

  /**
   * Typed as LinearLayout, not as a ConstraintLayout Group, so the view at group_close must be a
   * LinearLayout or subclass.
   */
  public final LinearLayout groupClose;

  /**
   * A ConstraintLayout Group, so visibility set on it is applied to all the views it references
   * together.
   */
  public final Group groupFunction;

  public final ImageView ivAudioDevice;

  public final ImageView ivCallAvatar;

  public final ImageView ivMinimizeWindows;

  public final LinearLayout llAudioDevice;

  public final ConstraintLayout root;

  public final TextView tvAudioDevice;

  public final TextView tvCallName;

  public final TextView tvCallTelephone;

  public final TextView tvCallTime;

  public final TextView tvClose;

  public final TextView tvHangUp;

  public final TextView tvMicEnable;

  /**
   * Typed as the project's FShapeTextView; a plain TextView at tv_tips would make the cast in bind
   * throw.
   */
  public final FShapeTextView tvTips;

  /**
   * Private, so only bind builds instances, after every lookup has succeeded; it just stores the
   * references.
   */
  private ActivityVoiceCallBinding(ConstraintLayout rootView,
      LinearLayout groupClose, Group groupFunction, ImageView ivAudioDevice,
      ImageView ivCallAvatar, ImageView ivMinimizeWindows,
      LinearLayout llAudioDevice, ConstraintLayout root,
      TextView tvAudioDevice, TextView tvCallName,
      TextView tvCallTelephone, TextView tvCallTime, TextView tvClose,
      TextView tvHangUp, TextView tvMicEnable, FShapeTextView tvTips) {
    this.rootView = rootView;
    this.groupClose = groupClose;
    this.groupFunction = groupFunction;
    this.ivAudioDevice = ivAudioDevice;
    this.ivCallAvatar = ivCallAvatar;
    this.ivMinimizeWindows = ivMinimizeWindows;
    this.llAudioDevice = llAudioDevice;
    this.root = root;
    this.tvAudioDevice = tvAudioDevice;
    this.tvCallName = tvCallName;
    this.tvCallTelephone = tvCallTelephone;
    this.tvCallTime = tvCallTime;
    this.tvClose = tvClose;
    this.tvHangUp = tvHangUp;
    this.tvMicEnable = tvMicEnable;
    this.tvTips = tvTips;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityVoiceCallBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since addView is called on it directly.
   */
  public static ActivityVoiceCallBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater does not attach the view; the optional addView that follows is
    // the only attachment.
    View root = inflater.inflate(R.layout.activity_voice_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityVoiceCallBinding bind(View rootView) {
    int id;
    // Each step assigns id before searching, so on a break id holds the failed lookup's ID. For
    // instance, a missing tv_call_time leaves id at R.id.tv_call_time after eight lookups have
    // passed.
    missingId: {
      id = R.id.group_close;
      LinearLayout groupClose = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (groupClose == null) {
        break missingId;
      }

      id = R.id.group_function;
      Group groupFunction = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupFunction == null) {
        break missingId;
      }

      id = R.id.iv_audio_device;
      ImageView ivAudioDevice = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAudioDevice == null) {
        break missingId;
      }

      id = R.id.iv_call_avatar;
      ImageView ivCallAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCallAvatar == null) {
        break missingId;
      }

      id = R.id.iv_minimize_windows;
      ImageView ivMinimizeWindows = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMinimizeWindows == null) {
        break missingId;
      }

      id = R.id.ll_audio_device;
      LinearLayout llAudioDevice = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAudioDevice == null) {
        break missingId;
      }

      // Cast directly without an ID search, since this is the root passed in; id is left unchanged
      // here.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_audio_device;
      TextView tvAudioDevice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAudioDevice == null) {
        break missingId;
      }

      id = R.id.tv_call_name;
      TextView tvCallName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCallName == null) {
        break missingId;
      }

      id = R.id.tv_call_telephone;
      TextView tvCallTelephone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCallTelephone == null) {
        break missingId;
      }

      id = R.id.tv_call_time;
      TextView tvCallTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCallTime == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_hang_up;
      TextView tvHangUp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHangUp == null) {
        break missingId;
      }

      id = R.id.tv_mic_enable;
      TextView tvMicEnable = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMicEnable == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      FShapeTextView tvTips = (FShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only when every lookup was non-null. rootView and root are passed the same
      // instance.
      return new ActivityVoiceCallBinding((ConstraintLayout) rootView, groupClose, groupFunction,
          ivAudioDevice, ivCallAvatar, ivMinimizeWindows, llAudioDevice, root, tvAudioDevice,
          tvCallName, tvCallTelephone, tvCallTime, tvClose, tvHangUp, tvMicEnable, tvTips);
    }
    // Turns the numeric ID left in id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
