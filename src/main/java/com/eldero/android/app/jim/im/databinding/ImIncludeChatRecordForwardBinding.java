/*
 * Holds typed references to the views of the im_include_chat_record_forward layout, a rounded
 * linear container with a title and a content text. Callers either inflate the layout through one
 * of the inflate overloads, which delegate to bind, or call bind on a view already inflated. bind
 * looks up each required child once and throws at the first one absent, so a returned binding
 * never has a null field.
 */
package com.eldero.android.app.jim.im.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldero.android.app.jim.base.widgets.IMTextView;
import com.eldero.android.app.jim.im.R;
import com.eldero.android.app.jim.widgets.layout.JmRoundLinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ImIncludeChatRecordForwardBinding implements ViewBinding {
  /**
   * rootView and llForward refer to the same object, because bind passes the root cast twice.
   */
  private final JmRoundLinearLayout rootView;

  public final IMTextView tvForwardContent;

  public final TextView tvForwardTitle;

  public final JmRoundLinearLayout llForward;

  private ImIncludeChatRecordForwardBinding(JmRoundLinearLayout rootView,
      JmRoundLinearLayout llForward, IMTextView tvForwardContent,
      TextView tvForwardTitle) {
    this.rootView = rootView;
    this.llForward = llForward;
    this.tvForwardContent = tvForwardContent;
    this.tvForwardTitle = tvForwardTitle;
  }

  @Override
  public JmRoundLinearLayout getRoot() {
    return rootView;
  }

  public static ImIncludeChatRecordForwardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated detached and then added by hand when attachToParent is true, so
   * in that case parent must be non-null or addView throws.
   */
  public static ImIncludeChatRecordForwardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.im_include_chat_record_forward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImIncludeChatRecordForwardBinding bind(View rootView) {
    int id;
    // Each lookup stores its id before testing it, so breaking out of this block leaves id naming
    // the first missing view in lookup order; for example, if only tv_forward_title is absent, the
    // message names that resource.
    missingId: {
      JmRoundLinearLayout llForward = (JmRoundLinearLayout) rootView;

      id = R.id.tv_forward_content;
      IMTextView tvForwardContent = (IMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvForwardContent == null) {
        break missingId;
      }

      id = R.id.tv_forward_title;
      TextView tvForwardTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvForwardTitle == null) {
        break missingId;
      }

      return new ImIncludeChatRecordForwardBinding((JmRoundLinearLayout) rootView, llForward,
          tvForwardContent, tvForwardTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
