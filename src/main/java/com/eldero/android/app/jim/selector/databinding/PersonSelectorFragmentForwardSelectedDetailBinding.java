/*
 * Wraps the person_selector_fragment_forward_selected_detail layout: a LinearLayoutCompat root
 * holding a recycler view and an included toolbar with a close control, exposed through its own
 * nested binding. inflate creates the layout and passes its root to bind. bind finds both children
 * by id and returns an instance only if both are present, otherwise it throws naming the first
 * missing one.
 */
package com.eldero.android.app.jim.selector.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.app.jim.selector.R;

import androidx.viewbinding.ViewBinding;

public final class PersonSelectorFragmentForwardSelectedDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rvSelector;

  @NonNull
  public final PersonSelectorIncludeTopToolbarWithCloseOperationBinding topToolbar;

  private PersonSelectorFragmentForwardSelectedDetailBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvSelector,
      @NonNull PersonSelectorIncludeTopToolbarWithCloseOperationBinding topToolbar) {
    this.rootView = rootView;
    this.rvSelector = rvSelector;
    this.topToolbar = topToolbar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonSelectorFragmentForwardSelectedDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonSelectorFragmentForwardSelectedDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with false applies the parent's layout params without attaching, so the
    // inflated root itself is what bind receives.
    View root = inflater.inflate(R.layout.person_selector_fragment_forward_selected_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonSelectorFragmentForwardSelectedDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If top_toolbar is absent, rv_selector is found first, and the break leaves id at
    // R.id.top_toolbar for the message.
    missingId: {
      id = R.id.rv_selector;
      RecyclerView rvSelector = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSelector == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      View topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }
      // The include's own bind resolves the toolbar's children and can throw its own missing-view
      // error.
      PersonSelectorIncludeTopToolbarWithCloseOperationBinding binding_topToolbar = PersonSelectorIncludeTopToolbarWithCloseOperationBinding.bind(topToolbar);

      // Requires the layout's top-level view to be a LinearLayoutCompat.
      return new PersonSelectorFragmentForwardSelectedDetailBinding((LinearLayoutCompat) rootView,
          rvSelector, binding_topToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
