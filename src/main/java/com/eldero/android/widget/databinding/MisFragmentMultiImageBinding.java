/*
 * Connects the mis_fragment_multi_image layout to typed fields: a category Button, a
 * RelativeLayout footer and a GridView, all under a RelativeLayout root. inflate builds the layout
 * and optionally adds it to a parent before passing the root to bind. bind looks the three
 * children up in order and builds the holder only when all are present.
 */
package com.eldero.android.widget.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.eldero.android.widget.R;

import androidx.viewbinding.ViewBinding;

public final class MisFragmentMultiImageBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button categoryBtn;

  /**
   * A nested RelativeLayout found by id, separate from the root even though both share the same
   * type.
   */
  public final RelativeLayout footer;

  public final GridView grid;

  private MisFragmentMultiImageBinding(RelativeLayout rootView, Button categoryBtn,
      RelativeLayout footer, GridView grid) {
    this.rootView = rootView;
    this.categoryBtn = categoryBtn;
    this.footer = footer;
    this.grid = grid;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static MisFragmentMultiImageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MisFragmentMultiImageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToParent set to false gives the root layout parameters from
    // parent. Attaching happens only in the addView below, and then parent must be non-null.
    View root = inflater.inflate(R.layout.mis_fragment_multi_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MisFragmentMultiImageBinding bind(View rootView) {
    int id;
    // id tracks the id being looked up, so whichever child fails first is the one named. If
    // category_btn and footer are found but grid is not, the message names grid.
    missingId: {
      id = R.id.category_btn;
      Button categoryBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (categoryBtn == null) {
        break missingId;
      }

      id = R.id.footer;
      RelativeLayout footer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.grid;
      // Cast to GridView, so a view with this id that is not a GridView raises ClassCastException
      // rather than the missing-view exception.
      GridView grid = (GridView) ViewBindings.findChildViewById(rootView, id);
      if (grid == null) {
        break missingId;
      }

      return new MisFragmentMultiImageBinding((RelativeLayout) rootView, categoryBtn, footer,
          grid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
