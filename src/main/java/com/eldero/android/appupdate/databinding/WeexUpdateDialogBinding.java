/*
 * Binds the weex_update_dialog layout, whose ConstraintLayout root holds a top image, a progress
 * bar and a progress text. bind finds the children in order and throws with the resource name of
 * the first one missing.
 */
package com.eldero.android.appupdate.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.appupdate.R;

import androidx.viewbinding.ViewBinding;

public final class WeexUpdateDialogBinding implements ViewBinding {
   private final ConstraintLayout rootView_;

   public final ImageView dialogTop;

   public final ProgressBar progressBar;

   /**
    * Refers to the same ConstraintLayout as rootView_, because bind passes the root view for both.
    * It is exposed publicly, while getRoot returns the private copy.
    */
   public final ConstraintLayout rootView;

   public final TextView tvProgress;

   private WeexUpdateDialogBinding(ConstraintLayout rootView_, ImageView dialogTop, ProgressBar progressBar, ConstraintLayout rootView, TextView tvProgress) {
      this.rootView_ = rootView_;
      this.dialogTop = dialogTop;
      this.progressBar = progressBar;
      this.rootView = rootView;
      this.tvProgress = tvProgress;
   }

   public static WeexUpdateDialogBinding bind(View view) {
      int id = R.id.dialog_top;
      ImageView dialogTop = (ImageView) ViewBindings.findChildViewById(view, id);
      if(dialogTop != null) {
         id = R.id.progress_bar;
         ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
         if(progressBar != null) {
            // The root is the view passed in, not a looked-up child, so only the three children
            // can be reported missing. The cast fails if the layout root is not a
            // ConstraintLayout.
            ConstraintLayout rootView = (ConstraintLayout)view;
            id = R.id.tv_progress;
            TextView tvProgressView = (TextView) ViewBindings.findChildViewById(view, id);
            if(tvProgressView != null) {
               return new WeexUpdateDialogBinding(rootView, dialogTop, progressBar, rootView, tvProgressView);
            }
         }
      }

      // id holds whichever lookup failed last. For example, with dialog_top and progress_bar
      // present but tv_progress absent, the message names tv_progress.
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException(("Missing required view with ID: ").concat(missingId));
   }

   public static WeexUpdateDialogBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static WeexUpdateDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.weex_update_dialog, parent, false);
      if(attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @Override
   public ConstraintLayout getRoot() {
      // Returns the same object as the public rootView field.
      return this.rootView_;
   }
}
