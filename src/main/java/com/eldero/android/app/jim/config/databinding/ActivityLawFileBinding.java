/*
 * Binds the law file screen layout to typed fields. inflate loads the layout and passes its root
 * to bind, which looks up each required child by id and builds the binding. When a child is
 * missing, the lookup stops at that view and throws an exception that names it. So any binding
 * that is created has every field set.
 */
package com.eldero.android.app.jim.config.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.app.jim.config.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityLawFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView wvContainer;

  private ActivityLawFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull LinearLayout llBack, @NonNull TextView tvBack,
      @NonNull TextView tvTitle, @NonNull WebView wvContainer) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.llBack = llBack;
    this.tvBack = tvBack;
    this.tvTitle = tvTitle;
    this.wvContainer = wvContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLawFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLawFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so it only supplies layout params and adding
    // happens in the next step. Passing attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_law_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLawFileBinding bind(@NonNull View rootView) {
    // id keeps the last id looked up, so the code after the labeled block can name the view that
    // was missing.
    int id;
    // Each break leaves the block and skips the return, landing on the throw. For example, a
    // layout without wv_container passes the four earlier checks and then fails, reporting
    // wv_container.
    missingId: {
      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wv_container;
      WebView wvContainer = ViewBindings.findChildViewById(rootView, id);
      if (wvContainer == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose top view is another type throws
      // ClassCastException here.
      return new ActivityLawFileBinding((ConstraintLayout) rootView, clTitle, llBack, tvBack,
          tvTitle, wvContainer);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
