/*
 * Wraps the im_item_collapse_message_count layout in typed fields. inflate builds the view tree
 * from that layout and hands its root to bind. bind finds the tv_count and tv_plus children, casts
 * them to NoPaddingTextView and stores them with the root. The root must be a ConstraintLayout,
 * and clCollapsedItemCount is that same root object rather than a separate child. All fields are
 * final and set once, so one binding always describes one inflated tree.
 */
package com.eldero.android.app.jim.im.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.app.jim.im.R;
import com.eldero.android.app.jim.widgets.textview.NoPaddingTextView;

import androidx.viewbinding.ViewBinding;

public final class ImItemCollapseMessageCountBinding implements ViewBinding {
  /**
   * Returned by getRoot; refers to the same object as clCollapsedItemCount.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCollapsedItemCount;

  @NonNull
  public final NoPaddingTextView tvCount;

  @NonNull
  public final NoPaddingTextView tvPlus;

  private ImItemCollapseMessageCountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCollapsedItemCount, @NonNull NoPaddingTextView tvCount,
      @NonNull NoPaddingTextView tvPlus) {
    this.rootView = rootView;
    this.clCollapsedItemCount = clCollapsedItemCount;
    this.tvCount = tvCount;
    this.tvPlus = tvPlus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImItemCollapseMessageCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImItemCollapseMessageCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, while false keeps the root
    // detached so that attaching happens only below. If attachToParent is true and parent is null,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.im_item_collapse_message_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImItemCollapseMessageCountBinding bind(@NonNull View rootView) {
    // The root doubles as clCollapsedItemCount. This cast throws ClassCastException if the layout
    // root is not a ConstraintLayout.
    ConstraintLayout clCollapsedItemCount = (ConstraintLayout) rootView;

    // Any missing child view breaks out with its id to report it.
    int id;
    missingId: {
      id = R.id.tv_count;
      NoPaddingTextView tvCount = (NoPaddingTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_plus;
      NoPaddingTextView tvPlus = (NoPaddingTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlus == null) {
        break missingId;
      }

      return new ImItemCollapseMessageCountBinding((ConstraintLayout) rootView,
          clCollapsedItemCount, tvCount, tvPlus);
    }
    // Each lookup stores its id before the null check, so id names the view that failed. For
    // example, if tv_count is found but tv_plus is not, the message ends with the full resource
    // name of tv_plus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
