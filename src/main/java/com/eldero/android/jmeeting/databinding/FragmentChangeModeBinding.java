/*
 * Binds the change-mode screen, which pairs a top bar (back image and title) with a scope label
 * and a RadioGroup of two radio buttons. bind looks up the six child views in a fixed order, keeps
 * the radio buttons and their group as separate fields, and hands everything to a private
 * constructor. inflate only creates the root and delegates to bind.
 */
package com.eldero.android.jmeeting.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.jmeeting.R;

@SuppressWarnings("unused")
public final class FragmentChangeModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton rbAll;

  @NonNull
  public final RadioButton rbInternal;

  @NonNull
  public final RadioGroup rgScope;

  @NonNull
  public final ImageView topbarLeftIv;

  @NonNull
  public final TextView topbarTitleTv;

  @NonNull
  public final TextView tvScope;

  private FragmentChangeModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton rbAll, @NonNull RadioButton rbInternal, @NonNull RadioGroup rgScope,
      @NonNull ImageView topbarLeftIv, @NonNull TextView topbarTitleTv,
      @NonNull TextView tvScope) {
    this.rootView = rootView;
    this.rbAll = rbAll;
    this.rbInternal = rbInternal;
    this.rgScope = rgScope;
    this.topbarLeftIv = topbarLeftIv;
    this.topbarTitleTv = topbarTitleTv;
    this.tvScope = tvScope;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_change_mode, parent, false);
    // Attaching happens after inflation so bind always receives the layout root; with attach true,
    // the inflater would return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeModeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rb_all;
      // Checks run top to bottom, so if several views are missing, only the first one in this
      // order, starting with rb_all, is reported.
      RadioButton rbAll = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbAll == null) {
        break missingId;
      }

      id = R.id.rb_internal;
      RadioButton rbInternal = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbInternal == null) {
        break missingId;
      }

      id = R.id.rg_scope;
      // The group is resolved independently of its buttons. bind checks only that each id exists
      // somewhere below the root, not that rb_all and rb_internal sit inside rg_scope.
      RadioGroup rgScope = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (rgScope == null) {
        break missingId;
      }

      id = R.id.topbar_left_iv;
      ImageView topbarLeftIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (topbarLeftIv == null) {
        break missingId;
      }

      id = R.id.topbar_title_tv;
      TextView topbarTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (topbarTitleTv == null) {
        break missingId;
      }

      id = R.id.tv_scope;
      TextView tvScope = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvScope == null) {
        break missingId;
      }

      return new FragmentChangeModeBinding((ConstraintLayout) rootView, rbAll, rbInternal, rgScope,
          topbarLeftIv, topbarTitleTv, tvScope);
    }
    // With every view present this line is never reached. The NullPointerException carries the
    // resolved resource name of the id that failed, for example tv_scope when only the scope label
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
