/*
 * Wraps a footer layout for the file-setting list that has no referenced children, so the holder
 * keeps only the root view and bind does no lookups.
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

public final class ItemListFooterFileSetttingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemListFooterFileSetttingBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListFooterFileSetttingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListFooterFileSetttingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Setting attachToParent with a null parent throws from addView.
    View root = inflater.inflate(R.layout.item_list_footer_file_settting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListFooterFileSetttingBinding bind(@NonNull View rootView) {
    // A null view fails here with the message "rootView" instead of producing a holder with a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new ItemListFooterFileSetttingBinding((ConstraintLayout) rootView);
  }
}
