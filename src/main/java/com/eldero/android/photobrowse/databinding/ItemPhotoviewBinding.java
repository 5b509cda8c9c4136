/*
 * Holds typed references to the three required child views of the item_photoview layout, which
 * sits under a FrameLayout root: a LottieAnimationView, a SubsamplingScaleImageView and a
 * PhotoView. Callers either go through inflate, which hands the new root to bind, or pass an
 * already inflated view straight to bind. bind looks each id up in a fixed order and throws
 * NullPointerException on the first one absent, so any instance it returns has every field set.
 */
package com.eldero.android.photobrowse.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.eldero.android.photobrowse.R;
import com.eldero.android.photobrowse.widget.PhotoView;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

public final class ItemPhotoviewBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, which narrows the return type to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView lavLoadingPreviewImage;

  @NonNull
  public final SubsamplingScaleImageView longImg;

  @NonNull
  public final PhotoView previewImage;

  private ItemPhotoviewBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView lavLoadingPreviewImage,
      @NonNull SubsamplingScaleImageView longImg, @NonNull PhotoView previewImage) {
    this.rootView = rootView;
    this.lavLoadingPreviewImage = lavLoadingPreviewImage;
    this.longImg = longImg;
    this.previewImage = previewImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than parent. The
    // root is then added by hand, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_photoview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.lav_loading_preview_image;
      LottieAnimationView lavLoadingPreviewImage = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lavLoadingPreviewImage == null) {
        break missingId;
      }

      id = R.id.longImg;
      SubsamplingScaleImageView longImg = (SubsamplingScaleImageView) ViewBindings.findChildViewById(rootView, id);
      if (longImg == null) {
        break missingId;
      }

      id = R.id.preview_image;
      PhotoView previewImage = (PhotoView) ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a FrameLayout. Any other root type throws
      // ClassCastException here, even after all three lookups succeed.
      return new ItemPhotoviewBinding((FrameLayout) rootView, lavLoadingPreviewImage, longImg,
          previewImage);
    }
    // Reached only through break, so id still holds the failing lookup. For example, if both
    // longImg and preview_image are absent, only longImg's package:type/entry name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
