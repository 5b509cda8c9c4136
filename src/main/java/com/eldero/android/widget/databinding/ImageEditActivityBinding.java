/*
 * View binding for the image_edit_activity layout, holding the RelativeLayout root, the IMGView
 * canvas and a ViewSwitcher. Each inflate overload inflates the layout without attaching, adds it
 * to the parent when asked, then passes it to bind. bind looks up each required child by ID in
 * order and builds the binding only if every one is found.
 */
package com.eldero.android.widget.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ViewSwitcher;

import com.eldero.android.widget.R;
import com.eldero.android.widget.edit_image.view.IMGView;

import androidx.viewbinding.ViewBinding;

public final class ImageEditActivityBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final IMGView imageCanvas;

  public final ViewSwitcher vsOp;

  private ImageEditActivityBinding(RelativeLayout rootView,
      IMGView imageCanvas, ViewSwitcher vsOp) {
    this.rootView = rootView;
    this.imageCanvas = imageCanvas;
    this.vsOp = vsOp;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ImageEditActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ImageEditActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_edit_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImageEditActivityBinding bind(View rootView) {
    // Tracks the last ID looked up, so the code after the labeled block can name whichever view
    // was missing.
    int id;
    missingId: {
      id = R.id.image_canvas;
      IMGView imageCanvas = (IMGView) ViewBindings.findChildViewById(rootView, id);
      if (imageCanvas == null) {
        break missingId;
      }

      id = R.id.vs_op;
      ViewSwitcher vsOp = (ViewSwitcher) ViewBindings.findChildViewById(rootView, id);
      if (vsOp == null) {
        break missingId;
      }

      return new ImageEditActivityBinding((RelativeLayout) rootView, imageCanvas, vsOp);
    }
    // Reached only by a break; for example, if image_canvas is absent the error names that
    // resource, and vs_op is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
