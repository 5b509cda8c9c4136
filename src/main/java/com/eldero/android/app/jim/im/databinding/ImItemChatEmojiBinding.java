/*
 * Wraps a layout whose root is itself the only bound view, an ImageView, so bind does no child
 * lookups.
 */
package com.eldero.android.app.jim.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.eldero.android.app.jim.im.R;

import androidx.viewbinding.ViewBinding;

public final class ImItemChatEmojiBinding implements ViewBinding {
  private final ImageView rootView;

  public final ImageView itemEmoji;

  private ImItemChatEmojiBinding(ImageView rootView, ImageView itemEmoji) {
    this.rootView = rootView;
    this.itemEmoji = itemEmoji;
  }

  @Override
  public ImageView getRoot() {
    return rootView;
  }

  public static ImItemChatEmojiBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ImItemChatEmojiBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflated root is the ImageView, which bind receives directly.
    View root = inflater.inflate(R.layout.im_item_chat_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImItemChatEmojiBinding bind(View rootView) {
    // Explicit null check, since there is no child lookup to fail first; the message is just the
    // parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // itemEmoji and rootView are the same object; a root that is not an ImageView throws
    // ClassCastException here.
    ImageView itemEmoji = (ImageView) rootView;

    return new ImItemChatEmojiBinding((ImageView) rootView, itemEmoji);
  }
}
