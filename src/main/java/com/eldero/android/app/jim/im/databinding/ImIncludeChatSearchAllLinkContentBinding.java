/*
 * Gives typed access to the im_include_chat_search_all_link_content layout: name and time text
 * views plus an included block bound by ImIncludeChatSearchLinkBinding. bind finds the block first
 * and hands it to that class, whose own bind checks eight further children; it then finds the two
 * texts here. Every public field is non-null once an instance exists.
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

public final class ImIncludeChatSearchAllLinkContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImIncludeChatSearchLinkBinding includeMsgListContent;

  @NonNull
  public final AppCompatTextView tvMsgListName;

  @NonNull
  public final AppCompatTextView tvMsgListTime;

  private ImIncludeChatSearchAllLinkContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImIncludeChatSearchLinkBinding includeMsgListContent,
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
  public static ImIncludeChatSearchAllLinkContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImIncludeChatSearchAllLinkContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach as false keeps the return value the new root rather than the parent, which
    // bind relies on. Attaching with a null parent throws at addView.
    View root = inflater.inflate(R.layout.im_include_chat_search_all_link_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImIncludeChatSearchAllLinkContentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.include_msg_list_content;
      View includeMsgListContent = ViewBindings.findChildViewById(rootView, id);
      if (includeMsgListContent == null) {
        break missingId;
      }
      // ImIncludeChatSearchLinkBinding.bind casts the included view to FrameLayout and needs all
      // eight of its children. A partial block therefore throws from there, naming its own absent
      // id, before the texts below are checked.
      ImIncludeChatSearchLinkBinding binding_includeMsgListContent = ImIncludeChatSearchLinkBinding.bind(includeMsgListContent);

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

      return new ImIncludeChatSearchAllLinkContentBinding((ConstraintLayout) rootView,
          binding_includeMsgListContent, tvMsgListName, tvMsgListTime);
    }
    // getResourceName turns the int id into its full resource name for the message, e.g. the name
    // of tv_msg_list_name when only that text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
