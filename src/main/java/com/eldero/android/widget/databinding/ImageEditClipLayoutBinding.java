/*
 * View binding for the image_edit_clip_layout resource: a LinearLayout root holding three
 * ImageButtons and a TextView. Callers either inflate the layout, optionally attaching it to a
 * parent, or pass an already inflated root to bind; both paths end in bind, which fetches each
 * child by ID and throws if any is absent.
 */
package com.eldero.android.widget.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.android.widget.R;

import androidx.viewbinding.ViewBinding;

public final class ImageEditClipLayoutBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageButton ibClipCancel;

  public final ImageButton ibClipDone;

  public final ImageButton ibClipRotate;

  public final TextView tvClipReset;

  /**
   * Private, so instances come only from bind, after every child has been found non-null.
   */
  private ImageEditClipLayoutBinding(LinearLayout rootView,
      ImageButton ibClipCancel, ImageButton ibClipDone,
      ImageButton ibClipRotate, TextView tvClipReset) {
    this.rootView = rootView;
    this.ibClipCancel = ibClipCancel;
    this.ibClipDone = ibClipDone;
    this.ibClipRotate = ibClipRotate;
    this.tvClipReset = tvClipReset;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ImageEditClipLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ImageEditClipLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_edit_clip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and stop at the first missing child: if ib_clip_done is absent,
   * id still holds that ID when the break leaves the block, and ib_clip_rotate and tv_clip_reset
   * are not searched.
   */
  public static ImageEditClipLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ib_clip_cancel;
      ImageButton ibClipCancel = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ibClipCancel == null) {
        break missingId;
      }

      id = R.id.ib_clip_done;
      ImageButton ibClipDone = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ibClipDone == null) {
        break missingId;
      }

      id = R.id.ib_clip_rotate;
      ImageButton ibClipRotate = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ibClipRotate == null) {
        break missingId;
      }

      id = R.id.tv_clip_reset;
      TextView tvClipReset = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvClipReset == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout.
      return new ImageEditClipLayoutBinding((LinearLayout) rootView, ibClipCancel, ibClipDone,
          ibClipRotate, tvClipReset);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
