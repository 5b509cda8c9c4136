/*
 * Binds the chat-record "ding" status layout: a RelativeLayout root holding a horizontal divider
 * and two status texts, one IMTextView for groups and one MaterialTextView for single chats.
 * inflate produces the view tree and passes its root to bind. bind checks the three ids in order
 * and either builds the binding or throws for the first id it cannot find. The root is cast to
 * RelativeLayout only after all children are found.
 */
package com.eldero.android.app.jim.im.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.base.widgets.IMTextView;
import com.eldero.android.app.jim.im.R;

import androidx.viewbinding.ViewBinding;

public final class ImIncludeChatRecordDingBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final View horizontalDivider;

  public final IMTextView tvDingStatusForGroup;

  public final MaterialTextView tvDingStatusForSingle;

  private ImIncludeChatRecordDingBinding(RelativeLayout rootView, View horizontalDivider,
      IMTextView tvDingStatusForGroup, MaterialTextView tvDingStatusForSingle) {
    this.rootView = rootView;
    this.horizontalDivider = horizontalDivider;
    this.tvDingStatusForGroup = tvDingStatusForGroup;
    this.tvDingStatusForSingle = tvDingStatusForSingle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ImIncludeChatRecordDingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ImIncludeChatRecordDingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root for bind. Attaching is done
    // below, only when requested, and only with a non-null parent.
    View root = inflater.inflate(R.layout.im_include_chat_record_ding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImIncludeChatRecordDingBinding bind(View rootView) {
    // On the first missing view, leave the block and report its resource name.
    int id;
    missingId: {
      id = R.id.horizontal_divider;
      // The divider is taken as a plain View, so whatever widget type carries this id is accepted.
      View horizontalDivider = ViewBindings.findChildViewById(rootView, id);
      if (horizontalDivider == null) {
        break missingId;
      }

      id = R.id.tv_ding_status_for_group;
      // The group and single status views are cast to different types. Swapping their widget types
      // in the layout would make these casts throw ClassCastException, not the missing-view
      // exception.
      IMTextView tvDingStatusForGroup = (IMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDingStatusForGroup == null) {
        break missingId;
      }

      id = R.id.tv_ding_status_for_single;
      MaterialTextView tvDingStatusForSingle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDingStatusForSingle == null) {
        break missingId;
      }

      return new ImIncludeChatRecordDingBinding((RelativeLayout) rootView, horizontalDivider,
          tvDingStatusForGroup, tvDingStatusForSingle);
    }
    // id still holds the failing lookup's id. With the divider present but
    // tv_ding_status_for_group absent, the message names tv_ding_status_for_group.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
