/*
 * Binds the fragment_mine layout: a LinearLayout root with a JmRoundTextView, a top View and an
 * included layout. The included layout is wrapped in its own InfoUsercenterIncludeBinding. inflate
 * builds the tree and calls bind. bind resolves the three IDs in order and builds the nested
 * binding from the included view as soon as that view is found.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldero.android.app.jim.widgets.textview.JmRoundTextView;
import com.eldero.android.chat.R;

import androidx.viewbinding.ViewBinding;

/**
 * Binding class for the layout {@code fragment_mine.xml}.
 */
public final class FragmentMineBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final JmRoundTextView jrbtnLogout;

	@NonNull
	public final InfoUsercenterIncludeBinding personalInfo;

	@NonNull
	public final View viewTop;

	private FragmentMineBinding(@NonNull LinearLayout rootView,
			@NonNull JmRoundTextView jrbtnLogout, @NonNull InfoUsercenterIncludeBinding personalInfo,
			@NonNull View viewTop) {
		this.rootView = rootView;
		this.jrbtnLogout = jrbtnLogout;
		this.personalInfo = personalInfo;
		this.viewTop = viewTop;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflated with attach false so the layout's root is returned; it is attached below only
		// on request, which needs a non-null parent.
		View root = inflater.inflate(R.layout.fragment_mine, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static FragmentMineBinding bind(@NonNull View rootView) {
		// Breaks out with the ID of the first missing view.
		int id;
		missingId: {
			// The first check; a missing jrbtn_logout stops bind before the included layout is
			// touched.
			id = R.id.jrbtn_logout;
			JmRoundTextView jrbtnLogout = (JmRoundTextView) ViewBindings.findChildViewById(rootView, id);
			if (jrbtnLogout == null) {
				break missingId;
			}

			id = R.id.personal_info;
			// The included layout is found as a plain View by the ID its include carries, then
			// handed to its own binding class below.
			View personalInfo = ViewBindings.findChildViewById(rootView, id);
			if (personalInfo == null) {
				break missingId;
			}
			// InfoUsercenterIncludeBinding.bind runs before view_top is checked. Any exception it
			// throws leaves this method at once, so the outer binding is not created.
			InfoUsercenterIncludeBinding binding_personalInfo = InfoUsercenterIncludeBinding.bind(personalInfo);

			id = R.id.view_top;
			View viewTop = ViewBindings.findChildViewById(rootView, id);
			if (viewTop == null) {
				break missingId;
			}

			// The outer binding stores the nested binding, not the raw included view. The root
			// cast throws ClassCastException if rootView is not a LinearLayout.
			return new FragmentMineBinding((LinearLayout) rootView, jrbtnLogout,
					binding_personalInfo, viewTop);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
