/*
 * View binding for the schedule-conflicts layout. bind looks up 22 required child views by id in a
 * fixed order, stops at the first one it cannot find and throws with that id's resource name;
 * otherwise it casts the root to ConstraintLayout and builds an object whose final fields hold the
 * found views. Both inflate methods inflate the layout without attaching, optionally add it to the
 * parent, then call bind, so every path runs the same checks. getRoot returns the root that bind
 * received.
 */
package com.eldero.android.schedule.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.schedule.R;
import com.eldero.android.schedule.widget.ConflictScheduleView;
import com.eldero.android.schedule.widget.SyncHorizontalScrollView;
import com.eldero.android.widget.round.JmRoundButton;

/*
 * 功能描述：解决冲突视图绑定
 *
 * ======================================================== <br>
 */
public final class ActivityScheduleConflictsBinding implements ViewBinding {
    public final JmRoundButton btnCreate;

    /**
     * Typed as plain View, so bind accepts any view class under the divider id without a cast.
     */
    public final View divider;

    public final AppCompatImageView imgLeftBack;

    public final ImageView ivLeftArrow;

    public final ImageView ivRightArrow;

    /**
     * A FrameLayout despite its ll prefix; the declared type, not the name, decides what bind
     * casts to.
     */
    public final FrameLayout llTimeContainer;

    public final LinearLayout llUserContainer;

    public final LinearLayout llUsers;

    public final RelativeLayout rlChooseDate;

    public final RelativeLayout rlCreateSchedule;

    public final RelativeLayout rlTop;

    /**
     * bind casts each lookup to the field's declared type, so a layout using another class for
     * this id fails with ClassCastException rather than the missing-view error.
     */
    public final ConflictScheduleView scheduleView;

    public final SyncHorizontalScrollView svBottom;

    public final SyncHorizontalScrollView svTop;

    public final TextView tvAddPepole;

    public final TextView tvDate;

    public final TextView tvDatePicker;

    public final TextView tvIsConflict;

    public final TextView tvNoAllow;

    public final TextView tvTableTitleLeft;

    public final TextView tvTimeInterval;

    public final TextView txtTitle;

    /**
     * Private and exposed through getRoot; its type matches the cast in bind, so the layout's
     * top-level view must be a ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    /**
     * Private: only bind creates instances, and only after every lookup succeeded, so none of the
     * public fields is ever null.
     */
    private ActivityScheduleConflictsBinding(ConstraintLayout rootView,
            JmRoundButton btnCreate, View divider, AppCompatImageView imgLeftBack,
            ImageView ivLeftArrow, ImageView ivRightArrow, FrameLayout llTimeContainer,
            LinearLayout llUserContainer, LinearLayout llUsers,
            RelativeLayout rlChooseDate, RelativeLayout rlCreateSchedule,
            RelativeLayout rlTop, ConflictScheduleView scheduleView,
            SyncHorizontalScrollView svBottom, SyncHorizontalScrollView svTop,
            TextView tvAddPepole, TextView tvDate, TextView tvDatePicker,
            TextView tvIsConflict, TextView tvNoAllow, TextView tvTableTitleLeft,
            TextView tvTimeInterval, TextView txtTitle) {
        this.rootView = rootView;
        this.btnCreate = btnCreate;
        this.divider = divider;
        this.imgLeftBack = imgLeftBack;
        this.ivLeftArrow = ivLeftArrow;
        this.ivRightArrow = ivRightArrow;
        this.llTimeContainer = llTimeContainer;
        this.llUserContainer = llUserContainer;
        this.llUsers = llUsers;
        this.rlChooseDate = rlChooseDate;
        this.rlCreateSchedule = rlCreateSchedule;
        this.rlTop = rlTop;
        this.scheduleView = scheduleView;
        this.svBottom = svBottom;
        this.svTop = svTop;
        this.tvAddPepole = tvAddPepole;
        this.tvDate = tvDate;
        this.tvDatePicker = tvDatePicker;
        this.tvIsConflict = tvIsConflict;
        this.tvNoAllow = tvNoAllow;
        this.tvTableTitleLeft = tvTableTitleLeft;
        this.tvTimeInterval = tvTimeInterval;
        this.txtTitle = txtTitle;
    }

    /**
     * Returns the same ConstraintLayout passed to bind, not a copy.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityScheduleConflictsBinding bind(View rootView) {
        // On the first missing child view, jump out with its id for the error message
        int id;
        // The labelled block replaces a goto: each break skips the remaining lookups and the
        // return, landing on the error code with id still holding the failing view's id. Example:
        // if btn_create is found but divider is not, id is R.id.divider when the break fires, and
        // the message names the divider resource.
        missingId: {
            // Fully qualified, but the same R class imported at the top and used by inflate.
            id = com.eldero.android.schedule.R.id.btn_create;
            // Casting a null result is legal in Java, so the null check that follows, not the
            // cast, is what catches a missing view.
            JmRoundButton btnCreate = (JmRoundButton) ViewBindings.findChildViewById(rootView, id);
            if (btnCreate == null) {
                break missingId;
            }

            id = com.eldero.android.schedule.R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = com.eldero.android.schedule.R.id.img_left_back;
            AppCompatImageView imgLeftBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgLeftBack == null) {
                break missingId;
            }

            id = com.eldero.android.schedule.R.id.iv_left_arrow;
            ImageView ivLeftArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLeftArrow == null) {
                break missingId;
            }

            id = com.eldero.android.schedule.R.id.iv_right_arrow;
            ImageView ivRightArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivRightArrow == null) {
                break missingId;
            }

            id = com.eldero.android.schedule.R.id.ll_time_container;
            FrameLayout llTimeContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (llTimeContainer == null) {
                break missingId;
            }

            id = com.eldero.android.schedule.R.id.ll_user_container;
            LinearLayout llUserContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llUserContainer == null) {
                break missingId;
            }

            id = com.eldero.android.schedule.R.id.ll_users;
            LinearLayout llUsers = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llUsers == null) {
                break missingId;
            }

            id = com.eldero.android.schedule.R.id.rl_choose_date;
            RelativeLayout rlChooseDate = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlChooseDate == null) {
                break missingId;
            }

            id = com.eldero.android.schedule.R.id.rl_create_schedule;
            RelativeLayout rlCreateSchedule = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlCreateSchedule == null) {
                break missingId;
            }

            id = com.eldero.android.schedule.R.id.rl_top;
            RelativeLayout rlTop = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlTop == null) {
                break missingId;
            }

            id = com.eldero.android.schedule.R.id.schedule_view;
            ConflictScheduleView scheduleView = (ConflictScheduleView) ViewBindings.findChildViewById(rootView, id);
            if (scheduleView == null) {
                break missingId;
            }

            id = com.eldero.android.schedule.R.id.sv_bottom;
            SyncHorizontalScrollView svBottom = (SyncHorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
            if (svBottom == null) {
                break missingId;
            }

            id = com.eldero.android.schedule.R.id.sv_top;
            SyncHorizontalScrollView svTop = (SyncHorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
            if (svTop == null) {
                break missingId;
            }

            id = com.eldero.android.schedule.R.id.tv_add_pepole;
            TextView tvAddPepole = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAddPepole == null) {
                break missingId;
            }

            id = com.eldero.android.schedule.R.id.tv_date;
            TextView tvDate = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = com.eldero.android.schedule.R.id.tv_date_picker;
            TextView tvDatePicker = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDatePicker == null) {
                break missingId;
            }

            id = com.eldero.android.schedule.R.id.tv_is_conflict;
            TextView tvIsConflict = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvIsConflict == null) {
                break missingId;
            }

            id = com.eldero.android.schedule.R.id.tv_no_allow;
            TextView tvNoAllow = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNoAllow == null) {
                break missingId;
            }

            id = com.eldero.android.schedule.R.id.tv_table_title_left;
            TextView tvTableTitleLeft = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTableTitleLeft == null) {
                break missingId;
            }

            id = com.eldero.android.schedule.R.id.tv_time_interval;
            TextView tvTimeInterval = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTimeInterval == null) {
                break missingId;
            }

            id = com.eldero.android.schedule.R.id.txt_title;
            TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // Reached only when all 22 lookups returned non-null. The root cast throws
            // ClassCastException if the top-level view is not a ConstraintLayout, which is a
            // different failure from the missing-view exception.
            return new ActivityScheduleConflictsBinding((ConstraintLayout) rootView, btnCreate, divider,
                    imgLeftBack, ivLeftArrow, ivRightArrow, llTimeContainer, llUserContainer, llUsers,
                    rlChooseDate, rlCreateSchedule, rlTop, scheduleView, svBottom, svTop, tvAddPepole,
                    tvDate, tvDatePicker, tvIsConflict, tvNoAllow, tvTableTitleLeft, tvTimeInterval,
                    txtTitle);
        }
        // getResourceName turns the int id into a readable name of the form package:type/entry; it
        // throws Resources.NotFoundException if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing here means a layout lacking any required id breaks at bind time instead of
        // later, when a field would be used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Passes a null parent, so the root's layout params from XML have no parent to be resolved
     * against, and the result is never attached.
     */
    public static ActivityScheduleConflictsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; with true and a null parent,
     * parent.addView throws NullPointerException.
     */
    public static ActivityScheduleConflictsBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Always passes false here so inflate returns the layout's own root rather than the
        // parent; a non-null parent still supplies layout params. Attaching is then done by hand
        // below, so bind always receives the layout root.
        View root = inflater.inflate(R.layout.activity_schedule_conflicts, parent, false);
        if (attachToParent) {
            // addView with no index appends the root as the parent's last child.
            parent.addView(root);
        }
        // bind runs after addView, so if a required view is missing the exception is thrown with
        // the root already attached to the parent.
        return bind(root);
    }
}
