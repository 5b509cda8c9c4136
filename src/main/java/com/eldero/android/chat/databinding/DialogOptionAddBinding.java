/*
 * Binds the dialog_option_add layout: a JmRoundLinearLayout root holding one RecyclerView. inflate
 * creates the tree and passes its root to bind. bind checks that the list view exists before
 * building the binding.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.app.jim.widgets.layout.JmRoundLinearLayout;
import com.eldero.android.chat.R;

import androidx.viewbinding.ViewBinding;

/**
 * Binding class for the layout {@code dialog_option_add.xml}.
 */
public final class DialogOptionAddBinding implements ViewBinding {
	@NonNull
	private final JmRoundLinearLayout rootView;

	@NonNull
	public final RecyclerView listRv;

	private DialogOptionAddBinding(@NonNull JmRoundLinearLayout rootView,
			@NonNull RecyclerView listRv) {
		this.rootView = rootView;
		this.listRv = listRv;
	}

	@Override
	@NonNull
	public JmRoundLinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static DialogOptionAddBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static DialogOptionAddBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The parent only supplies layout params here; the root is added to it below only when
		// attachToParent is true, and then parent must not be null.
		View root = inflater.inflate(R.layout.dialog_option_add, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static DialogOptionAddBinding bind(@NonNull View rootView) {
		// Breaks out with the ID of the first missing view.
		int id;
		missingId: {
			// With only one required view, a missing list_rv is the only case that reaches the
			// exception below.
			id = R.id.list_rv;
			RecyclerView listRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
			if (listRv == null) {
				break missingId;
			}

			// The cast throws ClassCastException if the root passed to bind is not a
			// JmRoundLinearLayout.
			return new DialogOptionAddBinding((JmRoundLinearLayout) rootView, listRv);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
