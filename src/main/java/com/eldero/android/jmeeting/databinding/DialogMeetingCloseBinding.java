/*
 * Binds the dialog_meeting_close layout, an FShapeLinearLayout root with three TextView children,
 * to typed fields. inflate builds the view tree and passes the root to bind. bind checks
 * dialog_cancel_btn, tv_close and tv_level in that order, and throws on the first that is missing
 * instead of returning an incomplete holder.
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

public final class DialogMeetingCloseBinding implements ViewBinding {
  @NonNull
  private final FShapeLinearLayout rootView;

  @NonNull
  public final TextView dialogCancelBtn;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvLevel;

  /**
   * Private. Instances come only from bind, once all three TextViews are known to exist.
   */
  private DialogMeetingCloseBinding(@NonNull FShapeLinearLayout rootView,
      @NonNull TextView dialogCancelBtn, @NonNull TextView tvClose, @NonNull TextView tvLevel) {
    this.rootView = rootView;
    this.dialogCancelBtn = dialogCancelBtn;
    this.tvClose = tvClose;
    this.tvLevel = tvLevel;
  }

  @Override
  @NonNull
  public FShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMeetingCloseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false resolves the root's layout parameters without attaching
   * it. If attachToParent is true, parent must be non-null for the addView call.
   */
  @NonNull
  public static DialogMeetingCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_meeting_close, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMeetingCloseBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one aborts binding.
    int id;
    // Any null lookup breaks out with id still set to the ID it searched for.
    missingId: {
      id = R.id.dialog_cancel_btn;
      TextView dialogCancelBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogCancelBtn == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      // Reached only when all three children exist. The root must be an FShapeLinearLayout.
      return new DialogMeetingCloseBinding((FShapeLinearLayout) rootView, dialogCancelBtn,
          tvClose, tvLevel);
    }
    // If tv_close is missing, dialog_cancel_btn has already been found, tv_level is never
    // searched, and the message names tv_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
