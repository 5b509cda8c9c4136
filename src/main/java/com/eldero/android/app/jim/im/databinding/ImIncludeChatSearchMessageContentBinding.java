/*
 * Inflates or wraps one chat search message row and keeps its content, name and time text views as
 * final fields for callers to fill. Both inflate overloads end in bind, the only caller of the
 * private constructor, so every instance holds three non-null views. If a required view is
 * missing, bind throws a NullPointerException naming that view's resource.
 */
package com.eldero.android.app.jim.im.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.app.jim.base.widgets.IMTextView;
import com.eldero.android.app.jim.im.R;

import androidx.viewbinding.ViewBinding;

public final class ImIncludeChatSearchMessageContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IMTextView tvMsgListContent;

  @NonNull
  public final AppCompatTextView tvMsgListName;

  @NonNull
  public final AppCompatTextView tvMsgListTime;

  private ImIncludeChatSearchMessageContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull IMTextView tvMsgListContent, @NonNull AppCompatTextView tvMsgListName,
      @NonNull AppCompatTextView tvMsgListTime) {
    this.rootView = rootView;
    this.tvMsgListContent = tvMsgListContent;
    this.tvMsgListName = tvMsgListName;
    this.tvMsgListTime = tvMsgListTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImIncludeChatSearchMessageContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false, so parent only supplies layout params
   * and the root is added by hand when asked. parent must be non-null when attachToParent is true,
   * or addView throws NullPointerException.
   */
  @NonNull
  public static ImIncludeChatSearchMessageContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.im_include_chat_search_message_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImIncludeChatSearchMessageContentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id to the error below.
    int id;
    // findChildViewById searches the children of rootView, not rootView itself, and gives null
    // when rootView is not a ViewGroup.
    missingId: {
      // Lookups run in field order, so the error names the first missing view. With only
      // tv_msg_list_name gone, id still holds that id when the break fires.
      id = R.id.tv_msg_list_content;
      // A view that has this id but another class fails here with ClassCastException, not with the
      // missing-view error.
      IMTextView tvMsgListContent = (IMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMsgListContent == null) {
        break missingId;
      }

      id = R.id.tv_msg_list_name;
      AppCompatTextView tvMsgListName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMsgListName == null) {
        break missingId;
      }

      id = R.id.tv_msg_list_time;
      AppCompatTextView tvMsgListTime = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMsgListTime == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException.
      return new ImIncludeChatSearchMessageContentBinding((ConstraintLayout) rootView,
          tvMsgListContent, tvMsgListName, tvMsgListTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
