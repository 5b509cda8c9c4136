/*
 * Wraps the im_include_chat_record_jms_card layout, a rounded constraint container holding a
 * divider, a RecyclerView for actions and three text views. Both inflate overloads end in bind,
 * which looks up the five children in a fixed order and returns a binding only when all are found.
 * The root itself is not checked until the constructor call casts it.
 */
package com.eldero.android.app.jim.im.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.app.jim.im.R;
import com.eldero.android.app.jim.widgets.layout.JmRoundConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ImIncludeChatRecordJmsCardBinding implements ViewBinding {
  private final JmRoundConstraintLayout rootView;

  public final RecyclerView rvActions;

  public final TextView tvContent;

  public final TextView tvTitle;

  public final TextView tvType;

  /**
   * Typed as plain View, so bind accepts any view class carrying the divider_view id without a
   * cast.
   */
  public final View dividerView;

  private ImIncludeChatRecordJmsCardBinding(JmRoundConstraintLayout rootView,
      View dividerView, RecyclerView rvActions, TextView tvContent,
      TextView tvTitle, TextView tvType) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.rvActions = rvActions;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  @Override
  public JmRoundConstraintLayout getRoot() {
    return rootView;
  }

  public static ImIncludeChatRecordJmsCardBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and the caller
    // must supply them when adding it.
    return inflate(inflater, null, false);
  }

  public static ImIncludeChatRecordJmsCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.im_include_chat_record_jms_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImIncludeChatRecordJmsCardBinding bind(View rootView) {
    int id;
    missingId: {
      // Lookups run divider, actions, content, title, type; id is overwritten before each, so if
      // both tv_title and tv_type are absent the exception names tv_title, the first one reached.
      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.rv_actions;
      RecyclerView rvActions = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvActions == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The cast of rootView happens only after every child is found, so a root of the wrong type
      // is reported as ClassCastException, not as a missing id.
      return new ImIncludeChatRecordJmsCardBinding((JmRoundConstraintLayout) rootView, dividerView,
          rvActions, tvContent, tvTitle, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
