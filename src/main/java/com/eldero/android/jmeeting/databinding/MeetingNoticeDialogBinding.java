/*
 * Holds references to the seven required views of R.layout.meeting_notice_dialog, under a
 * FrameLayout root. inflate builds the tree, optionally attaches it to a parent and always
 * finishes in bind. bind checks each child in a fixed order and returns a binding only when all
 * seven are found, otherwise it throws naming the first absent id. The object carries no other
 * state.
 */
package com.eldero.android.jmeeting.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.jmeeting.R;
import com.eldero.android.jmeeting.widget.round.FShapeConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class MeetingNoticeDialogBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FShapeConstraintLayout clMeetingNotice;

  public final ImageView ivAnswer;

  public final ImageView ivAnswerWithCamera;

  public final ImageView ivInviterAvator;

  public final ImageView ivRefuse;

  public final TextView tvInviteContent;

  public final TextView tvInviterName;

  /**
   * Private, so the only way to get an instance is through bind, which guarantees every argument
   * is non-null.
   */
  private MeetingNoticeDialogBinding(FrameLayout rootView,
      FShapeConstraintLayout clMeetingNotice, ImageView ivAnswer,
      ImageView ivAnswerWithCamera, ImageView ivInviterAvator,
      ImageView ivRefuse, TextView tvInviteContent,
      TextView tvInviterName) {
    this.rootView = rootView;
    this.clMeetingNotice = clMeetingNotice;
    this.ivAnswer = ivAnswer;
    this.ivAnswerWithCamera = ivAnswerWithCamera;
    this.ivInviterAvator = ivInviterAvator;
    this.ivRefuse = ivRefuse;
    this.tvInviteContent = tvInviteContent;
    this.tvInviterName = tvInviterName;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static MeetingNoticeDialogBinding inflate(LayoutInflater inflater) {
    // For callers with no parent: the view gets no parent layout params and is never attached.
    return inflate(inflater, null, false);
  }

  public static MeetingNoticeDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the attach step below is the single place the view
    // joins a parent. A null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.meeting_notice_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MeetingNoticeDialogBinding bind(View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.cl_meeting_notice;
      // The cast ties the binding to FShapeConstraintLayout. A view of another class with this id
      // throws ClassCastException instead of being reported as missing.
      FShapeConstraintLayout clMeetingNotice =
          (FShapeConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clMeetingNotice == null) {
        break missingId;
      }

      id = R.id.iv_answer;
      ImageView ivAnswer = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAnswer == null) {
        break missingId;
      }

      id = R.id.iv_answer_with_camera;
      ImageView ivAnswerWithCamera = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAnswerWithCamera == null) {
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

      // Every lookup succeeded. The root must really be a FrameLayout or this cast throws.
      return new MeetingNoticeDialogBinding((FrameLayout) rootView, clMeetingNotice, ivAnswer,
          ivAnswerWithCamera, ivInviterAvator, ivRefuse, tvInviteContent, tvInviterName);
    }
    // Worked case: if cl_meeting_notice through iv_refuse are found but tv_invite_content is not,
    // id was last set to R.id.tv_invite_content. The exception then names it, and tv_inviter_name
    // is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
