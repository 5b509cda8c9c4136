/*
 * Wraps the activity_live_playback layout so callers get its root and five named child views as
 * typed fields instead of looking each one up by ID. Either inflate overload builds the view tree
 * and passes it to bind, which resolves every child once and fails fast if any is absent. Once
 * built, the fields never change, so callers can hold the binding for the life of the view.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.eldero.android.chat.R;
import com.eldero.android.widget.JmEditText;
import com.eldero.android.widget.JmTopBar;

/**
 * Each public field points at a view inside rootView, and all are set together by the private
 * constructor, so an instance exists only when every lookup succeeded.
 */
public final class ActivityLivePlaybackBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final JmEditText etSearchLive;

  public final FrameLayout flContainer;

  public final FrameLayout flSearchContainer;

  public final TabLayout tablayout;

  public final JmTopBar topToolbar;

  private ActivityLivePlaybackBinding(ConstraintLayout rootView,
      JmEditText etSearchLive, FrameLayout flContainer,
      FrameLayout flSearchContainer, TabLayout tablayout,
      JmTopBar topToolbar) {
    this.rootView = rootView;
    this.etSearchLive = etSearchLive;
    this.flContainer = flContainer;
    this.flSearchContainer = flSearchContainer;
    this.tablayout = tablayout;
    this.topToolbar = topToolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is inflated without any layout params from a container.
   */
  public static ActivityLivePlaybackBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityLivePlaybackBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false here lets the inflater use parent only to build layout params; attaching, when
    // asked for, is done by the explicit addView below.
    View root = inflater.inflate(R.layout.activity_live_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityLivePlaybackBinding bind(View rootView) {
    // id holds the view that was looked up last, so a failed lookup can be reported by name
    int id;
    // Lookups run in a fixed order, and the first null leaves the labeled block with id still set
    // to that view; e.g. if fl_container is absent, id equals R.id.fl_container and the message
    // names it.
    missingId: {
      id = R.id.et_search_live;
      JmEditText etSearchLive = (JmEditText) ViewBindings.findChildViewById(rootView, id);
      if (etSearchLive == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.fl_search_container;
      FrameLayout flSearchContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flSearchContainer == null) {
        break missingId;
      }

      id = R.id.tablayout;
      TabLayout tablayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      JmTopBar topToolbar = (JmTopBar) ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityLivePlaybackBinding((ConstraintLayout) rootView, etSearchLive,
          flContainer, flSearchContainer, tablayout, topToolbar);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
