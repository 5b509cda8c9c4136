/*
 * Binds the activity_meeting_create layout, rooted in a ConstraintLayout, to thirteen typed view
 * fields, among them a CameraX PreviewView, an AppCompatEditText, and a RadioGroup with two
 * AppCompatRadioButtons. inflate builds the view tree and passes its root to bind, while a caller
 * holding an already inflated tree can call bind itself. bind looks the ids up one by one and
 * constructs the binding only when every lookup succeeds; otherwise it throws a
 * NullPointerException naming the first id it could not find.
 */
package com.eldero.android.jmeeting.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.jmeeting.R;
import com.eldero.android.jmeeting.widget.round.FShapeButton;

import androidx.viewbinding.ViewBinding;

public final class ActivityMeetingCreateBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as ConstraintLayout, and the cast in bind relies on the layout's
   * root being that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FShapeButton btnAddPepole;

  @NonNull
  public final View coverView;

  @NonNull
  public final AppCompatEditText etMeetingTitle;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivToggleFacing;

  @NonNull
  public final ImageView ivTurnCameraOnOff;

  @NonNull
  public final ImageView ivTurnVoiceOnOff;

  /**
   * Bound with the CameraX PreviewView type, so the view carrying R.id.previewview must be a
   * PreviewView or a subclass of it, or the lookup throws ClassCastException.
   */
  @NonNull
  public final PreviewView previewview;

  /**
   * Both radio buttons and rgMeetingType are stored as separate fields; this class links them in
   * no way, so which button is checked has to be read from the views.
   */
  @NonNull
  public final AppCompatRadioButton rbVideoMeeting;

  @NonNull
  public final AppCompatRadioButton rbVoiceMeeting;

  @NonNull
  public final RadioGroup rgMeetingType;

  @NonNull
  public final TextView tvEnterMeeting;

  @NonNull
  public final TextView tvTopTitle;

  /**
   * Private: instances only come out of bind once all thirteen views have been found.
   */
  private ActivityMeetingCreateBinding(@NonNull ConstraintLayout rootView,
      @NonNull FShapeButton btnAddPepole, @NonNull View coverView,
      @NonNull AppCompatEditText etMeetingTitle, @NonNull ImageView ivClose,
      @NonNull ImageView ivToggleFacing, @NonNull ImageView ivTurnCameraOnOff,
      @NonNull ImageView ivTurnVoiceOnOff, @NonNull PreviewView previewview,
      @NonNull AppCompatRadioButton rbVideoMeeting, @NonNull AppCompatRadioButton rbVoiceMeeting,
      @NonNull RadioGroup rgMeetingType, @NonNull TextView tvEnterMeeting,
      @NonNull TextView tvTopTitle) {
    this.rootView = rootView;
    this.btnAddPepole = btnAddPepole;
    this.coverView = coverView;
    this.etMeetingTitle = etMeetingTitle;
    this.ivClose = ivClose;
    this.ivToggleFacing = ivToggleFacing;
    this.ivTurnCameraOnOff = ivTurnCameraOnOff;
    this.ivTurnVoiceOnOff = ivTurnVoiceOnOff;
    this.previewview = previewview;
    this.rbVideoMeeting = rbVideoMeeting;
    this.rbVoiceMeeting = rbVoiceMeeting;
    this.rgMeetingType = rgMeetingType;
    this.tvEnterMeeting = tvEnterMeeting;
    this.tvTopTitle = tvTopTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeetingCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's own layout size attributes are not applied at
    // inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeetingCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater, which would then return the parent; addView
    // is called afterwards so that bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_meeting_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeetingCreateBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Any failed lookup breaks out of this block with id naming the absent view; the success path
    // returns from inside it, so the lines after the block run only on failure.
    missingId: {
      id = R.id.btn_add_pepole;
      FShapeButton btnAddPepole = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPepole == null) {
        break missingId;
      }

      id = R.id.cover_view;
      View coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.et_meeting_title;
      AppCompatEditText etMeetingTitle = ViewBindings.findChildViewById(rootView, id);
      if (etMeetingTitle == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_toggle_facing;
      ImageView ivToggleFacing = ViewBindings.findChildViewById(rootView, id);
      if (ivToggleFacing == null) {
        break missingId;
      }

      id = R.id.iv_turn_camera_on_off;
      ImageView ivTurnCameraOnOff = ViewBindings.findChildViewById(rootView, id);
      if (ivTurnCameraOnOff == null) {
        break missingId;
      }

      id = R.id.iv_turn_voice_on_off;
      ImageView ivTurnVoiceOnOff = ViewBindings.findChildViewById(rootView, id);
      if (ivTurnVoiceOnOff == null) {
        break missingId;
      }

      id = R.id.previewview;
      PreviewView previewview = ViewBindings.findChildViewById(rootView, id);
      if (previewview == null) {
        break missingId;
      }

      id = R.id.rb_video_meeting;
      AppCompatRadioButton rbVideoMeeting = ViewBindings.findChildViewById(rootView, id);
      if (rbVideoMeeting == null) {
        break missingId;
      }

      id = R.id.rb_voice_meeting;
      AppCompatRadioButton rbVoiceMeeting = ViewBindings.findChildViewById(rootView, id);
      if (rbVoiceMeeting == null) {
        break missingId;
      }

      id = R.id.rg_meeting_type;
      RadioGroup rgMeetingType = ViewBindings.findChildViewById(rootView, id);
      if (rgMeetingType == null) {
        break missingId;
      }

      id = R.id.tv_enter_meeting;
      TextView tvEnterMeeting = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterMeeting == null) {
        break missingId;
      }

      id = R.id.tv_top_title;
      TextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen locals are non-null; a root that is not a ConstraintLayout
      // fails at this cast with ClassCastException.
      return new ActivityMeetingCreateBinding((ConstraintLayout) rootView, btnAddPepole, coverView,
          etMeetingTitle, ivClose, ivToggleFacing, ivTurnCameraOnOff, ivTurnVoiceOnOff, previewview,
          rbVideoMeeting, rbVoiceMeeting, rgMeetingType, tvEnterMeeting, tvTopTitle);
    }
    // Example: if every view up to iv_toggle_facing exists but iv_turn_camera_on_off does not, id
    // holds R.id.iv_turn_camera_on_off, which getResourceName turns into the readable name used in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
