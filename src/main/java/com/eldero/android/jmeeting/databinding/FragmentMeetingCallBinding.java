/*
 * Binds the meeting-call layout: a ConstraintLayout root with a Material TabLayout for call
 * categories and a FrameLayout for the call list. bind finds both children, list first and then
 * tabs, before building the instance.
 */
package com.eldero.android.jmeeting.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.eldero.android.jmeeting.R;

@SuppressWarnings("unused")
public final class FragmentMeetingCallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flCallList;

  @NonNull
  public final TabLayout tlCallClassify;

  private FragmentMeetingCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flCallList, @NonNull TabLayout tlCallClassify) {
    this.rootView = rootView;
    this.flCallList = flCallList;
    this.tlCallClassify = tlCallClassify;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeetingCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; the caller owns placement of getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeetingCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_meeting_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeetingCallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_call_list;
      // fl_call_list is checked first, so when both children are absent the message names
      // fl_call_list, not tl_call_classify.
      FrameLayout flCallList = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flCallList == null) {
        break missingId;
      }

      id = R.id.tl_call_classify;
      // The cast needs the view under tl_call_classify to be a TabLayout or a subclass; any other
      // type throws ClassCastException here.
      TabLayout tlCallClassify = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tlCallClassify == null) {
        break missingId;
      }

      // The root cast runs only after both lookups succeed, so a root that is not a
      // ConstraintLayout fails with ClassCastException rather than the missing-view error.
      return new FragmentMeetingCallBinding((ConstraintLayout) rootView, flCallList, tlCallClassify);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
