/*
 * Wraps the search include layout, a ConstraintLayout root holding one JmEditText, and exposes the
 * root as both rootView and clSearch and the field as etSearch. inflate builds the layout from its
 * resource and routes the result through bind, which also accepts an already inflated view. When
 * the edit text is absent, bind throws before any instance is created.
 */
package com.eldero.android.app.jim.base.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.app.jim.base.R;
import com.eldero.android.app.jim.widgets.edittext.JmEditText;

import androidx.viewbinding.ViewBinding;

public final class BaseIncludeSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView. The root is cast once for this field and once for the constructor
   * argument.
   */
  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final JmEditText etSearch;

  private BaseIncludeSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSearch, @NonNull JmEditText etSearch) {
    this.rootView = rootView;
    this.clSearch = clSearch;
    this.etSearch = etSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseIncludeSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseIncludeSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. Attaching is done by addView below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.base_include_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseIncludeSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // A root that is not a ConstraintLayout fails here with ClassCastException, before the child
      // lookup runs.
      ConstraintLayout clSearch = (ConstraintLayout) rootView;

      // Only one child is required, so any missing-view error from this method names et_search.
      id = R.id.et_search;
      JmEditText etSearch = (JmEditText) ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      return new BaseIncludeSearchBinding((ConstraintLayout) rootView, clSearch, etSearch);
    }
    // Resolves the id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
