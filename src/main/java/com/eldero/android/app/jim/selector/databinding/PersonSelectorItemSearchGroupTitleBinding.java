/*
 * Binds the person_selector_item_search_group_title layout, a ConstraintLayout root holding a
 * tv_title text view. inflate builds the tree and passes its root to bind. bind first finds
 * tv_title and only then casts the root, so a missing title throws a NullPointerException naming
 * tv_title before the root's type is checked. Unlike the root, only the title is exposed as a
 * public field.
 */
package com.eldero.android.app.jim.selector.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.selector.R;

import androidx.viewbinding.ViewBinding;

public final class PersonSelectorItemSearchGroupTitleBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * The only public view field; the root can only be reached through getRoot.
   */
  public final MaterialTextView tvTitle;

  private PersonSelectorItemSearchGroupTitleBinding(ConstraintLayout rootView,
      MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PersonSelectorItemSearchGroupTitleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PersonSelectorItemSearchGroupTitleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation, so attachToParent true requires a non-null parent; a
    // non-null parent with false only supplies layout params.
    View root = inflater.inflate(R.layout.person_selector_item_search_group_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PersonSelectorItemSearchGroupTitleBinding bind(View rootView) {
    int id;
    // Only one lookup is made here, so on a break id always holds R.id.tv_title.
    missingId: {
      id = R.id.tv_title;
      MaterialTextView tvTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast happens only after tv_title is found, so a non-ConstraintLayout root fails
      // here with ClassCastException.
      return new PersonSelectorItemSearchGroupTitleBinding((ConstraintLayout) rootView, tvTitle);
    }
    // getResourceName maps the ID to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
