/*
 * Wraps the im_include_search_chat layout: a search edit field and a cancel label under a
 * ConstraintLayout root. Inflating goes through bind, which finds both children and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.eldero.android.app.jim.im.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.im.R;
import com.eldero.android.app.jim.widgets.edittext.JmEditText;

import androidx.viewbinding.ViewBinding;

public final class ImIncludeSearchChatBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final JmEditText jetSearch;

  public final MaterialTextView tvCancel;

  private ImIncludeSearchChatBinding(ConstraintLayout rootView,
      JmEditText jetSearch, MaterialTextView tvCancel) {
    this.rootView = rootView;
    this.jetSearch = jetSearch;
    this.tvCancel = tvCancel;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ImIncludeSearchChatBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches. The root is added to parent only when attachToParent is true, in
   * which case parent must be non-null.
   */
  public static ImIncludeSearchChatBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.im_include_search_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImIncludeSearchChatBinding bind(View rootView) {
    int id;
    // A null lookup breaks out with id still set, so the error path after the block knows which
    // child was missing.
    missingId: {
      id = R.id.jet_search;
      JmEditText jetSearch = (JmEditText) ViewBindings.findChildViewById(rootView, id);
      if (jetSearch == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      MaterialTextView tvCancel = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      return new ImIncludeSearchChatBinding((ConstraintLayout) rootView, jetSearch, tvCancel);
    }
    // If jet_search is missing, tv_cancel is never checked, and the message names jet_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
