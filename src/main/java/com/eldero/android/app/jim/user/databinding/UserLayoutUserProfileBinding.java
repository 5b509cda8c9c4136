/*
 * Binds the user-profile layout, whose root is a LinearLayoutCompat, to its rows, text views and a
 * department RecyclerView. inflate builds the view tree and hands the root to bind. bind resolves
 * 25 children by ID in field order, and in the middle of that sequence it also treats the root
 * itself as llInfo. The holder is created only after every lookup succeeds. Otherwise a
 * NullPointerException reports the first absent ID, so a change to the layout file that renames or
 * removes any of these IDs breaks binding at runtime.
 */
package com.eldero.android.app.jim.user.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.eldero.android.app.jim.user.R;

import androidx.viewbinding.ViewBinding;

public final class UserLayoutUserProfileBinding implements ViewBinding {
  /**
   * Returned by getRoot and is the same instance stored in llInfo.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat llDept;

  @NonNull
  public final LinearLayoutCompat llEmail;

  @NonNull
  public final LinearLayoutCompat llHierarchyName;

  @NonNull
  public final LinearLayoutCompat llHireDate;

  /**
   * Not a child view: bind casts the root into this field, so changing its properties changes the
   * whole layout's root.
   */
  @NonNull
  public final LinearLayoutCompat llInfo;

  @NonNull
  public final LinearLayoutCompat llJobNo;

  @NonNull
  public final LinearLayoutCompat llPosition;

  @NonNull
  public final LinearLayoutCompat llUserName;

  @NonNull
  public final LinearLayoutCompat llUserPhone;

  /**
   * bind only finds this view; it sets no adapter or layout manager, so the caller must configure
   * both before it shows any items.
   */
  @NonNull
  public final RecyclerView rvDept;

  @NonNull
  public final MaterialTextView tvDept;

  @NonNull
  public final MaterialTextView tvEmail;

  @NonNull
  public final MaterialTextView tvEmailValue;

  @NonNull
  public final MaterialTextView tvHierarchyName;

  @NonNull
  public final MaterialTextView tvHierarchyNameValue;

  @NonNull
  public final MaterialTextView tvHireDate;

  @NonNull
  public final MaterialTextView tvHireDateValue;

  @NonNull
  public final MaterialTextView tvInfoTitle;

  @NonNull
  public final MaterialTextView tvJobNo;

  @NonNull
  public final MaterialTextView tvJobNoValue;

  @NonNull
  public final MaterialTextView tvPosition;

  @NonNull
  public final MaterialTextView tvPositionValue;

  @NonNull
  public final MaterialTextView tvUserName;

  @NonNull
  public final MaterialTextView tvUserNameValue;

  @NonNull
  public final MaterialTextView tvUserPhone;

  @NonNull
  public final MaterialTextView tvUserPhoneValue;

  /**
   * Private, so the only way to get an instance is through bind or inflate, which guarantees that
   * every argument has already been checked for null.
   */
  private UserLayoutUserProfileBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llDept, @NonNull LinearLayoutCompat llEmail,
      @NonNull LinearLayoutCompat llHierarchyName, @NonNull LinearLayoutCompat llHireDate,
      @NonNull LinearLayoutCompat llInfo, @NonNull LinearLayoutCompat llJobNo,
      @NonNull LinearLayoutCompat llPosition, @NonNull LinearLayoutCompat llUserName,
      @NonNull LinearLayoutCompat llUserPhone, @NonNull RecyclerView rvDept,
      @NonNull MaterialTextView tvDept, @NonNull MaterialTextView tvEmail,
      @NonNull MaterialTextView tvEmailValue, @NonNull MaterialTextView tvHierarchyName,
      @NonNull MaterialTextView tvHierarchyNameValue, @NonNull MaterialTextView tvHireDate,
      @NonNull MaterialTextView tvHireDateValue, @NonNull MaterialTextView tvInfoTitle,
      @NonNull MaterialTextView tvJobNo, @NonNull MaterialTextView tvJobNoValue,
      @NonNull MaterialTextView tvPosition, @NonNull MaterialTextView tvPositionValue,
      @NonNull MaterialTextView tvUserName, @NonNull MaterialTextView tvUserNameValue,
      @NonNull MaterialTextView tvUserPhone, @NonNull MaterialTextView tvUserPhoneValue) {
    this.rootView = rootView;
    this.llDept = llDept;
    this.llEmail = llEmail;
    this.llHierarchyName = llHierarchyName;
    this.llHireDate = llHireDate;
    this.llInfo = llInfo;
    this.llJobNo = llJobNo;
    this.llPosition = llPosition;
    this.llUserName = llUserName;
    this.llUserPhone = llUserPhone;
    this.rvDept = rvDept;
    this.tvDept = tvDept;
    this.tvEmail = tvEmail;
    this.tvEmailValue = tvEmailValue;
    this.tvHierarchyName = tvHierarchyName;
    this.tvHierarchyNameValue = tvHierarchyNameValue;
    this.tvHireDate = tvHireDate;
    this.tvHireDateValue = tvHireDateValue;
    this.tvInfoTitle = tvInfoTitle;
    this.tvJobNo = tvJobNo;
    this.tvJobNoValue = tvJobNoValue;
    this.tvPosition = tvPosition;
    this.tvPositionValue = tvPositionValue;
    this.tvUserName = tvUserName;
    this.tvUserNameValue = tvUserNameValue;
    this.tvUserPhone = tvUserPhone;
    this.tvUserPhoneValue = tvUserPhoneValue;
  }

  /**
   * Callers pass this view to setContentView or add it to a container; it is the view created by
   * inflate or the one given to bind.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static UserLayoutUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root is created detached and without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserLayoutUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, even when the caller asks for attachment; addView below
    // performs it instead, which needs a non-null parent.
    View root = inflater.inflate(R.layout.user_layout_user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserLayoutUserProfileBinding bind(@NonNull View rootView) {
    // On the normal path, every break target leaves id set to the ID that was just searched for
    // and not found.
    int id;
    missingId: {
      // The search order decides which ID is reported when several are absent. For example, if
      // both ll_dept and tv_email are missing, the exception names ll_dept, because it is checked
      // first.
      id = R.id.ll_dept;
      LinearLayoutCompat llDept = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llDept == null) {
        break missingId;
      }

      id = R.id.ll_email;
      LinearLayoutCompat llEmail = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llEmail == null) {
        break missingId;
      }

      id = R.id.ll_hierarchy_name;
      LinearLayoutCompat llHierarchyName = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llHierarchyName == null) {
        break missingId;
      }

      id = R.id.ll_hire_date;
      LinearLayoutCompat llHireDate = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llHireDate == null) {
        break missingId;
      }

      // The root is cast here, after four lookups. So if the root is of the wrong type and ll_dept
      // is absent, the missing-view error comes first; if those four lookups succeed,
      // ClassCastException is thrown before ll_job_no is checked.
      LinearLayoutCompat llInfo = (LinearLayoutCompat) rootView;

      id = R.id.ll_job_no;
      LinearLayoutCompat llJobNo = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llJobNo == null) {
        break missingId;
      }

      id = R.id.ll_position;
      LinearLayoutCompat llPosition = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llPosition == null) {
        break missingId;
      }

      id = R.id.ll_user_name;
      LinearLayoutCompat llUserName = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llUserName == null) {
        break missingId;
      }

      id = R.id.ll_user_phone;
      LinearLayoutCompat llUserPhone = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llUserPhone == null) {
        break missingId;
      }

      // A view found under this ID must be a RecyclerView or a subclass; any other type fails the
      // cast, even though the ID exists.
      id = R.id.rv_dept;
      RecyclerView rvDept = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvDept == null) {
        break missingId;
      }

      id = R.id.tv_dept;
      MaterialTextView tvDept = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDept == null) {
        break missingId;
      }

      id = R.id.tv_email;
      MaterialTextView tvEmail = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_email_value;
      MaterialTextView tvEmailValue = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmailValue == null) {
        break missingId;
      }

      id = R.id.tv_hierarchy_name;
      MaterialTextView tvHierarchyName = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHierarchyName == null) {
        break missingId;
      }

      id = R.id.tv_hierarchy_name_value;
      MaterialTextView tvHierarchyNameValue = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHierarchyNameValue == null) {
        break missingId;
      }

      id = R.id.tv_hire_date;
      MaterialTextView tvHireDate = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHireDate == null) {
        break missingId;
      }

      id = R.id.tv_hire_date_value;
      MaterialTextView tvHireDateValue = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHireDateValue == null) {
        break missingId;
      }

      // The same ID name is looked up in the remark-card layout. Each binding searches only its
      // own root, so the two do not clash unless both layouts sit in one tree searched from a
      // common ancestor.
      id = R.id.tv_info_title;
      MaterialTextView tvInfoTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInfoTitle == null) {
        break missingId;
      }

      id = R.id.tv_job_no;
      MaterialTextView tvJobNo = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvJobNo == null) {
        break missingId;
      }

      id = R.id.tv_job_no_value;
      MaterialTextView tvJobNoValue = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvJobNoValue == null) {
        break missingId;
      }

      id = R.id.tv_position;
      MaterialTextView tvPosition = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tv_position_value;
      MaterialTextView tvPositionValue = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPositionValue == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      MaterialTextView tvUserName = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_name_value;
      MaterialTextView tvUserNameValue = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserNameValue == null) {
        break missingId;
      }

      id = R.id.tv_user_phone;
      MaterialTextView tvUserPhone = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserPhone == null) {
        break missingId;
      }

      // This is the last check; reaching the return below means all 25 lookups returned non-null.
      id = R.id.tv_user_phone_value;
      MaterialTextView tvUserPhoneValue = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserPhoneValue == null) {
        break missingId;
      }

      // Casting the root again here is harmless, since the earlier cast at llInfo already showed
      // it to be a LinearLayoutCompat.
      return new UserLayoutUserProfileBinding((LinearLayoutCompat) rootView, llDept, llEmail,
          llHierarchyName, llHireDate, llInfo, llJobNo, llPosition, llUserName, llUserPhone, rvDept,
          tvDept, tvEmail, tvEmailValue, tvHierarchyName, tvHierarchyNameValue, tvHireDate,
          tvHireDateValue, tvInfoTitle, tvJobNo, tvJobNoValue, tvPosition, tvPositionValue,
          tvUserName, tvUserNameValue, tvUserPhone, tvUserPhoneValue);
    }
    // Only the first missing ID is reported. Fixing it and running again may expose the next
    // missing one further down the order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
