/*
 * View binding for the image_color_layout resource, whose root is itself the IMGColorGroup, so the
 * root serves as both rootView and cgColors and only the white radio is looked up among its
 * descendants. Each inflate overload builds the layout and hands it to bind, which checks that
 * required view and fails with the missing view's resource name.
 */
package com.eldero.android.widget.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eldero.android.widget.R;
import com.eldero.android.widget.edit_image.view.IMGColorGroup;
import com.eldero.android.widget.edit_image.view.IMGColorRadio;

import androidx.viewbinding.ViewBinding;

public final class ImageColorLayoutBinding implements ViewBinding {
  private final IMGColorGroup rootView;

  public final IMGColorGroup cgColors;

  public final IMGColorRadio crWhite;

  private ImageColorLayoutBinding(IMGColorGroup rootView, IMGColorGroup cgColors,
      IMGColorRadio crWhite) {
    this.rootView = rootView;
    this.cgColors = cgColors;
    this.crWhite = crWhite;
  }

  @Override
  public IMGColorGroup getRoot() {
    return rootView;
  }

  public static ImageColorLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ImageColorLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds to the parent separately, so the one-argument overload never
    // touches a parent.
    View root = inflater.inflate(R.layout.image_color_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImageColorLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      // The cast throws ClassCastException if the layout's root is not an IMGColorGroup.
      IMGColorGroup cgColors = (IMGColorGroup) rootView;

      id = R.id.cr_white;
      IMGColorRadio crWhite = (IMGColorRadio) ViewBindings.findChildViewById(rootView, id);
      if (crWhite == null) {
        break missingId;
      }

      return new ImageColorLayoutBinding((IMGColorGroup) rootView, cgColors, crWhite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
