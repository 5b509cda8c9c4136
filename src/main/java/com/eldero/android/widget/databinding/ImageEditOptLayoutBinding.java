package com.eldero.android.widget.databinding;

import viewutil.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.eldero.android.widget.R;
import com.eldero.android.widget.edit_image.view.IMGColorGroup;
import com.eldero.android.widget.edit_image.view.IMGColorRadio;

import binding.RootBinding;

public final class ImageEditOptLayoutBinding implements RootBinding {
  private final LinearLayout rootView;

  public final ImageButton btnClip;

  public final ImageButton btnText;

  public final ImageButton btnUndo;

  public final IMGColorGroup cgColors;

  public final IMGColorRadio crRed;

  public final LinearLayout layoutOpSub;

  public final RadioButton rbDoodle;

  public final RadioButton rbMosaic;

  public final RadioGroup rgModes;

  public final TextView tvCancel;

  public final TextView tvDone;

  public final ViewSwitcher vsOpSub;

  private ImageEditOptLayoutBinding(LinearLayout rootView,
      ImageButton btnClip, ImageButton btnText, ImageButton btnUndo,
      IMGColorGroup cgColors, IMGColorRadio crRed,
      LinearLayout layoutOpSub, RadioButton rbDoodle,
      RadioButton rbMosaic, RadioGroup rgModes, TextView tvCancel,
      TextView tvDone, ViewSwitcher vsOpSub) {
    this.rootView = rootView;
    this.btnClip = btnClip;
    this.btnText = btnText;
    this.btnUndo = btnUndo;
    this.cgColors = cgColors;
    this.crRed = crRed;
    this.layoutOpSub = layoutOpSub;
    this.rbDoodle = rbDoodle;
    this.rbMosaic = rbMosaic;
    this.rgModes = rgModes;
    this.tvCancel = tvCancel;
    this.tvDone = tvDone;
    this.vsOpSub = vsOpSub;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ImageEditOptLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ImageEditOptLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; when attachToParent is true the view is added to parent
    // afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.image_edit_opt_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves twelve required child views in declaration order; every one must exist, and the first
   * null lookup aborts binding with a NullPointerException naming that view's resource.
   */
  public static ImageEditOptLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      // id is reassigned before every lookup because the error path after the block reads it to
      // name the missing view; a lookup added without setting id would report the wrong name.
      id = R.Id.btn_clip;
      ImageButton btnClip = (ImageButton) ViewFinder.findChildView(id, rootView);
      if (btnClip == null) {
        break missingId;
      }

      id = R.Id.btn_text;
      ImageButton btnText = (ImageButton) ViewFinder.findChildView(id, rootView);
      if (btnText == null) {
        break missingId;
      }

      id = R.Id.btn_undo;
      ImageButton btnUndo = (ImageButton) ViewFinder.findChildView(id, rootView);
      if (btnUndo == null) {
        break missingId;
      }

      id = R.Id.cg_colors;
      IMGColorGroup cgColors = (IMGColorGroup) ViewFinder.findChildView(id, rootView);
      if (cgColors == null) {
        break missingId;
      }

      id = R.Id.cr_red;
      IMGColorRadio crRed = (IMGColorRadio) ViewFinder.findChildView(id, rootView);
      if (crRed == null) {
        break missingId;
      }

      id = R.Id.layout_op_sub;
      LinearLayout layoutOpSub = (LinearLayout) ViewFinder.findChildView(id, rootView);
      if (layoutOpSub == null) {
        break missingId;
      }

      id = R.Id.rb_doodle;
      RadioButton rbDoodle = (RadioButton) ViewFinder.findChildView(id, rootView);
      if (rbDoodle == null) {
        break missingId;
      }

      id = R.Id.rb_mosaic;
      RadioButton rbMosaic = (RadioButton) ViewFinder.findChildView(id, rootView);
      if (rbMosaic == null) {
        break missingId;
      }

      id = R.Id.rg_modes;
      RadioGroup rgModes = (RadioGroup) ViewFinder.findChildView(id, rootView);
      if (rgModes == null) {
        break missingId;
      }

      id = R.Id.tv_cancel;
      TextView tvCancel = (TextView) ViewFinder.findChildView(id, rootView);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.Id.tv_done;
      TextView tvDone = (TextView) ViewFinder.findChildView(id, rootView);
      if (tvDone == null) {
        break missingId;
      }

      id = R.Id.vs_op_sub;
      ViewSwitcher vsOpSub = (ViewSwitcher) ViewFinder.findChildView(id, rootView);
      if (vsOpSub == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed, and the argument order must
      // match the private constructor's parameter order exactly.
      return new ImageEditOptLayoutBinding((LinearLayout) rootView, btnClip, btnText, btnUndo,
          cgColors, crRed, layoutOpSub, rbDoodle, rbMosaic, rgModes, tvCancel, tvDone, vsOpSub);
    }
    // Only reachable via break missingId, so the resource name always belongs to a view that was
    // looked up and found absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
