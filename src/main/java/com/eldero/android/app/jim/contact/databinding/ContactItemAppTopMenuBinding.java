/*
 * Gives typed access to the contact_item_app_top_menu layout, whose root LinearLayoutCompat also
 * serves as llTopMenu. bind finds the create-group icon by id and then casts the root. If the icon
 * is missing, bind throws a NullPointerException naming its id.
 */
package com.eldero.android.app.jim.contact.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.eldero.android.app.jim.contact.R;

import androidx.viewbinding.ViewBinding;

public final class ContactItemAppTopMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivCreateGroup;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final LinearLayoutCompat llTopMenu;

  private ContactItemAppTopMenuBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivCreateGroup, @NonNull LinearLayoutCompat llTopMenu) {
    this.rootView = rootView;
    this.ivCreateGroup = ivCreateGroup;
    this.llTopMenu = llTopMenu;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactItemAppTopMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactItemAppTopMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; parent only lends layout params.
    View root = inflater.inflate(R.layout.contact_item_app_top_menu, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs one lookup; the menu container comes from the root itself.
   */
  @NonNull
  public static ContactItemAppTopMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_create_group;
      AppCompatImageView ivCreateGroup = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCreateGroup == null) {
        break missingId;
      }

      // Cast after the icon check, so a missing icon is reported before a wrong root type could
      // throw ClassCastException.
      LinearLayoutCompat llTopMenu = (LinearLayoutCompat) rootView;

      return new ContactItemAppTopMenuBinding((LinearLayoutCompat) rootView, ivCreateGroup,
          llTopMenu);
    }
    // The only id that can reach here is iv_create_group, the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
