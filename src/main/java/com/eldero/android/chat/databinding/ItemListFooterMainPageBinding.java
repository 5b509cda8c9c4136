/*
 * Wraps the main-page list footer layout. None of its children are referenced, so the binding
 * stores just the root, and bind only checks and casts it.
 */
package com.eldero.android.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.chat.R;

import androidx.viewbinding.ViewBinding;

public final class ItemListFooterMainPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemListFooterMainPageBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListFooterMainPageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the footer is inflated detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListFooterMainPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_list_footer_main_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListFooterMainPageBinding bind(@NonNull View rootView) {
    // This guard makes a null argument throw NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is the only other check; a root of another type throws ClassCastException.
    return new ItemListFooterMainPageBinding((ConstraintLayout) rootView);
  }
}
