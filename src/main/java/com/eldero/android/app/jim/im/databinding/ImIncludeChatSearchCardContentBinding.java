/*
 * Gives typed access to the im_include_chat_search_card_content layout: name and time text views
 * plus an included view whose children come from ImIncludeChatSearchCardBinding. bind resolves
 * that view first and delegates it, then finds the two texts. An instance is built only when all
 * three exist, so no public field is ever null.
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

public final class ImIncludeChatSearchCardContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImIncludeChatSearchCardBinding imChatRecordCard;

  @NonNull
  public final AppCompatTextView tvMsgListName;

  @NonNull
  public final AppCompatTextView tvMsgListTime;

  private ImIncludeChatSearchCardContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImIncludeChatSearchCardBinding imChatRecordCard,
      @NonNull AppCompatTextView tvMsgListName, @NonNull AppCompatTextView tvMsgListTime) {
    this.rootView = rootView;
    this.imChatRecordCard = imChatRecordCard;
    this.tvMsgListName = tvMsgListName;
    this.tvMsgListTime = tvMsgListTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImIncludeChatSearchCardContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the root has no parent layout params until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImIncludeChatSearchCardContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the new root, not the parent. The later addView
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.im_include_chat_search_card_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImIncludeChatSearchCardContentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.im_chat_record_card;
      View imChatRecordCard = ViewBindings.findChildViewById(rootView, id);
      if (imChatRecordCard == null) {
        break missingId;
      }
      // ImIncludeChatSearchCardBinding.bind casts the included view to ConstraintLayout and
      // requires its five children. A card without iv_avatar, say, throws from there naming
      // iv_avatar, before tv_msg_list_name is checked.
      ImIncludeChatSearchCardBinding binding_imChatRecordCard = ImIncludeChatSearchCardBinding.bind(imChatRecordCard);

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

      return new ImIncludeChatSearchCardContentBinding((ConstraintLayout) rootView,
          binding_imChatRecordCard, tvMsgListName, tvMsgListTime);
    }
    // Only break statements reach here, and id names the one lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
