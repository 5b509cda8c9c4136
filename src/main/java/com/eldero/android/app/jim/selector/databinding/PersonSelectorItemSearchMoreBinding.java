/*
 * Binds the person_selector_item_search_more layout to typed final fields: a ConstraintLayout root
 * holding an arrow image, a title text and a bottom line view. Both inflate overloads inflate the
 * layout and pass the new root to bind. A root that is already inflated can be passed to bind
 * directly. bind casts the root, looks up each child by id in a fixed order, and builds the
 * instance only when all three children are found. Otherwise it throws, naming the first id that
 * was missing.
 */
package com.eldero.android.app.jim.selector.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.selector.R;

import androidx.viewbinding.ViewBinding;

public final class PersonSelectorItemSearchMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, because bind stores the one cast root in both fields.
   */
  @NonNull
  public final ConstraintLayout clItemSearchMore;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final View viewBottomLine;

  private PersonSelectorItemSearchMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemSearchMore, @NonNull AppCompatImageView ivArrow,
      @NonNull MaterialTextView tvTitle, @NonNull View viewBottomLine) {
    this.rootView = rootView;
    this.clItemSearchMore = clItemSearchMore;
    this.ivArrow = ivArrow;
    this.tvTitle = tvTitle;
    this.viewBottomLine = viewBottomLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonSelectorItemSearchMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonSelectorItemSearchMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create fitting layout params. Attaching is
    // done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.person_selector_item_search_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonSelectorItemSearchMoreBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException, not the missing-id error.
      ConstraintLayout clItemSearchMore = (ConstraintLayout) rootView;

      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_bottom_line;
      View viewBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomLine == null) {
        break missingId;
      }

      return new PersonSelectorItemSearchMoreBinding((ConstraintLayout) rootView, clItemSearchMore,
          ivArrow, tvTitle, viewBottomLine);
    }
    // id still holds the value set just before the failed lookup. For example, if view_bottom_line
    // is absent, the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
