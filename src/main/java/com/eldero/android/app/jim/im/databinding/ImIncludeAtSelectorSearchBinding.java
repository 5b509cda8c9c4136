/*
 * Binds the search bar included in the @-selector screen and exposes its JmEditText. bind needs an
 * et_search child under a ConstraintLayout root and throws otherwise. ImFragmentAtSelectorBinding
 * calls bind on the include's root, while inflate serves standalone use.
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
import com.eldero.android.app.jim.widgets.edittext.JmEditText;

import androidx.viewbinding.ViewBinding;

public final class ImIncludeAtSelectorSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final JmEditText etSearch;

  private ImIncludeAtSelectorSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull JmEditText etSearch) {
    this.rootView = rootView;
    this.etSearch = etSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImIncludeAtSelectorSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImIncludeAtSelectorSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the root is attached below when attachToParent is
    // true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.im_include_at_selector_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImIncludeAtSelectorSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the exception can name the missing view.
    int id;
    // With a single lookup, any break here reports et_search.
    missingId: {
      id = R.id.et_search;
      JmEditText etSearch = (JmEditText) ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs after et_search is found, so a wrong root type gives
      // ClassCastException instead of the missing-view message.
      return new ImIncludeAtSelectorSearchBinding((ConstraintLayout) rootView, etSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
