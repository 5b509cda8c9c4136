/*
 * Binds the fragment_wx_discovery layout: a ConstraintLayout root with a FrameLayout, an included
 * top toolbar and a StateLayout. inflate creates the tree and passes its root to bind. bind looks
 * up the three IDs in order. The toolbar view is wrapped in its own ItemAppTopToolbarBinding, so
 * the toolbar's inner views are reached through that nested object.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldero.android.chat.R;
import com.eldero.android.platform.statelayout.StateLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding class for the layout {@code fragment_wx_discovery.xml}.
 */
public final class FragmentWxDiscoveryBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final FrameLayout container;

	@NonNull
	public final ItemAppTopToolbarBinding includeTopToolbar;

	@NonNull
	public final StateLayout slState;

	private FragmentWxDiscoveryBinding(@NonNull ConstraintLayout rootView,
			@NonNull FrameLayout container, @NonNull ItemAppTopToolbarBinding includeTopToolbar,
			@NonNull StateLayout slState) {
		this.rootView = rootView;
		this.container = container;
		this.includeTopToolbar = includeTopToolbar;
		this.slState = slState;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static FragmentWxDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static FragmentWxDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflating with parent but no attach returns the layout's root with params from parent;
		// addView attaches it afterwards only when asked, and needs a non-null parent then.
		View root = inflater.inflate(R.layout.fragment_wx_discovery, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static FragmentWxDiscoveryBinding bind(@NonNull View rootView) {
		// Breaks out with the ID of the first missing view.
		int id;
		// id is set before each lookup, so a break carries the ID of the view that was not found.
		// If container is missing, bind exits at the first check and neither the toolbar nor the
		// StateLayout is looked up.
		missingId: {
			id = R.id.container;
			FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
			if (container == null) {
				break missingId;
			}

			id = R.id.include_top_toolbar;
			// The include is located as a plain View under the include's ID before its own binding
			// is built.
			View includeTopToolbar = ViewBindings.findChildViewById(rootView, id);
			if (includeTopToolbar == null) {
				break missingId;
			}
			// The nested bind runs before sl_state is checked; an exception from it propagates and
			// stops this method.
			ItemAppTopToolbarBinding binding_includeTopToolbar = ItemAppTopToolbarBinding.bind(includeTopToolbar);

			id = R.id.sl_state;
			StateLayout slState = (StateLayout) ViewBindings.findChildViewById(rootView, id);
			if (slState == null) {
				break missingId;
			}

			// The root cast throws ClassCastException if bind was given a view that is not a
			// ConstraintLayout.
			return new FragmentWxDiscoveryBinding((ConstraintLayout) rootView, container,
					binding_includeTopToolbar, slState);
		}
		// getResourceName turns the stored ID into a readable name for the exception message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
