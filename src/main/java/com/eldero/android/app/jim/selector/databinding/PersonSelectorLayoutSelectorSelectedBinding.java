/*
 * Binds the person_selector_layout_selector_selected layout to typed final fields: a
 * ConstraintLayout root with a confirm button, a RecyclerView and a count text. Unlike most
 * bindings here, no public field aliases the root, so it is reached only through getRoot. The
 * inflate overloads inflate the layout and call bind. bind looks up the three children by id in
 * order, then casts the root. It throws, naming the first missing id, before any cast of the root
 * is attempted.
 */
package com.eldero.android.app.jim.selector.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.selector.R;

import androidx.viewbinding.ViewBinding;

public final class PersonSelectorLayoutSelectorSelectedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSelectorSelectedConfirm;

  /**
   * The layout's rv_selector_selected must be a RecyclerView or a subclass for the cast in bind to
   * succeed.
   */
  @NonNull
  public final RecyclerView rvSelectorSelected;

  @NonNull
  public final MaterialTextView tvSelectorSelectedCount;

  private PersonSelectorLayoutSelectorSelectedBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSelectorSelectedConfirm,
      @NonNull RecyclerView rvSelectorSelected,
      @NonNull MaterialTextView tvSelectorSelectedCount) {
    this.rootView = rootView;
    this.btnSelectorSelectedConfirm = btnSelectorSelectedConfirm;
    this.rvSelectorSelected = rvSelectorSelected;
    this.tvSelectorSelectedCount = tvSelectorSelectedCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonSelectorLayoutSelectorSelectedBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither given parent layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonSelectorLayoutSelectorSelectedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params. addView below does the attaching and needs a non-null
    // parent if attachToParent is true.
    View root = inflater.inflate(R.layout.person_selector_layout_selector_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonSelectorLayoutSelectorSelectedBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // All lookups happen before the root is cast, so a missing child is reported even when the
      // root has the wrong type.
      id = R.id.btn_selector_selected_confirm;
      MaterialButton btnSelectorSelectedConfirm = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSelectorSelectedConfirm == null) {
        break missingId;
      }

      id = R.id.rv_selector_selected;
      RecyclerView rvSelectorSelected = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSelectorSelected == null) {
        break missingId;
      }

      id = R.id.tv_selector_selected_count;
      MaterialTextView tvSelectorSelectedCount = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelectorSelectedCount == null) {
        break missingId;
      }

      // The root cast happens only here, after every child was found; a root that is not a
      // ConstraintLayout throws ClassCastException at this point.
      return new PersonSelectorLayoutSelectorSelectedBinding((ConstraintLayout) rootView,
          btnSelectorSelectedConfirm, rvSelectorSelected, tvSelectorSelectedCount);
    }
    // For example, if rv_selector_selected is absent, id still holds it and the message ends with
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
