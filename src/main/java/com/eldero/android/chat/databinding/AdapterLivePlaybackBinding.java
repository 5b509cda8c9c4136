/*
 * Wraps the views of the adapter_live_playback layout in one object. inflate builds the view tree
 * and hands its root to bind. bind looks up six views below that root by ID and passes them, with
 * the root, to the private constructor. Each field is final and set once, so the binding points at
 * the views that were in the tree when bind ran. If any of the six views is missing, bind throws
 * instead of returning a partly filled binding.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.chat.R;

import androidx.viewbinding.ViewBinding;

/**
 * Binding class for the layout {@code adapter_live_playback.xml}.
 */
public final class AdapterLivePlaybackBinding implements ViewBinding {
	/**
	 * The root is kept private and exposed only through getRoot, so callers reach the layout's top
	 * view through the ViewBinding contract.
	 */
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final ImageView ivForward;

	@NonNull
	public final ImageView ivMore;

	@NonNull
	public final ImageView ivVideoCover;

	@NonNull
	public final TextView tvCreatorName;

	@NonNull
	public final TextView tvVideoName;

	@NonNull
	public final TextView tvVideoTime;

	/**
	 * Private, so instances come only from bind, which has already checked each argument against
	 * null.
	 */
	private AdapterLivePlaybackBinding(@NonNull ConstraintLayout rootView,
			@NonNull ImageView ivForward, @NonNull ImageView ivMore,
			@NonNull ImageView ivVideoCover, @NonNull TextView tvCreatorName,
			@NonNull TextView tvVideoName, @NonNull TextView tvVideoTime) {
		this.rootView = rootView;
		this.ivForward = ivForward;
		this.ivMore = ivMore;
		this.ivVideoCover = ivVideoCover;
		this.tvCreatorName = tvCreatorName;
		this.tvVideoName = tvVideoName;
		this.tvVideoTime = tvVideoTime;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static AdapterLivePlaybackBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static AdapterLivePlaybackBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Passing parent lets the inflater build the root's layout params from it, while false
		// keeps the inflated root as the return value; attaching is done by hand below. When
		// attachToParent is true, parent must be non-null or addView throws a
		// NullPointerException.
		View root = inflater.inflate(R.layout.adapter_live_playback, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static AdapterLivePlaybackBinding bind(@NonNull View rootView) {
		// Breaks out with the ID of the first missing view.
		int id;
		// Each step stores its ID in id before the lookup, so a break leaves id on the view that
		// was not found. For example, if iv_forward and iv_more are present but iv_video_cover is
		// not, the block exits at that check and the last three lookups never run.
		missingId: {
			id = R.id.iv_forward;
			ImageView ivForward = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (ivForward == null) {
				break missingId;
			}

			id = R.id.iv_more;
			ImageView ivMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (ivMore == null) {
				break missingId;
			}

			id = R.id.iv_video_cover;
			ImageView ivVideoCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (ivVideoCover == null) {
				break missingId;
			}

			id = R.id.tv_creator_name;
			TextView tvCreatorName = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (tvCreatorName == null) {
				break missingId;
			}

			id = R.id.tv_video_name;
			TextView tvVideoName = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (tvVideoName == null) {
				break missingId;
			}

			id = R.id.tv_video_time;
			TextView tvVideoTime = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (tvVideoTime == null) {
				break missingId;
			}

			// Throws ClassCastException if the view passed in is not a ConstraintLayout, even when
			// all six children were found.
			return new AdapterLivePlaybackBinding((ConstraintLayout) rootView, ivForward, ivMore,
					ivVideoCover, tvCreatorName, tvVideoName, tvVideoTime);
		}
		// Reached only through a break; getResourceName turns the numeric ID into its resource
		// name so the message names the missing view.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
