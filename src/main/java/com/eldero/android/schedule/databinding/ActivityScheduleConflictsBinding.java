package com.eldero.android.schedule.databinding;

import views.ViewFinder;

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

    public final View divider;

    public final AppCompatImageView imgLeftBack;

    public final ImageView ivLeftArrow;

    public final ImageView ivRightArrow;

    public final FrameLayout llTimeContainer;

    public final LinearLayout llUserContainer;

    public final LinearLayout llUsers;

    public final RelativeLayout rlChooseDate;

    public final RelativeLayout rlCreateSchedule;

    public final RelativeLayout rlTop;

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

    private final ConstraintLayout rootView;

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

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up every required child by id and builds the binding only if all of them exist; the
     * root view itself must be a ConstraintLayout or the final cast fails.
     */
    public static ActivityScheduleConflictsBinding bind(View rootView) {
        // On the first missing child view, jump out with its id for the error message
        int id;
        // The labeled block lets each failed lookup leave early with id still holding the view
        // that was not found, so one error path serves all lookups.
        missingId: {
            id = com.eldero.android.schedule.R.ViewIds.btn_create;
            // The cast happens before the null check, so a view with this id but a different type
            // throws ClassCastException instead of the missing-view error.
            JmRoundButton btnCreate = (JmRoundButton) ViewFinder.findView(id, rootView);
            if (btnCreate == null) {
                break missingId;
            }

            id = com.eldero.android.schedule.R.ViewIds.divider;
            View divider = ViewFinder.findView(id, rootView);
            if (divider == null) {
                break missingId;
            }

            id = com.eldero.android.schedule.R.ViewIds.img_left_back;
            AppCompatImageView imgLeftBack = (AppCompatImageView) ViewFinder.findView(id, rootView);
            if (imgLeftBack == null) {
                break missingId;
            }

            id = com.eldero.android.schedule.R.ViewIds.iv_left_arrow;
            ImageView ivLeftArrow = (ImageView) ViewFinder.findView(id, rootView);
            if (ivLeftArrow == null) {
                break missingId;
            }

            id = com.eldero.android.schedule.R.ViewIds.iv_right_arrow;
            ImageView ivRightArrow = (ImageView) ViewFinder.findView(id, rootView);
            if (ivRightArrow == null) {
                break missingId;
            }

            id = com.eldero.android.schedule.R.ViewIds.ll_time_container;
            FrameLayout llTimeContainer = (FrameLayout) ViewFinder.findView(id, rootView);
            if (llTimeContainer == null) {
                break missingId;
            }

            id = com.eldero.android.schedule.R.ViewIds.ll_user_container;
            LinearLayout llUserContainer = (LinearLayout) ViewFinder.findView(id, rootView);
            if (llUserContainer == null) {
                break missingId;
            }

            id = com.eldero.android.schedule.R.ViewIds.ll_users;
            LinearLayout llUsers = (LinearLayout) ViewFinder.findView(id, rootView);
            if (llUsers == null) {
                break missingId;
            }

            id = com.eldero.android.schedule.R.ViewIds.rl_choose_date;
            RelativeLayout rlChooseDate = (RelativeLayout) ViewFinder.findView(id, rootView);
            if (rlChooseDate == null) {
                break missingId;
            }

            id = com.eldero.android.schedule.R.ViewIds.rl_create_schedule;
            RelativeLayout rlCreateSchedule = (RelativeLayout) ViewFinder.findView(id, rootView);
            if (rlCreateSchedule == null) {
                break missingId;
            }

            id = com.eldero.android.schedule.R.ViewIds.rl_top;
            RelativeLayout rlTop = (RelativeLayout) ViewFinder.findView(id, rootView);
            if (rlTop == null) {
                break missingId;
            }

            id = com.eldero.android.schedule.R.ViewIds.schedule_view;
            ConflictScheduleView scheduleView = (ConflictScheduleView) ViewFinder.findView(id, rootView);
            if (scheduleView == null) {
                break missingId;
            }

            id = com.eldero.android.schedule.R.ViewIds.sv_bottom;
            SyncHorizontalScrollView svBottom = (SyncHorizontalScrollView) ViewFinder.findView(id, rootView);
            if (svBottom == null) {
                break missingId;
            }

            id = com.eldero.android.schedule.R.ViewIds.sv_top;
            SyncHorizontalScrollView svTop = (SyncHorizontalScrollView) ViewFinder.findView(id, rootView);
            if (svTop == null) {
                break missingId;
            }

            id = com.eldero.android.schedule.R.ViewIds.tv_add_pepole;
            TextView tvAddPepole = (TextView) ViewFinder.findView(id, rootView);
            if (tvAddPepole == null) {
                break missingId;
            }

            id = com.eldero.android.schedule.R.ViewIds.tv_date;
            TextView tvDate = (TextView) ViewFinder.findView(id, rootView);
            if (tvDate == null) {
                break missingId;
            }

            id = com.eldero.android.schedule.R.ViewIds.tv_date_picker;
            TextView tvDatePicker = (TextView) ViewFinder.findView(id, rootView);
            if (tvDatePicker == null) {
                break missingId;
            }

            id = com.eldero.android.schedule.R.ViewIds.tv_is_conflict;
            TextView tvIsConflict = (TextView) ViewFinder.findView(id, rootView);
            if (tvIsConflict == null) {
                break missingId;
            }

            id = com.eldero.android.schedule.R.ViewIds.tv_no_allow;
            TextView tvNoAllow = (TextView) ViewFinder.findView(id, rootView);
            if (tvNoAllow == null) {
                break missingId;
            }

            id = com.eldero.android.schedule.R.ViewIds.tv_table_title_left;
            TextView tvTableTitleLeft = (TextView) ViewFinder.findView(id, rootView);
            if (tvTableTitleLeft == null) {
                break missingId;
            }

            id = com.eldero.android.schedule.R.ViewIds.tv_time_interval;
            TextView tvTimeInterval = (TextView) ViewFinder.findView(id, rootView);
            if (tvTimeInterval == null) {
                break missingId;
            }

            id = com.eldero.android.schedule.R.ViewIds.txt_title;
            TextView txtTitle = (TextView) ViewFinder.findView(id, rootView);
            if (txtTitle == null) {
                break missingId;
            }

            // Reached only when every lookup above returned non-null; the argument order must
            // match the constructor's parameter order exactly, since many arguments share a type.
            return new ActivityScheduleConflictsBinding((ConstraintLayout) rootView, btnCreate, divider,
                    imgLeftBack, ivLeftArrow, ivRightArrow, llTimeContainer, llUserContainer, llUsers,
                    rlChooseDate, rlCreateSchedule, rlTop, scheduleView, svBottom, svTop, tvAddPepole,
                    tvDate, tvDatePicker, tvIsConflict, tvNoAllow, tvTableTitleLeft, tvTimeInterval,
                    txtTitle);
        }
        // id is always set before any break, so it names the first missing view in lookup order,
        // for example the button when nothing at all is found.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException with the resource name so a layout mismatch shows which
        // id is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ActivityScheduleConflictsBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the layout's root layout parameters are not applied.
        return inflate(inflater, null, false);
    }

    public static ActivityScheduleConflictsBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToParent false and adds the view by hand afterwards, so bind
        // receives the inflated layout root and not the parent.
        View root = inflater.inflate(R.layout.activity_schedule_conflicts, parent, false);
        // When attachToParent is true, parent must not be null or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
