/*
 * Gives typed access to the version-update layout, a RelativeLayout holding one image and one text
 * view. The inflate methods build the view and delegate to bind, which resolves both children by
 * id and fails with the resource name of the first one missing.
 */
package com.eldero.android.widget.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.widget.R;

import androidx.viewbinding.ViewBinding;

public final class VersionUpdateViewBinding implements ViewBinding {
  /**
   * bind casts the root view to RelativeLayout, so the layout's root must have that type.
   */
  private final RelativeLayout rootView;

  public final ImageView updateVersionImage;

  public final TextView updateVersionText;

  private VersionUpdateViewBinding(RelativeLayout rootView,
      ImageView updateVersionImage, TextView updateVersionText) {
    this.rootView = rootView;
    this.updateVersionImage = updateVersionImage;
    this.updateVersionText = updateVersionText;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static VersionUpdateViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static VersionUpdateViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attach off so the returned view is the layout root; a true attachToParent with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.version_update_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VersionUpdateViewBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.update_version_image;
      ImageView updateVersionImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (updateVersionImage == null) {
        break missingId;
      }

      id = R.id.update_version_text;
      TextView updateVersionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (updateVersionText == null) {
        break missingId;
      }

      return new VersionUpdateViewBinding((RelativeLayout) rootView, updateVersionImage,
          updateVersionText);
    }
    // id names the child whose lookup failed: update_version_image if the image is missing,
    // otherwise update_version_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
