/*
 * Binds the group-name edit screen, a LinearLayout root holding an edit field, a save text view
 * and a top bar. Both inflate methods end in bind, which looks the three views up by id in order.
 * It returns a binding only when all three are present, and otherwise throws, naming the first id
 * it failed to find.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldero.android.chat.R;
import com.eldero.android.widget.JmEditText;
import com.eldero.android.widget.JmTopBar;

import androidx.viewbinding.ViewBinding;

public final class ActivityGroupModifyNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JmEditText nameEdit;

  @NonNull
  public final TextView saveTv;

  @NonNull
  public final JmTopBar topToolbar;

  private ActivityGroupModifyNameBinding(@NonNull LinearLayout rootView,
      @NonNull JmEditText nameEdit, @NonNull TextView saveTv, @NonNull JmTopBar topToolbar) {
    this.rootView = rootView;
    this.nameEdit = nameEdit;
    this.saveTv = saveTv;
    this.topToolbar = topToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupModifyNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupModifyNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the layout root rather than the
    // parent. The root is then added by hand only when attachToParent is true, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_group_modify_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupModifyNameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The lookups are scoped to rootView, so sharing R.id.top_toolbar with other screens'
      // layouts causes no clash.
      id = R.id.name_edit;
      JmEditText nameEdit = (JmEditText) ViewBindings.findChildViewById(rootView, id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.save_tv;
      TextView saveTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (saveTv == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      JmTopBar topToolbar = (JmTopBar) ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      // The LinearLayout cast on the root comes after the three lookups, so a wrong root type
      // shows up as ClassCastException, not as a missing view.
      return new ActivityGroupModifyNameBinding((LinearLayout) rootView, nameEdit, saveTv,
          topToolbar);
    }
    // id still holds the value set just before the failed lookup. For example, if save_tv is
    // absent, the message ends in ":id/save_tv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
