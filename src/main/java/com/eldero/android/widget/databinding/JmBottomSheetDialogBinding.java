/*
 * Holds typed references into jm_bottom_sheet_dialog: a LinearLayout root with a JmRoundButton, a
 * plain View, a RecyclerView and a JmRoundTextView. inflate hands the new root to bind, which
 * finds the four children by id in a fixed order. It either returns a holder with all of them set
 * or throws, naming the first one absent. The view fields are public and final, so callers use
 * them directly once bound.
 */
package com.eldero.android.widget.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.app.jim.widgets.textview.JmRoundTextView;
import com.eldero.android.widget.R;
import com.eldero.android.widget.round.JmRoundButton;

import androidx.viewbinding.ViewBinding;

public final class JmBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JmRoundButton dialogCancelBtn;

  @NonNull
  public final View dialogLineView;

  /**
   * Only the reference is stored; this class sets no adapter or layout manager on the list.
   */
  @NonNull
  public final RecyclerView dialogListRv;

  @NonNull
  public final JmRoundTextView dialogTilteTv;

  private JmBottomSheetDialogBinding(@NonNull LinearLayout rootView,
      @NonNull JmRoundButton dialogCancelBtn, @NonNull View dialogLineView,
      @NonNull RecyclerView dialogListRv, @NonNull JmRoundTextView dialogTilteTv) {
    this.rootView = rootView;
    this.dialogCancelBtn = dialogCancelBtn;
    this.dialogLineView = dialogLineView;
    this.dialogListRv = dialogListRv;
    this.dialogTilteTv = dialogTilteTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the inflater can build layout params for the root; whether the root
    // joins parent is decided separately, and true needs a non-null parent.
    View root = inflater.inflate(R.layout.jm_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmBottomSheetDialogBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.dialog_cancel_btn;
      JmRoundButton dialogCancelBtn = (JmRoundButton) ViewBindings.findChildViewById(rootView, id);
      if (dialogCancelBtn == null) {
        break missingId;
      }

      id = R.id.dialog_line_view;
      // dialog_line_view is kept as a plain View with no cast, so any view type under that id is
      // accepted.
      View dialogLineView = ViewBindings.findChildViewById(rootView, id);
      if (dialogLineView == null) {
        break missingId;
      }

      id = R.id.dialog_list_rv;
      RecyclerView dialogListRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (dialogListRv == null) {
        break missingId;
      }

      id = R.id.dialog_tilte_tv;
      JmRoundTextView dialogTilteTv = (JmRoundTextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogTilteTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException, even when all four
      // children were found.
      return new JmBottomSheetDialogBinding((LinearLayout) rootView, dialogCancelBtn,
          dialogLineView, dialogListRv, dialogTilteTv);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so a missing
    // dialog_list_rv reports "Missing required view with ID: <package>:id/dialog_list_rv" rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
