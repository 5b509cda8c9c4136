/*
 * Holds typed references to the eight children of the dialog_call_choose layout: two plain views,
 * lineChatCall and linePhoneCall, and six text views. inflate inflates that layout and passes the
 * root to bind. bind resolves the children in field order and builds the holder only when all
 * eight are present. A missing child raises a NullPointerException carrying the resource name of
 * the first ID not found. The root is an FShapeLinearLayout, returned unchanged by getRoot.
 */
package com.eldero.android.jmeeting.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.jmeeting.R;
import com.eldero.android.jmeeting.widget.round.FShapeLinearLayout;

public final class DialogCallChooseBinding implements ViewBinding {
  /**
   * The root handed to bind. Callers reach it only through getRoot.
   */
  @NonNull
  private final FShapeLinearLayout rootView;

  @NonNull
  public final View lineChatCall;

  @NonNull
  public final View linePhoneCall;

  @NonNull
  public final TextView tvAudioCall;

  @NonNull
  public final TextView tvCallName;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvChatCall;

  @NonNull
  public final TextView tvPhoneCall;

  @NonNull
  public final TextView tvVideoCall;

  /**
   * Private, so every instance passes through bind's null checks first.
   */
  private DialogCallChooseBinding(@NonNull FShapeLinearLayout rootView,
      @NonNull View lineChatCall, @NonNull View linePhoneCall, @NonNull TextView tvAudioCall,
      @NonNull TextView tvCallName, @NonNull TextView tvCancel, @NonNull TextView tvChatCall,
      @NonNull TextView tvPhoneCall, @NonNull TextView tvVideoCall) {
    this.rootView = rootView;
    this.lineChatCall = lineChatCall;
    this.linePhoneCall = linePhoneCall;
    this.tvAudioCall = tvAudioCall;
    this.tvCallName = tvCallName;
    this.tvCancel = tvCancel;
    this.tvChatCall = tvChatCall;
    this.tvPhoneCall = tvPhoneCall;
    this.tvVideoCall = tvVideoCall;
  }

  @Override
  @NonNull
  public FShapeLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout attributes are not applied against any
   * container and the view is not attached.
   */
  @NonNull
  public static DialogCallChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCallChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false on purpose here, and attaching is left to addView below. A true
    // attachToParent with a null parent fails at that call.
    View root = inflater.inflate(R.layout.dialog_call_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCallChooseBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one aborts binding.
    int id;
    // id keeps the last attempted ID, which is what the error path reports when the block is
    // exited early.
    missingId: {
      // The two line views are fetched without a cast, so only their presence is checked. Each of
      // the six text lookups also requires its view to be a TextView or a subclass.
      id = R.id.line_chat_call;
      View lineChatCall = ViewBindings.findChildViewById(rootView, id);
      if (lineChatCall == null) {
        break missingId;
      }

      id = R.id.line_phone_call;
      View linePhoneCall = ViewBindings.findChildViewById(rootView, id);
      if (linePhoneCall == null) {
        break missingId;
      }

      id = R.id.tv_audio_call;
      TextView tvAudioCall = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAudioCall == null) {
        break missingId;
      }

      id = R.id.tv_call_name;
      TextView tvCallName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCallName == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_chat_call;
      TextView tvChatCall = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChatCall == null) {
        break missingId;
      }

      id = R.id.tv_phone_call;
      TextView tvPhoneCall = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneCall == null) {
        break missingId;
      }

      id = R.id.tv_video_call;
      TextView tvVideoCall = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVideoCall == null) {
        break missingId;
      }

      // Only reached when all eight lookups succeed. A root that is not an FShapeLinearLayout
      // fails this cast.
      return new DialogCallChooseBinding((FShapeLinearLayout) rootView, lineChatCall, linePhoneCall,
          tvAudioCall, tvCallName, tvCancel, tvChatCall, tvPhoneCall, tvVideoCall);
    }
    // For example, if tv_cancel is absent but the five lookups before it succeed, the message
    // names tv_cancel and the remaining three lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
