/*
 * Binds the activity_contact_detail layout, whose LinearLayout root contains eight required
 * children: image views, linear layouts, two check boxes, a top bar and an included layout. bind
 * looks up each child in a fixed order and turns the included layout's view into its own
 * ViewSettingChatContentBinding; only when every lookup succeeds does it build the binding.
 * inflate inflates the layout and goes through the same bind, so a returned binding has every
 * field set.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.eldero.android.chat.R;
import com.eldero.android.widget.JmTopBar;

import androidx.viewbinding.ViewBinding;

public final class ActivityContactDetailBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView contactAvatarIv;

    public final LinearLayout contactClearLl;

    public final CheckBox contactTopSwitch;

    public final CheckBox donotDisturbSwitch;

    public final ImageView groupAddIv;

    public final LinearLayout llReport;

    /**
     * Holds a nested binding, not a View, so the included layout's children are reached through
     * this field's own members.
     */
    public final ViewSettingChatContentBinding settingChatContent;

    public final JmTopBar topToolbar;

    private ActivityContactDetailBinding(LinearLayout rootView, ImageView contactAvatarIv,
                                         LinearLayout contactClearLl, CheckBox contactTopSwitch,
                                         CheckBox donotDisturbSwitch, ImageView groupAddIv,
                                         LinearLayout llReport,
                                         ViewSettingChatContentBinding settingChatContent,
                                         JmTopBar topToolbar) {
        this.rootView = rootView;
        this.contactAvatarIv = contactAvatarIv;
        this.contactClearLl = contactClearLl;
        this.contactTopSwitch = contactTopSwitch;
        this.donotDisturbSwitch = donotDisturbSwitch;
        this.groupAddIv = groupAddIv;
        this.llReport = llReport;
        this.settingChatContent = settingChatContent;
        this.topToolbar = topToolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityContactDetailBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached to one.
        return inflate(inflater, null, false);
    }

    public static ActivityContactDetailBinding inflate(LayoutInflater inflater,
                                                       ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params without
        // adding the view; attaching is then done by hand and requires a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_contact_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityContactDetailBinding bind(View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // A break from this labelled block skips the return and lands on the error path below,
        // with id naming the lookup that came back null.
        missingId:
        {
            id = R.id.contact_avatar_iv;
            ImageView contactAvatarIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (contactAvatarIv == null) {
                break missingId;
            }

            id = R.id.contact_clear_ll;
            LinearLayout contactClearLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (contactClearLl == null) {
                break missingId;
            }

            id = R.id.contact_top_switch;
            // Each lookup returns a plain View that is cast to the field's type; a view of another
            // class under this ID throws ClassCastException instead of taking the missing-ID path.
            CheckBox contactTopSwitch = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (contactTopSwitch == null) {
                break missingId;
            }

            id = R.id.donot_disturb_switch;
            CheckBox donotDisturbSwitch = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (donotDisturbSwitch == null) {
                break missingId;
            }

            id = R.id.group_add_iv;
            ImageView groupAddIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (groupAddIv == null) {
                break missingId;
            }

            id = R.id.ll_report;
            LinearLayout llReport = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llReport == null) {
                break missingId;
            }

            id = R.id.setting_chat_content;
            View settingChatContent = ViewBindings.findChildViewById(rootView, id);
            if (settingChatContent == null) {
                break missingId;
            }
            // The included view is bound here, before top_toolbar is looked up, so this nested
            // bind runs even if top_toolbar turns out to be missing.
            ViewSettingChatContentBinding binding_settingChatContent =
                    ViewSettingChatContentBinding.bind(settingChatContent);

            id = R.id.top_toolbar;
            JmTopBar topToolbar = (JmTopBar) ViewBindings.findChildViewById(rootView, id);
            if (topToolbar == null) {
                break missingId;
            }

            // rootView must be a LinearLayout, or this cast throws.
            return new ActivityContactDetailBinding((LinearLayout) rootView, contactAvatarIv, contactClearLl,
                    contactTopSwitch, donotDisturbSwitch, groupAddIv, llReport, binding_settingChatContent,
                    topToolbar);
        }
        // Example: if group_add_iv is absent, the checks from contact_avatar_iv through
        // donot_disturb_switch pass, id is left at R.id.group_add_iv, and its resource name goes
        // into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
