/*
 * Wraps the im_item_receive_chat_record_bulletin layout. inflate builds the tree from that layout,
 * and bind finds two included sub-layouts and a v_flicker view under a ConstraintLayout root. Each
 * included root is passed straight to the matching nested binding's bind, so the content and time
 * parts are exposed as typed bindings rather than raw views. Lookups run in the order content,
 * time, flicker, and stop at the first failure.
 */
package com.eldero.android.app.jim.im.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.app.jim.im.R;

import androidx.viewbinding.ViewBinding;

public final class ImItemReceiveChatRecordBulletinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding built from the include_content root, so callers reach its children
   * through this field.
   */
  @NonNull
  public final ImIncludeContentReceiveChatRecordBulletinBinding includeContent;

  @NonNull
  public final ImIncludeChatRecordTimeBinding includeTime;

  @NonNull
  public final View vFlicker;

  private ImItemReceiveChatRecordBulletinBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImIncludeContentReceiveChatRecordBulletinBinding includeContent,
      @NonNull ImIncludeChatRecordTimeBinding includeTime, @NonNull View vFlicker) {
    this.rootView = rootView;
    this.includeContent = includeContent;
    this.includeTime = includeTime;
    this.vFlicker = vFlicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImItemReceiveChatRecordBulletinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImItemReceiveChatRecordBulletinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The root is added to it below, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.im_item_receive_chat_record_bulletin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImItemReceiveChatRecordBulletinBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id to report it.
    int id;
    missingId: {
      id = R.id.include_content;
      View includeContent = ViewBindings.findChildViewById(rootView, id);
      if (includeContent == null) {
        break missingId;
      }
      // The nested bind runs right after the lookup and before include_time is looked for. If the
      // included layout lacks one of its own required views, that bind throws first, and its
      // message names the inner id.
      ImIncludeContentReceiveChatRecordBulletinBinding binding__includeContent = ImIncludeContentReceiveChatRecordBulletinBinding.bind(includeContent);

      id = R.id.include_time;
      View includeTime = ViewBindings.findChildViewById(rootView, id);
      if (includeTime == null) {
        break missingId;
      }
      // The time part goes through ImIncludeChatRecordTimeBinding, which the other receive-record
      // bindings here also use.
      ImIncludeChatRecordTimeBinding binding__includeTime = ImIncludeChatRecordTimeBinding.bind(includeTime);

      id = R.id.v_flicker;
      View vFlicker = ViewBindings.findChildViewById(rootView, id);
      if (vFlicker == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all three parts are found and bound.
      return new ImItemReceiveChatRecordBulletinBinding((ConstraintLayout) rootView,
          binding__includeContent, binding__includeTime, vFlicker);
    }
    // For example, if both includes bind but v_flicker is missing, id holds R.id.v_flicker. The
    // message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
