/*
 * Binds a layout whose root is a single MaterialTextView for a call-status message. There are no
 * children to look up, so tvCallMsg and getRoot() return the same view.
 */
package com.eldero.android.app.jim.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.im.R;

import androidx.viewbinding.ViewBinding;

public final class ImIncludeChatRecordCallStatusBinding implements ViewBinding {
  private final MaterialTextView rootView;

  public final MaterialTextView tvCallMsg;

  private ImIncludeChatRecordCallStatusBinding(MaterialTextView rootView,
      MaterialTextView tvCallMsg) {
    this.rootView = rootView;
    this.tvCallMsg = tvCallMsg;
  }

  @Override
  public MaterialTextView getRoot() {
    return rootView;
  }

  public static ImIncludeChatRecordCallStatusBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ImIncludeChatRecordCallStatusBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the text view itself, not the parent.
    // Adding it to parent is a separate, optional step.
    View root = inflater.inflate(R.layout.im_include_chat_record_call_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImIncludeChatRecordCallStatusBinding bind(View rootView) {
    // Without this check, casting null would succeed and yield a binding with null views. That
    // would only fail later, where the view is first used.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the only view in the layout, so the field is just the root cast to its concrete
    // type. A root of another type throws ClassCastException.
    MaterialTextView tvCallMsg = (MaterialTextView) rootView;

    return new ImIncludeChatRecordCallStatusBinding((MaterialTextView) rootView, tvCallMsg);
  }
}
