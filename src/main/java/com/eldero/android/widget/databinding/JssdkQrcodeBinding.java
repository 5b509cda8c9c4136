/*
 * Connects the jssdk_qrcode layout to typed fields: a SurfaceView for the preview, a
 * ViewfinderView drawn over it, and the RelativeLayout root. inflate creates the layout and passes
 * its root to bind. bind exposes the root twice, as rootView and as llRoot, and checks only the
 * two children by id.
 */
package com.eldero.android.widget.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.eldero.android.widget.R;
import com.eldero.android.widget.qrcode.view.ViewfinderView;

import androidx.viewbinding.ViewBinding;

public final class JssdkQrcodeBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView. It is not looked up by id, so it never triggers the
   * missing-view exception.
   */
  public final RelativeLayout llRoot;

  public final SurfaceView previewView;

  public final ViewfinderView viewfinderView;

  private JssdkQrcodeBinding(RelativeLayout rootView, RelativeLayout llRoot,
      SurfaceView previewView, ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.previewView = previewView;
    this.viewfinderView = viewfinderView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static JssdkQrcodeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static JssdkQrcodeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Setting attachToParent to false lets layout parameters come from parent without adding the
    // view. attachToParent set to true then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.jssdk_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static JssdkQrcodeBinding bind(View rootView) {
    int id;
    missingId: {
      // The root layout itself serves as llRoot
      RelativeLayout llRoot = (RelativeLayout) rootView;

      // Only this lookup and the next can break out. A missing preview_view is reported before
      // viewfinder_view is checked.
      id = R.id.preview_view;
      SurfaceView previewView = (SurfaceView) ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.viewfinder_view;
      ViewfinderView viewfinderView = (ViewfinderView) ViewBindings.findChildViewById(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      return new JssdkQrcodeBinding((RelativeLayout) rootView, llRoot, previewView,
          viewfinderView);
    }
    // Reached only through a break, so id is the first child that was not found, and its resource
    // name is put into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
