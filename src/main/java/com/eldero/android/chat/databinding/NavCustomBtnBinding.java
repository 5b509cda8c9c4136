/*
 * Wraps the nav_custom_btn layout, a RelativeLayout root with an icon ImageView and a title
 * TextView, in typed fields. Both inflate overloads end in bind, which finds each child by id. If
 * any child is absent, bind throws a NullPointerException that names the first missing id. It
 * calls the private constructor only after every lookup succeeds, so no field of a returned
 * binding is null.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldero.android.chat.R;

import androidx.viewbinding.ViewBinding;

public final class NavCustomBtnBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBtnIcon;

  @NonNull
  public final TextView tvBtnTitle;

  private NavCustomBtnBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBtnIcon,
      @NonNull TextView tvBtnTitle) {
    this.rootView = rootView;
    this.ivBtnIcon = ivBtnIcon;
    this.tvBtnTitle = tvBtnTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavCustomBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavCustomBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater apply the parent's layout params without
    // attaching the view. The addView below does the attaching, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.nav_custom_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavCustomBtnBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the id that was not found.
    int id;
    // A break skips the return and falls through to the throw with id still set. For example, if
    // the icon is found but the title is not, id is R.id.tv_btn_title and the message names that
    // resource.
    missingId: {
      id = R.id.iv_btn_icon;
      ImageView ivBtnIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBtnIcon == null) {
        break missingId;
      }

      id = R.id.tv_btn_title;
      TextView tvBtnTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBtnTitle == null) {
        break missingId;
      }

      return new NavCustomBtnBinding((RelativeLayout) rootView, ivBtnIcon, tvBtnTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
