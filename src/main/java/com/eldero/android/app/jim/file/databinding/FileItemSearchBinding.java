/*
 * Binds the search bar layout, whose only required child is the et_search text field; the file
 * setting screen also uses it to wrap its included search_view.
 */
package com.eldero.android.app.jim.file.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.app.jim.file.R;
import com.eldero.android.app.jim.widgets.edittext.JmEditText;

import androidx.viewbinding.ViewBinding;

public final class FileItemSearchBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's JmEditText, so the cast in bind requires that class or a subclass in the
   * layout.
   */
  public final JmEditText etSearch;

  private FileItemSearchBinding(@NonNull ConstraintLayout rootView, @NonNull JmEditText etSearch) {
    this.rootView = rootView;
    this.etSearch = etSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout root is what gets bound, then adds it to parent only when
    // asked.
    View root = inflater.inflate(R.layout.file_item_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileItemSearchBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.Id.et_search;
      JmEditText etSearch = (JmEditText) ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      // The root is cast without a lookup and must be a ConstraintLayout.
      return new FileItemSearchBinding((ConstraintLayout) rootView, etSearch);
    }
    // When et_search is missing, id still equals R.Id.et_search and its resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
