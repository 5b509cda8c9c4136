/*
 * Binds the chat-record bulletin layout: a rounded constraint-layout root containing a logo image,
 * a content text of the app's IMTextView type and a type label. inflate turns the layout resource
 * into views and passes the root to bind. bind resolves the three children in order and either
 * builds the binding or throws, naming the first missing id.
 */
package com.eldero.android.app.jim.im.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.base.widgets.IMTextView;
import com.eldero.android.app.jim.im.R;
import com.eldero.android.app.jim.widgets.layout.JmRoundConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ImIncludeChatRecordBulletinBinding implements ViewBinding {
  private final JmRoundConstraintLayout rootView;

  public final AppCompatImageView ivLogo;

  public final IMTextView tvContent;

  public final MaterialTextView tvType;

  private ImIncludeChatRecordBulletinBinding(JmRoundConstraintLayout rootView,
      AppCompatImageView ivLogo, IMTextView tvContent, MaterialTextView tvType) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.tvContent = tvContent;
    this.tvType = tvType;
  }

  @Override
  public JmRoundConstraintLayout getRoot() {
    return rootView;
  }

  public static ImIncludeChatRecordBulletinBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ImIncludeChatRecordBulletinBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root, which is what
    // bind expects. Any attaching happens in the next step.
    View root = inflater.inflate(R.layout.im_include_chat_record_bulletin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImIncludeChatRecordBulletinBinding bind(View rootView) {
    // On the first missing view, leave the block and report its resource name.
    int id;
    missingId: {
      id = R.id.iv_logo;
      AppCompatImageView ivLogo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_content;
      // If a view with this id exists but is not an IMTextView, the cast throws ClassCastException
      // instead of the missing-view exception below.
      IMTextView tvContent = (IMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_type;
      MaterialTextView tvType = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed. A root that is not a
      // JmRoundConstraintLayout therefore fails here, after the children were found.
      return new ImIncludeChatRecordBulletinBinding((JmRoundConstraintLayout) rootView, ivLogo,
          tvContent, tvType);
    }
    // For example, with iv_logo present and tv_content absent, id holds tv_content when the block
    // is left, and that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
