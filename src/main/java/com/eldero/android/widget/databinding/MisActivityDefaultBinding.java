/*
 * Connects the mis_activity_default screen layout to typed fields: a commit Button, a FrameLayout
 * image container and an androidx Toolbar under a LinearLayout root. inflate builds the layout and
 * always passes its root to bind. bind checks the three children in order and throws with the name
 * of the first missing one.
 */
package com.eldero.android.widget.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.eldero.android.widget.R;

import androidx.viewbinding.ViewBinding;

public final class MisActivityDefaultBinding implements ViewBinding {
  /**
   * Typed as LinearLayout to match the cast in bind. A root of another class fails there with
   * ClassCastException.
   */
  private final LinearLayout rootView;

  public final Button commit;

  public final FrameLayout imageGrid;

  public final Toolbar toolbar;

  private MisActivityDefaultBinding(LinearLayout rootView, Button commit, FrameLayout imageGrid,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.commit = commit;
    this.imageGrid = imageGrid;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static MisActivityDefaultBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MisActivityDefaultBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent set to false still uses parent to resolve layout parameters. The view joins
    // parent only through the explicit addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.mis_activity_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MisActivityDefaultBinding bind(View rootView) {
    int id;
    // If commit is found but image_grid is not, the break leaves id at image_grid, so the message
    // names that id and toolbar is never searched for.
    missingId: {
      id = R.id.commit;
      Button commit = (Button) ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.image_grid;
      FrameLayout imageGrid = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (imageGrid == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Cast to the androidx appcompat Toolbar, so a layout that uses the platform Toolbar class
      // under this id throws ClassCastException instead of binding.
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new MisActivityDefaultBinding((LinearLayout) rootView, commit, imageGrid, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
