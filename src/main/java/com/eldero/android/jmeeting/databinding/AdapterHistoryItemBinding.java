/*
 * Holds typed references to the children of the adapter_history_item layout so callers can reach
 * them without repeated ID lookups. A caller either uses inflate, which inflates the layout and
 * then hands its root to bind, or calls bind directly on a view inflated elsewhere. bind resolves
 * each required child by ID and either returns a fully populated holder whose fields never change,
 * or throws an exception naming the first missing ID.
 */
package com.eldero.android.jmeeting.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.jmeeting.R;

public final class AdapterHistoryItemBinding implements ViewBinding {
  /**
   * Set once from the view passed to bind and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivMeetingState;

  @NonNull
  public final TextView tvMeetingInfo;

  @NonNull
  public final TextView tvMeetingName;

  private AdapterHistoryItemBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView ivMeetingState, @NonNull TextView tvMeetingInfo,
      @NonNull TextView tvMeetingName) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivMeetingState = ivMeetingState;
    this.tvMeetingInfo = tvMeetingInfo;
    this.tvMeetingName = tvMeetingName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to the inflater lets the root build layout parameters suited to that parent,
   * while attachToRoot stays false and attaching is done explicitly below. If attachToParent is
   * true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static AdapterHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHistoryItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one aborts binding.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path after it, with id
    // still holding the ID that was not found.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_meeting_state;
      ImageView ivMeetingState = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMeetingState == null) {
        break missingId;
      }

      id = R.id.tv_meeting_info;
      TextView tvMeetingInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingInfo == null) {
        break missingId;
      }

      id = R.id.tv_meeting_name;
      TextView tvMeetingName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingName == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast requires rootView to be a
      // ConstraintLayout, otherwise a ClassCastException is thrown.
      return new AdapterHistoryItemBinding((ConstraintLayout) rootView, divider, ivMeetingState,
          tvMeetingInfo, tvMeetingName);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so a missing
    // tv_meeting_name is reported by name rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
