/*
 * Connects the mis_list_item_image grid cell to typed fields: a checkmark ImageView, a
 * SquaredImageView and a mask view under a SquareFrameLayout root. inflate builds the cell and
 * passes its root to bind. bind checks the three children in order and throws with the name of the
 * first missing one.
 */
package com.eldero.android.widget.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.eldero.android.widget.R;
import com.eldero.android.widget.choose_image.view.SquareFrameLayout;
import com.eldero.android.widget.choose_image.view.SquaredImageView;

import androidx.viewbinding.ViewBinding;

public final class MisListItemImageBinding implements ViewBinding {
  private final SquareFrameLayout rootView;

  public final ImageView checkmark;

  public final SquaredImageView image;

  /**
   * Held as a plain View because bind does not cast it, so any view class under the mask id is
   * accepted.
   */
  public final View mask;

  private MisListItemImageBinding(SquareFrameLayout rootView, ImageView checkmark,
      SquaredImageView image, View mask) {
    this.rootView = rootView;
    this.checkmark = checkmark;
    this.image = image;
    this.mask = mask;
  }

  @Override
  public SquareFrameLayout getRoot() {
    return rootView;
  }

  public static MisListItemImageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MisListItemImageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Using parent with false lets the cell get layout parameters from parent without being added.
    // The explicit addView attaches it only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.mis_list_item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MisListItemImageBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.checkmark;
      ImageView checkmark = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (checkmark == null) {
        break missingId;
      }

      id = R.id.image;
      // Cast to SquaredImageView, so a view with this id of any other class throws
      // ClassCastException instead of being reported missing.
      SquaredImageView image = (SquaredImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.mask;
      // No cast here, so the only way this lookup fails is by returning null.
      View mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      return new MisListItemImageBinding((SquareFrameLayout) rootView, checkmark, image, mask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
