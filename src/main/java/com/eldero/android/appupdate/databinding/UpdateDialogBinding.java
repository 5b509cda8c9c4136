/*
 * Binds the update_dialog layout: a JmRoundLinearLayout root holding the button row, the divider,
 * both buttons, the title, the progress bar and text, and the message list. Both inflate overloads
 * end in bind. bind checks the children in a fixed order and returns the binding only when every
 * one is found; otherwise it reports the first missing one.
 */
package com.eldero.android.appupdate.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.app.jim.widgets.layout.JmRoundLinearLayout;
import com.eldero.android.appupdate.R;

import androidx.viewbinding.ViewBinding;

public final class UpdateDialogBinding implements ViewBinding {
   private final JmRoundLinearLayout rootView;

   public final LinearLayout dialogButtonLl;

   public final View dialogHorizontalDivierView;

   public final Button dialogNegativeBtn;

   public final Button dialogPositiveBtn;

   public final TextView dialogTilteTv;

   public final ProgressBar progressBar;

   public final RecyclerView rvMessage;

   public final TextView tvUpdateProgress;

   /**
    * Only the static bind path calls this constructor, and only after all eight views have been
    * found, so every public field is non-null.
    */
   private UpdateDialogBinding(JmRoundLinearLayout rootView, LinearLayout dialogButtonLl, View dialogHorizontalDivierView, Button dialogNegativeBtn, Button dialogPositiveBtn, TextView dialogTilteTv, ProgressBar progressBar, RecyclerView rvMessage, TextView tvUpdateProgress) {
      this.rootView = rootView;
      this.dialogButtonLl = dialogButtonLl;
      this.dialogHorizontalDivierView = dialogHorizontalDivierView;
      this.dialogNegativeBtn = dialogNegativeBtn;
      this.dialogPositiveBtn = dialogPositiveBtn;
      this.dialogTilteTv = dialogTilteTv;
      this.progressBar = progressBar;
      this.rvMessage = rvMessage;
      this.tvUpdateProgress = tvUpdateProgress;
   }

   public static UpdateDialogBinding bind(View rootView) {
      // Each lookup overwrites id before it runs, so a failure at any depth leaves id on the view
      // that was not found. For example, a missing rv_message is reported even though the earlier
      // six views were found.
      int id = R.id.dialog_button_ll;
      LinearLayout dialogButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if(dialogButton != null) {
         id = R.id.dialog_horizontal_divier_view;
         View dialogHorizontal = ViewBindings.findChildViewById(rootView, id);
         if(dialogHorizontal != null) {
            id = R.id.dialog_negative_btn;
            Button dialogNegative = (Button) ViewBindings.findChildViewById(rootView, id);
            if(dialogNegative != null) {
               id = R.id.dialog_positive_btn;
               Button dialogPositive = (Button) ViewBindings.findChildViewById(rootView, id);
               if(dialogPositive != null) {
                  id = R.id.dialog_tilte_tv;
                  TextView dialogTilte = (TextView) ViewBindings.findChildViewById(rootView, id);
                  if(dialogTilte != null) {
                     id = R.id.progress_bar;
                     ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                     if(progressBar != null) {
                        id = R.id.rv_message;
                        RecyclerView rvMessage = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                        if(rvMessage != null) {
                           id = R.id.tv_update_progress;
                           TextView tvUpdate = (TextView) ViewBindings.findChildViewById(rootView, id);
                           if(tvUpdate != null) {
                              // The root itself is cast rather than looked up. A layout whose root
                              // is not a JmRoundLinearLayout fails here with a ClassCastException,
                              // not with the missing-view error.
                              return new UpdateDialogBinding((JmRoundLinearLayout)rootView, dialogButton, dialogHorizontal, dialogNegative, dialogPositive, dialogTilte, progressBar, rvMessage, tvUpdate);
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // getResourceName turns the numeric id into its resource name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException(("Missing required view with ID: ").concat(missingId));
   }

   /**
    * Passing a null parent with attach false gives an unattached view. Its root layout params are
    * then not resolved against any parent.
    */
   public static UpdateDialogBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   /**
    * With attachToParent true, addView is called before bind. A failing bind then leaves the view
    * already added to parent.
    */
   public static UpdateDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.update_dialog, parent, false);
      if(attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @Override
   public JmRoundLinearLayout getRoot() {
      return this.rootView;
   }
}
