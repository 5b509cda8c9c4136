/*
 * Gives typed access to the im_include_chat_search_all_file_content layout: two text views and an
 * included view whose own children are held by a nested ImItemChatSearchAllItemFileBinding.
 * inflate builds the root and hands it to bind. bind resolves the included view, wraps it, then
 * finds the two texts, and builds the instance only when all three exist.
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

import com.eldero.android.app.jim.im.R;

import androidx.viewbinding.ViewBinding;

public final class ImIncludeChatSearchAllFileContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImItemChatSearchAllItemFileBinding includeMsgListContent;

  @NonNull
  public final AppCompatTextView tvMsgListName;

  @NonNull
  public final AppCompatTextView tvMsgListTime;

  private ImIncludeChatSearchAllFileContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImItemChatSearchAllItemFileBinding includeMsgListContent,
      @NonNull AppCompatTextView tvMsgListName, @NonNull AppCompatTextView tvMsgListTime) {
    this.rootView = rootView;
    this.includeMsgListContent = includeMsgListContent;
    this.tvMsgListName = tvMsgListName;
    this.tvMsgListTime = tvMsgListTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImIncludeChatSearchAllFileContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImIncludeChatSearchAllFileContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.im_include_chat_search_all_file_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImIncludeChatSearchAllFileContentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.include_msg_list_content;
      View includeMsgListContent = ViewBindings.findChildViewById(rootView, id);
      if (includeMsgListContent == null) {
        break missingId;
      }
      // The nested bind runs before the name and time lookups, so any exception it throws leaves
      // this method before those are checked.
      ImItemChatSearchAllItemFileBinding binding_includeMsgListContent = ImItemChatSearchAllItemFileBinding.bind(includeMsgListContent);

      id = R.id.tv_msg_list_name;
      // A view with this id but another class fails the cast with ClassCastException instead of
      // reaching the missing-view branch.
      AppCompatTextView tvMsgListName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMsgListName == null) {
        break missingId;
      }

      id = R.id.tv_msg_list_time;
      AppCompatTextView tvMsgListTime = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMsgListTime == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a root that is not a ConstraintLayout
      // is reported only when every child is present.
      return new ImIncludeChatSearchAllFileContentBinding((ConstraintLayout) rootView,
          binding_includeMsgListContent, tvMsgListName, tvMsgListTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
