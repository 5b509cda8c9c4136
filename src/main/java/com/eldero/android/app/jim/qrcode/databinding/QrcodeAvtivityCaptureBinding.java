/*
 * Binds the views of the qrcode_avtivity_capture layout to typed fields. Each inflate overload
 * turns the layout resource into a view tree, can add it to a parent, and hands the root to bind.
 * bind finds each required child by id, casts it and builds the binding through the private
 * constructor. Callers then reach the root FrameLayout through getRoot and the children through
 * the public final fields, which are set once and never change.
 */
package com.eldero.android.app.jim.qrcode.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.view.PreviewView;

import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.qrcode.R;
import com.eldero.android.app.jim.qrcode.ui.widget.ViewfinderView;

import androidx.viewbinding.ViewBinding;

public final class QrcodeAvtivityCaptureBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the view it is given to FrameLayout, so the layout's
   * top element must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivFlashlight;

  @NonNull
  public final AppCompatImageView ivLeft;

  @NonNull
  public final AppCompatImageView ivRight;

  @NonNull
  public final LinearLayoutCompat ll;

  @NonNull
  public final PreviewView pvPreview;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final ViewfinderView vfvViewfinder;

  /**
   * Private, so a binding comes only from bind, after every child has been found non-null.
   */
  private QrcodeAvtivityCaptureBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivFlashlight, @NonNull AppCompatImageView ivLeft,
      @NonNull AppCompatImageView ivRight, @NonNull LinearLayoutCompat ll,
      @NonNull PreviewView pvPreview, @NonNull Toolbar toolbar, @NonNull MaterialTextView tvTitle,
      @NonNull ViewfinderView vfvViewfinder) {
    this.rootView = rootView;
    this.ivFlashlight = ivFlashlight;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.ll = ll;
    this.pvPreview = pvPreview;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.vfvViewfinder = vfvViewfinder;
  }

  /**
   * Returns the same FrameLayout that bind was given, which is the view to hand to setContentView
   * or return from a fragment.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static QrcodeAvtivityCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static QrcodeAvtivityCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the inflater returns the layout's own root
    // rather than the parent, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.qrcode_avtivity_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrcodeAvtivityCaptureBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Every lookup that finds nothing leaves this block early with id still holding the failed id;
    // only a full pass reaches the return.
    missingId: {
      id = R.id.iv_flashlight;
      AppCompatImageView ivFlashlight = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFlashlight == null) {
        break missingId;
      }

      id = R.id.iv_left;
      AppCompatImageView ivLeft = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      AppCompatImageView ivRight = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayoutCompat ll = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.pv_preview;
      PreviewView pvPreview = (PreviewView) ViewBindings.findChildViewById(rootView, id);
      if (pvPreview == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vfv_viewfinder;
      ViewfinderView vfvViewfinder = (ViewfinderView) ViewBindings.findChildViewById(rootView, id);
      if (vfvViewfinder == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a FrameLayout, even when all
      // children exist.
      return new QrcodeAvtivityCaptureBinding((FrameLayout) rootView, ivFlashlight, ivLeft, ivRight,
          ll, pvPreview, toolbar, tvTitle, vfvViewfinder);
    }
    // Turns the failed numeric id back into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
