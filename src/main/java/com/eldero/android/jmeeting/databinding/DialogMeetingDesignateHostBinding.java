/*
 * Binds the dialog_meeting_designate_host layout to a holder that exposes an EditText, a
 * RecyclerView and an FShapeTextView under an FShapeLinearLayout root. inflate builds the layout
 * and calls bind. bind resolves et_search, rv_members_list and tv_leave in turn, and returns the
 * holder only when all three exist. The holder gives access to the views only; it sets no adapter
 * on rvMembersList and attaches no listeners.
 */
package com.eldero.android.jmeeting.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.jmeeting.R;
import com.eldero.android.jmeeting.widget.round.FShapeLinearLayout;
import com.eldero.android.jmeeting.widget.round.FShapeTextView;

public final class DialogMeetingDesignateHostBinding implements ViewBinding {
  @NonNull
  private final FShapeLinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  /**
   * This class sets no adapter or layout manager on it; the caller configures both.
   */
  @NonNull
  public final RecyclerView rvMembersList;

  @NonNull
  public final FShapeTextView tvLeave;

  private DialogMeetingDesignateHostBinding(@NonNull FShapeLinearLayout rootView,
      @NonNull EditText etSearch, @NonNull RecyclerView rvMembersList,
      @NonNull FShapeTextView tvLeave) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.rvMembersList = rvMembersList;
    this.tvLeave = tvLeave;
  }

  @Override
  @NonNull
  public FShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMeetingDesignateHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the root's layout parameters during inflation. A true attachToParent
   * requires a non-null parent for addView.
   */
  @NonNull
  public static DialogMeetingDesignateHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_meeting_designate_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMeetingDesignateHostBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one aborts binding.
    int id;
    // Three lookups run in order. The first null result exits the block with id naming that view.
    missingId: {
      id = R.id.et_search;
      EditText etSearch = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.rv_members_list;
      // The cast requires the view under rv_members_list to be a RecyclerView or a subclass,
      // otherwise a ClassCastException is thrown.
      RecyclerView rvMembersList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvMembersList == null) {
        break missingId;
      }

      id = R.id.tv_leave;
      FShapeTextView tvLeave = (FShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLeave == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The cast needs an FShapeLinearLayout root.
      return new DialogMeetingDesignateHostBinding((FShapeLinearLayout) rootView, etSearch,
          rvMembersList, tvLeave);
    }
    // Reports the failing ID by its resource name. For example, a layout without tv_leave yields a
    // message ending in id/tv_leave.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
