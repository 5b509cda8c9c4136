/*
 * Binds the more-menus dialog layout to typed fields. inflate builds the view tree, and bind finds
 * the two text views under the FShapeLinearLayout root. The result exposes those views and,
 * through getRoot, the root.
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

@SuppressWarnings("unused")
public final class DialogMeetingMoreMenusBinding implements ViewBinding {
  @NonNull
  private final FShapeLinearLayout rootView;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvSeeting;

  private DialogMeetingMoreMenusBinding(@NonNull FShapeLinearLayout rootView,
      @NonNull TextView tvRecord, @NonNull TextView tvSeeting) {
    this.rootView = rootView;
    this.tvRecord = tvRecord;
    this.tvSeeting = tvSeeting;
  }

  @Override
  @NonNull
  public FShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMeetingMoreMenusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMeetingMoreMenusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent,
    // while the parent still supplies layout params. Attaching is then done by hand, so bind
    // always receives the layout root.
    View root = inflater.inflate(R.layout.dialog_meeting_more_menus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMeetingMoreMenusBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this block leaves id naming
    // the first missing view. For example, with tv_record present but tv_seeting absent, the
    // exception names tv_seeting.
    missingId: {
      id = R.id.tv_record;
      TextView tvRecord = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tv_seeting;
      TextView tvSeeting = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSeeting == null) {
        break missingId;
      }

      return new DialogMeetingMoreMenusBinding((FShapeLinearLayout) rootView, tvRecord, tvSeeting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
