/*
 * Binds the bottom sheet dialog layout, a LinearLayoutCompat holding a title, a RecyclerView of
 * items, a divider and a cancel button. inflate builds the layout from its resource and delegates
 * to bind, which also accepts an existing root. bind resolves all four children in a fixed order,
 * casts the root last, and throws NullPointerException naming the first child it cannot find.
 */
package com.eldero.android.app.jim.base.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.base.R;

import androidx.viewbinding.ViewBinding;

public final class BaseLayoutJimBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton btnCancel;

  /**
   * Holds the list widget only. No adapter or layout manager is set here, so callers must supply
   * them.
   */
  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final MaterialTextView tvTitle;

  /**
   * Kept as a plain View, so any view type with this id satisfies the binding.
   */
  @NonNull
  public final View vDividerHorizontal;

  private BaseLayoutJimBottomSheetDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton btnCancel, @NonNull RecyclerView rvItems,
      @NonNull MaterialTextView tvTitle, @NonNull View vDividerHorizontal) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.rvItems = rvItems;
    this.tvTitle = tvTitle;
    this.vDividerHorizontal = vDividerHorizontal;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutJimBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutJimBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then attaches with addView when asked. That call needs a non-null parent.
    View root = inflater.inflate(R.layout.base_layout_jim_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutJimBottomSheetDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The lookup order is btn_cancel, rv_items, tv_title, v_divider_horizontal. For a layout
      // missing the list and the divider, the message names rv_items.
      id = R.id.btn_cancel;
      MaterialButton btnCancel = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.rv_items;
      RecyclerView rvItems = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_divider_horizontal;
      // No cast on this lookup, matching the plain View field type.
      View vDividerHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (vDividerHorizontal == null) {
        break missingId;
      }

      // The root is cast only here, after every child is found, so a wrong root type surfaces only
      // when all four children exist.
      return new BaseLayoutJimBottomSheetDialogBinding((LinearLayoutCompat) rootView, btnCancel,
          rvItems, tvTitle, vDividerHorizontal);
    }
    // Turns the id from the failed step into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
