/*
 * Wraps the bulletin-read fragment layout, whose root is itself a RecyclerView with no child views
 * bound, so the binding carries only that root.
 */
package com.eldero.android.app.jim.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.app.jim.group.R;

import androidx.viewbinding.ViewBinding;

public final class GroupFragmentBulletinDetailReadBinding implements ViewBinding {
  private final RecyclerView rootView;

  private GroupFragmentBulletinDetailReadBinding(RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  public RecyclerView getRoot() {
    return rootView;
  }

  public static GroupFragmentBulletinDetailReadBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GroupFragmentBulletinDetailReadBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.group_fragment_bulletin_detail_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Rejects null with NullPointerException("rootView") before casting. A non-null root that is not
   * a RecyclerView fails the cast with ClassCastException instead.
   */
  public static GroupFragmentBulletinDetailReadBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new GroupFragmentBulletinDetailReadBinding((RecyclerView) rootView);
  }
}
