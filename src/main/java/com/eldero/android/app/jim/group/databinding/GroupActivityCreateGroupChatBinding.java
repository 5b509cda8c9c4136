/*
 * Maps the group_activity_create_group_chat layout onto typed fields: a button, two image views,
 * three plain views and three nested bindings for included layouts. inflate builds the view tree
 * and passes it to bind. bind looks up nine children in a fixed order, wraps each included one in
 * its own binding, and constructs the instance only once all of them are found. The first absent
 * id stops the lookup and is reported in a NullPointerException, so bind never returns a partly
 * bound object. Code that already holds an inflated root can call bind on it directly.
 */
package com.eldero.android.app.jim.group.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.eldero.android.app.jim.base.databinding.BaseIncludeTopToolbarWithBackBinding;
import com.eldero.android.app.jim.group.R;

import androidx.viewbinding.ViewBinding;

public final class GroupActivityCreateGroupChatBinding implements ViewBinding {

    /**
     * Exposed only through getRoot, typed as ConstraintLayout, and bind enforces that type with a
     * cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnComplete;

    /**
     * includeGroupMember and includeGroupName are bindings, not views, so the views inside those
     * included layouts are reached through their own binding classes rather than through this one.
     */
    @NonNull
    public final GroupItemCreateGroupEntranceBinding includeGroupMember;

    @NonNull
    public final GroupItemCreateGroupInputBinding includeGroupName;

    /**
     * The id include_top_toolbar is also used by other layouts in this package, but here it is
     * bound with BaseIncludeTopToolbarWithBackBinding rather than BaseIncludeTopToolbarBinding.
     */
    @NonNull
    public final BaseIncludeTopToolbarWithBackBinding includeTopToolbar;

    @NonNull
    public final AppCompatImageView ivAvatar;

    @NonNull
    public final AppCompatImageView ivAvatarEdit;

    /**
     * vBgGroupAvatar, vBgOptions and vDivider are plain View fields. bind does no cast for them,
     * so a view of any class with the matching id satisfies the lookup.
     */
    @NonNull
    public final View vBgGroupAvatar;

    @NonNull
    public final View vBgOptions;

    @NonNull
    public final View vDivider;

    /**
     * The constructor is private, so only bind creates instances, after it has found each
     * argument.
     */
    private GroupActivityCreateGroupChatBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton btnComplete,
            @NonNull GroupItemCreateGroupEntranceBinding includeGroupMember,
            @NonNull GroupItemCreateGroupInputBinding includeGroupName,
            @NonNull BaseIncludeTopToolbarWithBackBinding includeTopToolbar,
            @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatImageView ivAvatarEdit,
            @NonNull View vBgGroupAvatar, @NonNull View vBgOptions, @NonNull View vDivider) {
        this.rootView = rootView;
        this.btnComplete = btnComplete;
        this.includeGroupMember = includeGroupMember;
        this.includeGroupName = includeGroupName;
        this.includeTopToolbar = includeTopToolbar;
        this.ivAvatar = ivAvatar;
        this.ivAvatarEdit = ivAvatarEdit;
        this.vBgGroupAvatar = vBgGroupAvatar;
        this.vBgOptions = vBgOptions;
        this.vDivider = vDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GroupActivityCreateGroupChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GroupActivityCreateGroupChatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is this layout's root and not the parent. The
        // parent still lets the inflater size the root's layout params.
        View root = inflater.inflate(R.layout.group_activity_create_group_chat, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GroupActivityCreateGroupChatBinding bind(@NonNull View rootView) {
        // Looks up each required child; on the first missing one, breaks out with its id.
        int id;
        missingId:
        {
            // btn_complete is checked first. Lookups stop at the first miss, so reordering these
            // blocks changes which id is reported when several are absent.
            id = R.id.btn_complete;
            // If a view with this id exists but is not a MaterialButton, the cast throws
            // ClassCastException rather than the missing-view NullPointerException.
            MaterialButton btnComplete = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (btnComplete == null) {
                break missingId;
            }

            id = R.id.include_group_member;
            View includeGroupMember = ViewBindings.findChildViewById(rootView, id);
            if (includeGroupMember == null) {
                break missingId;
            }
            // The nested bind runs immediately, before the remaining ids are checked, so anything
            // it throws surfaces ahead of a later missing sibling.
            GroupItemCreateGroupEntranceBinding binding_includeGroupMember = GroupItemCreateGroupEntranceBinding.bind(
                    includeGroupMember);

            id = R.id.include_group_name;
            View includeGroupName = ViewBindings.findChildViewById(rootView, id);
            if (includeGroupName == null) {
                break missingId;
            }
            GroupItemCreateGroupInputBinding binding_includeGroupName = GroupItemCreateGroupInputBinding.bind(
                    includeGroupName);

            id = R.id.include_top_toolbar;
            View includeTopToolbar = ViewBindings.findChildViewById(rootView, id);
            if (includeTopToolbar == null) {
                break missingId;
            }
            BaseIncludeTopToolbarWithBackBinding binding_includeTopToolbar = BaseIncludeTopToolbarWithBackBinding.bind(
                    includeTopToolbar);

            id = R.id.iv_avatar;
            AppCompatImageView ivAvatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_avatar_edit;
            AppCompatImageView ivAvatarEdit = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAvatarEdit == null) {
                break missingId;
            }

            id = R.id.v_bg_group_avatar;
            View vBgGroupAvatar = ViewBindings.findChildViewById(rootView, id);
            if (vBgGroupAvatar == null) {
                break missingId;
            }

            id = R.id.v_bg_options;
            View vBgOptions = ViewBindings.findChildViewById(rootView, id);
            if (vBgOptions == null) {
                break missingId;
            }

            id = R.id.v_divider;
            View vDivider = ViewBindings.findChildViewById(rootView, id);
            if (vDivider == null) {
                break missingId;
            }

            // This cast to ConstraintLayout is the only check on the root's type. A different root
            // class fails here, after all nine lookups have succeeded.
            return new GroupActivityCreateGroupChatBinding((ConstraintLayout) rootView, btnComplete,
                    binding_includeGroupMember, binding_includeGroupName,
                    binding_includeTopToolbar, ivAvatar, ivAvatarEdit, vBgGroupAvatar, vBgOptions,
                    vDivider);
        }
        // For example, with everything present up to iv_avatar_edit but v_bg_group_avatar absent,
        // id was last set to R.id.v_bg_group_avatar, and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
