/*
 * Gives typed access to the im_include_chat_search_forward_content layout: name and time text
 * views plus an included view held as an ImIncludeChatRecordForwardBinding. inflate and bind
 * follow one path: the root is inflated, the included view is found and delegated, then the two
 * texts are found. Any absent view ends in a NullPointerException naming its id.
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

public final class ImIncludeChatSearchForwardContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImIncludeChatRecordForwardBinding imChatRecordForward;

  @NonNull
  public final AppCompatTextView tvMsgListName;

  @NonNull
  public final AppCompatTextView tvMsgListTime;

  private ImIncludeChatSearchForwardContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImIncludeChatRecordForwardBinding imChatRecordForward,
      @NonNull AppCompatTextView tvMsgListName, @NonNull AppCompatTextView tvMsgListTime) {
    this.rootView = rootView;
    this.imChatRecordForward = imChatRecordForward;
    this.tvMsgListName = tvMsgListName;
    this.tvMsgListTime = tvMsgListTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImIncludeChatSearchForwardContentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params on the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImIncludeChatSearchForwardContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed over only for layout params and the adding happens below.
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.im_include_chat_search_forward_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImIncludeChatSearchForwardContentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.im_chat_record_forward;
      View imChatRecordForward = ViewBindings.findChildViewById(rootView, id);
      if (imChatRecordForward == null) {
        break missingId;
      }
      // Exceptions from the nested bind are not caught here and leave before the texts are looked
      // up.
      ImIncludeChatRecordForwardBinding binding_imChatRecordForward = ImIncludeChatRecordForwardBinding.bind(imChatRecordForward);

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

      // The root cast comes last, so a root that is not a ConstraintLayout is only noticed after
      // all children were found.
      return new ImIncludeChatSearchForwardContentBinding((ConstraintLayout) rootView,
          binding_imChatRecordForward, tvMsgListName, tvMsgListTime);
    }
    // With the included view and name found but no time text, id still holds
    // R.id.tv_msg_list_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
