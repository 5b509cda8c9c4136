/*
 * Binds the message-search result page: a ConstraintLayout holding a result-count label, a
 * divider, and a PageRefreshLayout with the message list. Unlike the other search pages, the
 * refresh layout is a child found by id rather than the root. bind makes four lookups in order and
 * throws naming the first absent view; inflate builds the tree and passes it to bind.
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

import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.im.R;
import com.eldero.android.platform.recyclerviewx.PageRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class ImFragmentChatSearchMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id under the root, so it is a different object from getRoot().
   */
  @NonNull
  public final PageRefreshLayout refreshLayout;

  /**
   * Looked up from rootView, not from refreshLayout; the id search reaches it wherever it sits
   * under the root.
   */
  @NonNull
  public final RecyclerView rvMessageList;

  @NonNull
  public final MaterialTextView tvResultCount;

  @NonNull
  public final View vDivider;

  private ImFragmentChatSearchMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull PageRefreshLayout refreshLayout, @NonNull RecyclerView rvMessageList,
      @NonNull MaterialTextView tvResultCount, @NonNull View vDivider) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvMessageList = rvMessageList;
    this.tvResultCount = tvResultCount;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImFragmentChatSearchMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImFragmentChatSearchMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here; addView below attaches the root when requested
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.im_fragment_chat_search_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImFragmentChatSearchMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the exception can name the missing view.
    int id;
    missingId: {
      // refresh_layout is looked up first, so a layout lacking both it and rv_message_list reports
      // refresh_layout.
      id = R.id.refresh_layout;
      PageRefreshLayout refreshLayout = (PageRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_message_list;
      RecyclerView rvMessageList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvMessageList == null) {
        break missingId;
      }

      id = R.id.tv_result_count;
      MaterialTextView tvResultCount = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResultCount == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all four
      // lookups have succeeded.
      return new ImFragmentChatSearchMessageBinding((ConstraintLayout) rootView, refreshLayout,
          rvMessageList, tvResultCount, vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
