/*
 * Binds the message_item layout, a LinearLayout root with two text views. The inflate methods
 * inflate the layout and then call bind, which looks up each child and fails fast if one is
 * absent.
 */
package com.eldero.android.appupdate.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.android.appupdate.R;

import androidx.viewbinding.ViewBinding;

public final class MessageItemBinding implements ViewBinding {
   private final LinearLayout rootView;

   public final TextView tvContent;

   public final TextView tvSubtitle;

   private MessageItemBinding(LinearLayout rootView, TextView tvContent, TextView tvSubtitle) {
      this.rootView = rootView;
      this.tvContent = tvContent;
      this.tvSubtitle = tvSubtitle;
   }

   public static MessageItemBinding bind(View rootView) {
      // id is reused step by step, so when a lookup fails it still holds the missing view's id for
      // the error message. For example, if tv_subtitle is absent, the message names tv_subtitle.
      int id = R.id.tv_content;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if(tvContent != null) {
         id = R.id.tv_subtitle;
         TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
         if(tvSubtitle != null) {
            return new MessageItemBinding((LinearLayout)rootView, tvContent, tvSubtitle);
         }
      }

      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException(("Missing required view with ID: ").concat(missingId));
   }

   public static MessageItemBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static MessageItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Passing parent while attaching false supplies layout params without adding the view twice.
      // With attachToParent true, the parent must not be null.
      View root = inflater.inflate(R.layout.message_item, parent, false);
      if(attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @Override
   public LinearLayout getRoot() {
      return this.rootView;
   }
}
