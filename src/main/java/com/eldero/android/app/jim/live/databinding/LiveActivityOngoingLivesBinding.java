/*
 * Wraps the inflated ongoing-lives screen and holds direct references to its toolbar include,
 * refresh layout and list. Callers get an instance through inflate or bind. inflate never lets the
 * inflater attach the view; it adds the root to the parent itself when asked, then hands the root
 * to bind. bind looks up each required child by id in a fixed order and throws on the first one
 * missing, so every public field is non-null once construction succeeds.
 */
package com.eldero.android.app.jim.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldero.android.app.jim.base.databinding.BaseIncludeTopToolbarBinding;
import com.eldero.android.app.jim.live.R;
import com.eldero.android.platform.recyclerviewx.PageRefreshLayout;

/**
 * Binding for R.layout.live_activity_ongoing_lives: the top toolbar, and the list of ongoing lives
 * inside its refresh layout.
 */
public final class LiveActivityOngoingLivesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed binding for the included toolbar layout, built from the include's root view during bind.
   */
  @NonNull
  public final BaseIncludeTopToolbarBinding includeTopToolbar;

  @NonNull
  public final PageRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvLives;

  private LiveActivityOngoingLivesBinding(@NonNull LinearLayout rootView,
      @NonNull BaseIncludeTopToolbarBinding includeTopToolbar,
      @NonNull PageRefreshLayout refreshLayout, @NonNull RecyclerView rvLives) {
    this.rootView = rootView;
    this.includeTopToolbar = includeTopToolbar;
    this.refreshLayout = refreshLayout;
    this.rvLives = rvLives;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveActivityOngoingLivesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveActivityOngoingLivesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflater returns the layout's own root rather than the parent,
    // and bind needs that root.
    View root = inflater.inflate(R.layout.live_activity_ongoing_lives, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveActivityOngoingLivesBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the view that was not found,
    // so the message below names that id's resource.
    missingId: {
      id = R.id.include_top_toolbar;
      View includeTopToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeTopToolbar == null) {
        break missingId;
      }
      BaseIncludeTopToolbarBinding binding_includeTopToolbar = BaseIncludeTopToolbarBinding.bind(includeTopToolbar);

      id = R.id.refresh_layout;
      PageRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_lives;
      RecyclerView rvLives = ViewBindings.findChildViewById(rootView, id);
      if (rvLives == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; binding a view of any other type
      // throws ClassCastException.
      return new LiveActivityOngoingLivesBinding((LinearLayout) rootView, binding_includeTopToolbar,
          refreshLayout, rvLives);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
