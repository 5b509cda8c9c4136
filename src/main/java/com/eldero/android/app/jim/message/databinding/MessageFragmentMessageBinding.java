/*
 * Turns the inflated message_fragment_message tree into one object with typed references to its
 * collapsing header, the four included sections and the paged list. The inflate overloads build
 * the tree and hand it to bind. bind looks up each child by id in a fixed order and, for each
 * include, calls that layout's own bind, so the top toolbar in turn binds its avatar, menu and
 * status parts. A missing view stops binding with an exception naming its resource id, and a view
 * of the wrong type fails at its cast.
 */
package com.eldero.android.app.jim.message.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.app.jim.base.databinding.BaseIncludeSearchBinding;
import com.eldero.android.app.jim.message.R;
import com.eldero.android.platform.recyclerviewx.PageRefreshLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Typed view holder for message_fragment_message: a collapsing header (top toolbar, search bar,
 * shortcuts and notices) above the paged conversation list.
 */
public final class MessageFragmentMessageBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to CoordinatorLayout, so a root of any other
   * type throws ClassCastException there.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CollapsingToolbarLayout collapseBarMoreServices;

  /**
   * The include fields hold wrapper bindings, not raw views; each was built by its layout's own
   * bind, so that layout's required children were already checked.
   */
  @NonNull
  public final BaseIncludeSearchBinding includeSearchBar;

  @NonNull
  public final MessageItemShortcutBinding includeShortcut;

  @NonNull
  public final MessageItemSnackBarNoticeBinding includeSnackBarNotice;

  @NonNull
  public final MessageItemAppTopToolbarBinding includeTopToolbar;

  @NonNull
  public final PageRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvMessage;

  private MessageFragmentMessageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CollapsingToolbarLayout collapseBarMoreServices,
      @NonNull BaseIncludeSearchBinding includeSearchBar,
      @NonNull MessageItemShortcutBinding includeShortcut,
      @NonNull MessageItemSnackBarNoticeBinding includeSnackBarNotice,
      @NonNull MessageItemAppTopToolbarBinding includeTopToolbar,
      @NonNull PageRefreshLayout refreshLayout, @NonNull RecyclerView rvMessage) {
    this.rootView = rootView;
    this.collapseBarMoreServices = collapseBarMoreServices;
    this.includeSearchBar = includeSearchBar;
    this.includeShortcut = includeShortcut;
    this.includeSnackBarNotice = includeSnackBarNotice;
    this.includeTopToolbar = includeTopToolbar;
    this.refreshLayout = refreshLayout;
    this.rvMessage = rvMessage;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageFragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageFragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so the parent only supplies layout
    // params for the root; addView below attaches it when asked.
    View root = inflater.inflate(R.layout.message_fragment_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageFragmentMessageBinding bind(@NonNull View rootView) {
    // Each lookup stores its id here before searching, so after any break this names exactly the
    // first missing view.
    int id;
    missingId: {
      id = R.id.collapse_bar_more_services;
      CollapsingToolbarLayout collapseBarMoreServices = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (collapseBarMoreServices == null) {
        break missingId;
      }

      id = R.id.include_search_bar;
      View includeSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (includeSearchBar == null) {
        break missingId;
      }
      // The include's root is bound by its own class; if one of its inner views is missing, that
      // bind throws its own exception and the message below is never reached.
      BaseIncludeSearchBinding binding_includeSearchBar = BaseIncludeSearchBinding.bind(includeSearchBar);

      id = R.id.include_shortcut;
      View includeShortcut = ViewBindings.findChildViewById(rootView, id);
      if (includeShortcut == null) {
        break missingId;
      }
      MessageItemShortcutBinding binding_includeShortcut = MessageItemShortcutBinding.bind(includeShortcut);

      id = R.id.include_snack_bar_notice;
      View includeSnackBarNotice = ViewBindings.findChildViewById(rootView, id);
      if (includeSnackBarNotice == null) {
        break missingId;
      }
      MessageItemSnackBarNoticeBinding binding_includeSnackBarNotice = MessageItemSnackBarNoticeBinding.bind(includeSnackBarNotice);

      id = R.id.include_top_toolbar;
      View includeTopToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeTopToolbar == null) {
        break missingId;
      }
      MessageItemAppTopToolbarBinding binding_includeTopToolbar = MessageItemAppTopToolbarBinding.bind(includeTopToolbar);

      id = R.id.refresh_layout;
      PageRefreshLayout refreshLayout = (PageRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_message;
      RecyclerView rvMessage = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvMessage == null) {
        break missingId;
      }

      return new MessageFragmentMessageBinding((CoordinatorLayout) rootView, collapseBarMoreServices,
          binding_includeSearchBar, binding_includeShortcut, binding_includeSnackBarNotice,
          binding_includeTopToolbar, refreshLayout, rvMessage);
    }
    // Reached only through a break; getResourceName turns the int id into a full resource name for
    // the message, e.g. one ending in id/rv_message when the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
