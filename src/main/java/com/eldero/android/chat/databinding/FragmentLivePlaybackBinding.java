/*
 * Binds the fragment_live_playback layout: a ConstraintLayout root with an ImageView, a
 * SmartRefreshLayout and a RecyclerView. inflate creates the view tree and calls bind. bind
 * resolves the three children in a fixed order and throws a NullPointerException naming the first
 * one that is missing.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.chat.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding class for the layout {@code fragment_live_playback.xml}.
 */
public final class FragmentLivePlaybackBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final ImageView emptyView;

	@NonNull
	public final SmartRefreshLayout listRefresh;

	@NonNull
	public final RecyclerView rvPlayback;

	private FragmentLivePlaybackBinding(@NonNull ConstraintLayout rootView,
			@NonNull ImageView emptyView, @NonNull SmartRefreshLayout listRefresh,
			@NonNull RecyclerView rvPlayback) {
		this.rootView = rootView;
		this.emptyView = emptyView;
		this.listRefresh = listRefresh;
		this.rvPlayback = rvPlayback;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static FragmentLivePlaybackBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static FragmentLivePlaybackBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The parent supplies layout params without attaching; the manual addView below attaches
		// the root only when asked, and then requires a non-null parent.
		View root = inflater.inflate(R.layout.fragment_live_playback, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static FragmentLivePlaybackBinding bind(@NonNull View rootView) {
		// Breaks out with the ID of the first missing view.
		int id;
		// Each check sets id before the lookup, so on a break id names the view that was not
		// found. If empty_view exists but list_refresh does not, the break comes at the second
		// check and rv_playback is never looked up.
		missingId: {
			id = R.id.empty_view;
			ImageView emptyView = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (emptyView == null) {
				break missingId;
			}

			id = R.id.list_refresh;
			// Cast to the refresh library's layout class; a view of another class under this ID
			// throws ClassCastException.
			SmartRefreshLayout listRefresh = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
			if (listRefresh == null) {
				break missingId;
			}

			id = R.id.rv_playback;
			RecyclerView rvPlayback = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
			if (rvPlayback == null) {
				break missingId;
			}

			// The root is cast directly; bind fails with ClassCastException if it is given a view
			// that is not a ConstraintLayout.
			return new FragmentLivePlaybackBinding((ConstraintLayout) rootView, emptyView,
					listRefresh, rvPlayback);
		}
		// getResourceName supplies the readable name of the missing ID for the message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
