/*
 * Holds typed references to the six required views of the voice_call_notice_dialog layout, whose
 * root is a FrameLayout. inflate creates the view tree and passes its root to bind. bind resolves
 * each child by id in a fixed order and either builds the binding or throws, naming the first id
 * it could not find. Fields are final, so a binding keeps pointing at the same views for its
 * lifetime.
 */
package com.eldero.android.jmeeting.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldero.android.jmeeting.R;
import com.eldero.android.jmeeting.widget.round.FShapeConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class VoiceCallNoticeDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FShapeConstraintLayout clMeetingNotice;

  @NonNull
  public final ImageView ivAnswer;

  @NonNull
  public final ImageView ivInviterAvator;

  @NonNull
  public final ImageView ivRefuse;

  @NonNull
  public final TextView tvInviteContent;

  @NonNull
  public final TextView tvInviterName;

  /**
   * Private; only bind calls it, after confirming that each argument was found.
   */
  private VoiceCallNoticeDialogBinding(@NonNull FrameLayout rootView,
      @NonNull FShapeConstraintLayout clMeetingNotice, @NonNull ImageView ivAnswer,
      @NonNull ImageView ivInviterAvator, @NonNull ImageView ivRefuse,
      @NonNull TextView tvInviteContent, @NonNull TextView tvInviterName) {
    this.rootView = rootView;
    this.clMeetingNotice = clMeetingNotice;
    this.ivAnswer = ivAnswer;
    this.ivInviterAvator = ivInviterAvator;
    this.ivRefuse = ivRefuse;
    this.tvInviteContent = tvInviteContent;
    this.tvInviterName = tvInviterName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceCallNoticeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceCallNoticeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, while attaching is done separately
    // below; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.voice_call_notice_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceCallNoticeDialogBinding bind(@NonNull View rootView) {
    int id;
    // On any null lookup the break skips the constructor call; id then still holds that lookup's
    // id, for example R.id.iv_refuse if ivRefuse alone is absent.
    missingId: {
      id = R.id.cl_meeting_notice;
      FShapeConstraintLayout clMeetingNotice = (FShapeConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clMeetingNotice == null) {
        break missingId;
      }

      id = R.id.iv_answer;
      ImageView ivAnswer = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAnswer == null) {
        break missingId;
      }

      id = R.id.iv_inviter_avator;
      ImageView ivInviterAvator = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivInviterAvator == null) {
        break missingId;
      }

      id = R.id.iv_refuse;
      ImageView ivRefuse = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRefuse == null) {
        break missingId;
      }

      id = R.id.tv_invite_content;
      TextView tvInviteContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInviteContent == null) {
        break missingId;
      }

      id = R.id.tv_inviter_name;
      TextView tvInviterName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInviterName == null) {
        break missingId;
      }

      // Requires the given root to be a FrameLayout; any other root type fails this cast with
      // ClassCastException.
      return new VoiceCallNoticeDialogBinding((FrameLayout) rootView, clMeetingNotice, ivAnswer,
          ivInviterAvator, ivRefuse, tvInviteContent, tvInviterName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown NullPointerException carries the resource name rather than the numeric id, so the
    // message stays readable.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
