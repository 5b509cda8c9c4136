/*
 * Binds the activity_ding_select layout, whose LinearLayout root holds eleven required children.
 * They are text views, a SmartRefreshLayout, two RecyclerViews, an image view, a linear layout, a
 * status view, and an included search layout bound as ItemSearchContactBinding. Both inflate
 * overloads end in bind, which checks each child in declaration order. It either returns a fully
 * populated binding or throws with the first absent ID.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.chat.R;
import com.eldero.android.widget.JmStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class ActivityDingSelectBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView cancelTv;

    public final TextView confirmTv;

    /**
     * This class attaches no listeners to it or to the RecyclerViews; it only exposes them.
     */
    public final SmartRefreshLayout listRefresh;

    public final RecyclerView memberRv;

    public final TextView nameTv;

    /**
     * A nested binding for the included search layout rather than its root View.
     */
    public final ItemSearchContactBinding search;

    public final RecyclerView searchRv;

    public final ImageView selectIv;

    public final LinearLayout selectLl;

    public final JmStatusView statusView;

    public final TextView titleTv;

    /**
     * Private constructor, reached only from bind once all eleven lookups have succeeded.
     */
    private ActivityDingSelectBinding(LinearLayout rootView, TextView cancelTv,
                                      TextView confirmTv, SmartRefreshLayout listRefresh,
                                      RecyclerView memberRv, TextView nameTv,
                                      ItemSearchContactBinding search, RecyclerView searchRv,
                                      ImageView selectIv, LinearLayout selectLl,
                                      JmStatusView statusView, TextView titleTv) {
        this.rootView = rootView;
        this.cancelTv = cancelTv;
        this.confirmTv = confirmTv;
        this.listRefresh = listRefresh;
        this.memberRv = memberRv;
        this.nameTv = nameTv;
        this.search = search;
        this.searchRv = searchRv;
        this.selectIv = selectIv;
        this.selectLl = selectLl;
        this.statusView = statusView;
        this.titleTv = titleTv;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityDingSelectBinding inflate(LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    public static ActivityDingSelectBinding inflate(LayoutInflater inflater,
                                                    ViewGroup parent, boolean attachToParent) {
        // Because attachToRoot is false, the parent, when given, only supplies layout params; the
        // explicit addView below does the attaching and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_ding_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityDingSelectBinding bind(View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // break leaves this labelled block early and skips the return, so control reaches the
        // throw with id set to the ID searched for last.
        missingId:
        {
            id = R.id.cancel_tv;
            TextView cancelTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cancelTv == null) {
                break missingId;
            }

            id = R.id.confirm_tv;
            TextView confirmTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (confirmTv == null) {
                break missingId;
            }

            id = R.id.list_refresh;
            // The cast throws ClassCastException if list_refresh is some other view class, instead
            // of reporting it as missing.
            SmartRefreshLayout listRefresh = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (listRefresh == null) {
                break missingId;
            }

            id = R.id.member_rv;
            RecyclerView memberRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (memberRv == null) {
                break missingId;
            }

            id = R.id.name_tv;
            TextView nameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nameTv == null) {
                break missingId;
            }

            id = R.id.search;
            View search = ViewBindings.findChildViewById(rootView, id);
            if (search == null) {
                break missingId;
            }
            // The nested bind for search runs here, between the search and search_rv checks, so it
            // happens before the later lookups are tried.
            ItemSearchContactBinding binding_search = ItemSearchContactBinding.bind(search);

            id = R.id.search_rv;
            RecyclerView searchRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (searchRv == null) {
                break missingId;
            }

            id = R.id.select_iv;
            ImageView selectIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (selectIv == null) {
                break missingId;
            }

            id = R.id.select_ll;
            LinearLayout selectLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (selectLl == null) {
                break missingId;
            }

            id = R.id.status_view;
            JmStatusView statusView = (JmStatusView) ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // Arguments follow field order, with binding_search passed in place of the raw search
            // view and the root cast to LinearLayout.
            return new ActivityDingSelectBinding((LinearLayout) rootView, cancelTv, confirmTv, listRefresh,
                    memberRv, nameTv, binding_search, searchRv, selectIv, selectLl, statusView, titleTv);
        }
        // Example: if member_rv and title_tv are both absent, the checks stop at member_rv, so
        // only member_rv's resource name reaches the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
