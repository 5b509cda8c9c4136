/*
 * Binds the call-history layout, whose root is a SmartRefreshLayout wrapping the call-list
 * RecyclerView. bind needs only one child lookup because the refresh layout is the root itself.
 */
package com.eldero.android.jmeeting.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.jmeeting.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

@SuppressWarnings("unused")
public final class FragmentCallHistoryBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvCallList;

  private FragmentCallHistoryBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvCallList) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvCallList = rvCallList;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCallHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCallHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_call_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCallHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // refreshLayout is the root cast, not a search result, so it and getRoot() are the same
      // instance and it has no id check of its own.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.rv_call_list;
      // rv_call_list is the only required child. If it is absent, the break sends control to the
      // exception with id still set to rv_call_list.
      RecyclerView rvCallList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvCallList == null) {
        break missingId;
      }

      return new FragmentCallHistoryBinding((SmartRefreshLayout) rootView, refreshLayout,
          rvCallList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
