/*
 * Binds the include_friend_verify layout, a LinearLayout holding two JmEditText fields and a
 * CheckBox. inflate creates the tree and forwards it to bind. bind resolves remark_edit,
 * show_info_switch and verify_info_edit in that order and constructs the binding only when all
 * three are present.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.eldero.android.chat.R;
import com.eldero.android.widget.JmEditText;

import androidx.viewbinding.ViewBinding;

public final class IncludeFriendVerifyBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final JmEditText remarkEdit;

  public final CheckBox showInfoSwitch;

  public final JmEditText verifyInfoEdit;

  private IncludeFriendVerifyBinding(LinearLayout rootView,
      JmEditText remarkEdit, CheckBox showInfoSwitch,
      JmEditText verifyInfoEdit) {
    this.rootView = rootView;
    this.remarkEdit = remarkEdit;
    this.showInfoSwitch = showInfoSwitch;
    this.verifyInfoEdit = verifyInfoEdit;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static IncludeFriendVerifyBinding inflate(LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root gets no layout parameters from a container;
    // the caller must add it to a parent later if needed.
    return inflate(inflater, null, false);
  }

  public static IncludeFriendVerifyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_friend_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static IncludeFriendVerifyBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.remark_edit;
      JmEditText remarkEdit = (JmEditText) ViewBindings.findChildViewById(rootView, id);
      if (remarkEdit == null) {
        break missingId;
      }

      id = R.id.show_info_switch;
      CheckBox showInfoSwitch = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (showInfoSwitch == null) {
        break missingId;
      }

      id = R.id.verify_info_edit;
      JmEditText verifyInfoEdit = (JmEditText) ViewBindings.findChildViewById(rootView, id);
      if (verifyInfoEdit == null) {
        break missingId;
      }

      return new IncludeFriendVerifyBinding((LinearLayout) rootView, remarkEdit, showInfoSwitch,
          verifyInfoEdit);
    }
    // Reached only through a break. getResourceName turns the integer ID back into its full
    // resource name for the message, and the exception is a NullPointerException even though no
    // null was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
