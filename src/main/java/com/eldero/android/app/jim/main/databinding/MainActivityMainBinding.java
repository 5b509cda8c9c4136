/*
 * Binds the main activity layout by holding typed references to its ConstraintLayout root and four
 * child views. Both inflate overloads inflate the layout and pass the root to bind. bind looks up
 * each child by id and builds the binding only when all four exist; otherwise it throws with the
 * resource name of the first missing id.
 */
package com.eldero.android.app.jim.main.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.ixlevik.android.animbottombar.BottomBarX;
import com.eldero.android.app.jim.main.R;
import com.eldero.android.app.jim.main.ui.weexdebug.AttachSideButton;

import androidx.viewbinding.ViewBinding;

public final class MainActivityMainBinding implements ViewBinding {
   private final ConstraintLayout rootView;
   public final AttachSideButton attachBtn;
   public final BottomBarX bbxBottomBarMain;
   public final View vDividerMain;
   public final ViewPager2 vpContainerMain;

   private MainActivityMainBinding(ConstraintLayout rootView, AttachSideButton attachBtn,
       BottomBarX bbxBottomBarMain, View vDividerMain, ViewPager2 vpContainerMain) {
      this.rootView = rootView;
      this.attachBtn = attachBtn;
      this.bbxBottomBarMain = bbxBottomBarMain;
      this.vDividerMain = vDividerMain;
      this.vpContainerMain = vpContainerMain;
   }

   @Override
   public ConstraintLayout getRoot() {
      return rootView;
   }

   public static MainActivityMainBinding inflate(LayoutInflater inflater) {
      // Inflates without a parent, so the caller must place getRoot() in a view hierarchy itself.
      return MainActivityMainBinding.inflate(inflater, null, false);
   }

   public static MainActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
       boolean attachToParent) {
      // Attach is always false here and the root is added afterwards, so attachToParent true needs
      // a non-null parent.
      View root = inflater.inflate(R.layout.main_activity_main, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return MainActivityMainBinding.bind(root);
   }

   public static MainActivityMainBinding bind(View rootView) {
      int id;
      // Each id is assigned before its lookup, so a break leaves id on the view that was not
      // found, and the exception names that resource, e.g. v_divider_main.
      missingId: {
         id = R.id.attachBtn;
         AttachSideButton attachBtn = (AttachSideButton) ViewBindings.findChildViewById(rootView, id);
         if (attachBtn == null) {
            break missingId;
         }
         id = R.id.bbx_bottom_bar_main;
         BottomBarX bbxBottomBarMain = (BottomBarX) ViewBindings.findChildViewById(rootView, id);
         if (bbxBottomBarMain == null) {
            break missingId;
         }
         id = R.id.v_divider_main;
         View vDividerMain = ViewBindings.findChildViewById(rootView, id);
         if (vDividerMain == null) {
            break missingId;
         }
         id = R.id.vp_container_main;
         ViewPager2 vpContainerMain = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
         if (vpContainerMain == null) {
            break missingId;
         }
         // The root must be a ConstraintLayout or this cast fails.
         return new MainActivityMainBinding((ConstraintLayout) rootView, attachBtn, bbxBottomBarMain,
             vDividerMain, vpContainerMain);
      }
      // getResourceName gives the full package:type/name form of the id.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
