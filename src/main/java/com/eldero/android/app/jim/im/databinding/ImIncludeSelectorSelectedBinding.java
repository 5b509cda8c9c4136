/*
 * Wraps the im_include_selector_selected layout: a confirm button, a list of selected items and a
 * count label under a ConstraintLayout root. The inflate overloads end in bind, which resolves the
 * three children in order. If one is missing, bind throws a NullPointerException with that child's
 * resource name.
 */
package com.eldero.android.app.jim.im.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.app.jim.im.R;

import androidx.viewbinding.ViewBinding;

public final class ImIncludeSelectorSelectedBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button btnSelectorSelectedConfirm;

  /**
   * The RecyclerView comes back as found. Any adapter or layout manager is left for the caller to
   * set.
   */
  public final RecyclerView rvSelectorSelected;

  public final TextView tvSelectorSelectedCount;

  private ImIncludeSelectorSelectedBinding(ConstraintLayout rootView,
      Button btnSelectorSelectedConfirm, RecyclerView rvSelectorSelected,
      TextView tvSelectorSelectedCount) {
    this.rootView = rootView;
    this.btnSelectorSelectedConfirm = btnSelectorSelectedConfirm;
    this.rvSelectorSelected = rvSelectorSelected;
    this.tvSelectorSelectedCount = tvSelectorSelectedCount;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ImIncludeSelectorSelectedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is always inflated unattached and then added to parent by hand when requested. That
   * is why bind receives the new root rather than parent.
   */
  public static ImIncludeSelectorSelectedBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.im_include_selector_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImIncludeSelectorSelectedBinding bind(View rootView) {
    int id;
    // id is updated before each lookup, so when a lookup fails and breaks out of this block, id
    // names that child.
    missingId: {
      id = R.id.btn_selector_selected_confirm;
      Button btnSelectorSelectedConfirm = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnSelectorSelectedConfirm == null) {
        break missingId;
      }

      id = R.id.rv_selector_selected;
      RecyclerView rvSelectorSelected = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSelectorSelected == null) {
        break missingId;
      }

      id = R.id.tv_selector_selected_count;
      TextView tvSelectorSelectedCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelectorSelectedCount == null) {
        break missingId;
      }

      // The root is cast only once all three children are found, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new ImIncludeSelectorSelectedBinding((ConstraintLayout) rootView,
          btnSelectorSelectedConfirm, rvSelectorSelected, tvSelectorSelectedCount);
    }
    // Only the first missing id is reported. For example, if the button and the count label are
    // both absent, only btn_selector_selected_confirm appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
