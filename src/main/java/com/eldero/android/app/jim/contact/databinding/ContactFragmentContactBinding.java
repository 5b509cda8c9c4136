/*
 * Gives typed access to the views of the contact_fragment_contact layout, whose root is a
 * ConstraintLayout. inflate creates the view tree, and bind resolves four required children by id
 * in turn: the search bar include, the app top-toolbar include, the page refresh layout and the
 * contact RecyclerView. The two includes are wrapped in their own bindings. If any lookup returns
 * null, bind stops there and throws a NullPointerException naming that view's resource.
 */
package com.eldero.android.app.jim.contact.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.app.jim.base.databinding.BaseIncludeSearchBinding;
import com.eldero.android.app.jim.contact.R;
import com.eldero.android.platform.recyclerviewx.PageRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class ContactFragmentContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from the view with id include_search_bar, not include_search as on the hierarchy
   * screens.
   */
  @NonNull
  public final BaseIncludeSearchBinding includeSearchBar;

  /**
   * Uses the app top-toolbar binding rather than the back-and-close toolbar.
   */
  @NonNull
  public final ContactItemAppTopToolbarBinding includeTopToolbar;

  @NonNull
  public final PageRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvContact;

  private ContactFragmentContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseIncludeSearchBinding includeSearchBar,
      @NonNull ContactItemAppTopToolbarBinding includeTopToolbar,
      @NonNull PageRefreshLayout refreshLayout, @NonNull RecyclerView rvContact) {
    this.rootView = rootView;
    this.includeSearchBar = includeSearchBar;
    this.includeTopToolbar = includeTopToolbar;
    this.refreshLayout = refreshLayout;
    this.rvContact = rvContact;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactFragmentContactBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller adds the root to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactFragmentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.contact_fragment_contact, parent, false);
    // Requires a non-null parent when true; a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactFragmentContactBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.include_search_bar;
      View includeSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (includeSearchBar == null) {
        break missingId;
      }
      BaseIncludeSearchBinding binding_includeSearchBar = BaseIncludeSearchBinding.bind(includeSearchBar);

      id = R.id.include_top_toolbar;
      View includeTopToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeTopToolbar == null) {
        break missingId;
      }
      // The include is bound only after its null check, so a missing toolbar is reported by its
      // own id.
      ContactItemAppTopToolbarBinding binding_includeTopToolbar = ContactItemAppTopToolbarBinding.bind(includeTopToolbar);

      id = R.id.refresh_layout;
      PageRefreshLayout refreshLayout = (PageRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Checked last, so when rv_contact and refresh_layout are both missing the message names
      // refresh_layout.
      id = R.id.rv_contact;
      RecyclerView rvContact = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvContact == null) {
        break missingId;
      }

      // Casts the root; a root that is not a ConstraintLayout throws ClassCastException.
      return new ContactFragmentContactBinding((ConstraintLayout) rootView, binding_includeSearchBar,
          binding_includeTopToolbar, refreshLayout, rvContact);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
