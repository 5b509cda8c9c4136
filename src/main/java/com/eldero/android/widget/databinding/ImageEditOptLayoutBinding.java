/*
 * View binding for the image_edit_opt_layout resource, exposing twelve child views of its
 * LinearLayout root: three image buttons, a color group, a red color radio, a sub-layout, two
 * radio buttons, a radio group, two text views and a ViewSwitcher. Both inflate overloads funnel
 * into bind, which resolves the children one by one in field order and either returns a fully
 * populated binding or throws. No field is null once a binding exists.
 */
package com.eldero.android.widget.databinding;

import androidx.viewbinding.ViewBindings;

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

import androidx.viewbinding.ViewBinding;

public final class ImageEditOptLayoutBinding implements ViewBinding {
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

  /**
   * Private; every argument has already been checked non-null by bind, and the parameter order
   * matches the call at the end of bind.
   */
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

  /**
   * Shorthand for inflating with no parent, leaving the root unattached so the caller decides
   * where to add it.
   */
  public static ImageEditOptLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ImageEditOptLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view afterward, so the binding's root is the
    // inflated LinearLayout itself rather than the parent; passing true with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.image_edit_opt_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImageEditOptLayoutBinding bind(View rootView) {
    // Holds the ID being searched; after a break it identifies the missing view for the error
    // message.
    int id;
    // ViewBindings.findChildViewById searches the root's descendants by ID, so nested views can be
    // found too.
    missingId: {
      id = R.id.btn_clip;
      ImageButton btnClip = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnClip == null) {
        break missingId;
      }

      id = R.id.btn_text;
      ImageButton btnText = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnText == null) {
        break missingId;
      }

      id = R.id.btn_undo;
      ImageButton btnUndo = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnUndo == null) {
        break missingId;
      }

      id = R.id.cg_colors;
      IMGColorGroup cgColors = (IMGColorGroup) ViewBindings.findChildViewById(rootView, id);
      if (cgColors == null) {
        break missingId;
      }

      id = R.id.cr_red;
      IMGColorRadio crRed = (IMGColorRadio) ViewBindings.findChildViewById(rootView, id);
      if (crRed == null) {
        break missingId;
      }

      id = R.id.layout_op_sub;
      LinearLayout layoutOpSub = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutOpSub == null) {
        break missingId;
      }

      id = R.id.rb_doodle;
      RadioButton rbDoodle = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbDoodle == null) {
        break missingId;
      }

      id = R.id.rb_mosaic;
      RadioButton rbMosaic = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbMosaic == null) {
        break missingId;
      }

      id = R.id.rg_modes;
      RadioGroup rgModes = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (rgModes == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      // Last lookup; if only vs_op_sub is absent, all eleven earlier views were found, yet the
      // error still names just vs_op_sub.
      id = R.id.vs_op_sub;
      ViewSwitcher vsOpSub = (ViewSwitcher) ViewBindings.findChildViewById(rootView, id);
      if (vsOpSub == null) {
        break missingId;
      }

      return new ImageEditOptLayoutBinding((LinearLayout) rootView, btnClip, btnText, btnUndo,
          cgColors, crRed, layoutOpSub, rbDoodle, rbMosaic, rgModes, tvCancel, tvDone, vsOpSub);
    }
    // getResourceName gives the full name of the resource, and the NullPointerException carries it
    // after the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
