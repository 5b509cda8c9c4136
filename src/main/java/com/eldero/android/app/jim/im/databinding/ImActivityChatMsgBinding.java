/*
 * Binds the chat message screen layout to typed view fields. The inflate overloads build the view
 * tree from R.layout.im_activity_chat_msg and pass its root to bind. bind finds each required
 * child by id, and for the top toolbar, bottom toolbar and live sections it calls that section's
 * own bind to build a nested binding. The finished object holds only final references that are set
 * once. A missing required view makes bind throw instead of returning a partial binding.
 */
package com.eldero.android.app.jim.im.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.app.jim.im.R;
import com.eldero.android.app.jim.im.ui.widget.BulletinTopBanner;
import com.eldero.android.platform.recyclerviewx.PageRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class ImActivityChatMsgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BulletinTopBanner bulletinTopBanner;

  /**
   * Reading through this nested binding reaches the included layout's children, for example
   * includeBottomToolbar.kbxvChatMsg, without a second lookup.
   */
  @NonNull
  public final ImChatMsgAppBottomToolbarBinding includeBottomToolbar;

  @NonNull
  public final ImChatMsgAppLiveBinding includeLive;

  @NonNull
  public final ImChatMsgAppTopToolbarBinding includeTopToolbar;

  @NonNull
  public final PageRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvChatMsg;

  /**
   * Private, so instances come only from bind, after every lookup has returned non-null.
   */
  private ImActivityChatMsgBinding(@NonNull ConstraintLayout rootView,
      @NonNull BulletinTopBanner bulletinTopBanner,
      @NonNull ImChatMsgAppBottomToolbarBinding includeBottomToolbar,
      @NonNull ImChatMsgAppLiveBinding includeLive,
      @NonNull ImChatMsgAppTopToolbarBinding includeTopToolbar,
      @NonNull PageRefreshLayout refreshLayout, @NonNull RecyclerView rvChatMsg) {
    this.rootView = rootView;
    this.bulletinTopBanner = bulletinTopBanner;
    this.includeBottomToolbar = includeBottomToolbar;
    this.includeLive = includeLive;
    this.includeTopToolbar = includeTopToolbar;
    this.refreshLayout = refreshLayout;
    this.rvChatMsg = rvChatMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImActivityChatMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImActivityChatMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater create the root's layout params
    // from the parent without adding it. The addView below then attaches it, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.im_activity_chat_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImActivityChatMsgBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bulletin_top_banner;
      BulletinTopBanner bulletinTopBanner = (BulletinTopBanner) ViewBindings.findChildViewById(rootView, id);
      if (bulletinTopBanner == null) {
        break missingId;
      }

      id = R.id.include_bottom_toolbar;
      View includeBottomToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeBottomToolbar == null) {
        break missingId;
      }
      // The include is bound right away. If a view inside the bottom toolbar is missing, its own
      // bind throws with that inner id, and include_live and the later ids are never checked.
      ImChatMsgAppBottomToolbarBinding binding_includeBottomToolbar = ImChatMsgAppBottomToolbarBinding.bind(includeBottomToolbar);

      id = R.id.include_live;
      View includeLive = ViewBindings.findChildViewById(rootView, id);
      if (includeLive == null) {
        break missingId;
      }
      ImChatMsgAppLiveBinding binding_includeLive = ImChatMsgAppLiveBinding.bind(includeLive);

      id = R.id.include_top_toolbar;
      View includeTopToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeTopToolbar == null) {
        break missingId;
      }
      ImChatMsgAppTopToolbarBinding binding_includeTopToolbar = ImChatMsgAppTopToolbarBinding.bind(includeTopToolbar);

      id = R.id.refresh_layout;
      PageRefreshLayout refreshLayout = (PageRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_chat_msg;
      RecyclerView rvChatMsg = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvChatMsg == null) {
        break missingId;
      }

      // Runs only when all six lookups succeed. The cast needs the inflated root to be a
      // ConstraintLayout, or it throws ClassCastException.
      return new ImActivityChatMsgBinding((ConstraintLayout) rootView, bulletinTopBanner,
          binding_includeBottomToolbar, binding_includeLive, binding_includeTopToolbar,
          refreshLayout, rvChatMsg);
    }
    // getResourceName gives the full package:type/entry form, so a missing list ends the message
    // with id/rv_chat_msg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
