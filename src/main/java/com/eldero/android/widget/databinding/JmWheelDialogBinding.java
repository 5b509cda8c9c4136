/*
 * Connects the jm_wheel_dialog layout to typed fields: a cancel and a submit Button, a WheelView
 * from the contrarywind picker library, and a title TextView under a LinearLayout root. inflate
 * builds the layout, optionally adds it to a parent, and always passes the new root to bind. bind
 * checks each child in turn and returns the holder only when all four are present.
 */
package com.eldero.android.widget.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.eldero.android.widget.R;

import androidx.viewbinding.ViewBinding;

public final class JmWheelDialogBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root it receives to that type.
   */
  private final LinearLayout rootView;

  public final Button btnCancel;

  public final Button btnSubmit;

  public final WheelView options;

  public final TextView tvTitle;

  private JmWheelDialogBinding(LinearLayout rootView, Button btnCancel, Button btnSubmit,
      WheelView options, TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.options = options;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static JmWheelDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static JmWheelDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent set to false keeps the parent only for resolving layout
    // parameters. The view is added by the explicit addView below, which fails if parent is null.
    View root = inflater.inflate(R.layout.jm_wheel_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static JmWheelDialogBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to that view's id. The code after the block
    // turns it into a resource name for the exception, so a missing tvTitle reports tvTitle even
    // though the three earlier views were found.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.options;
      // The result is cast to WheelView, so a view with this id of any other class throws
      // ClassCastException rather than being reported as missing.
      WheelView options = (WheelView) ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new JmWheelDialogBinding((LinearLayout) rootView, btnCancel, btnSubmit, options,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
