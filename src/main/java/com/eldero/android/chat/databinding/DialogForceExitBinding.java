/*
 * Binds the views of the dialog_force_exit layout, whose root is a JmRoundLinearLayout. It holds
 * seven child views: an edit field, a message and a title text, two buttons and two divider views.
 * inflate creates the tree and calls bind. bind finds each child by ID in a fixed order and either
 * builds the binding or throws a NullPointerException that names the first child it could not
 * find.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldero.android.app.jim.widgets.layout.JmRoundLinearLayout;
import com.eldero.android.chat.R;
import com.eldero.android.widget.JmEditText;

import androidx.viewbinding.ViewBinding;

/**
 * Binding class for the layout {@code dialog_force_exit.xml}.
 */
public final class DialogForceExitBinding implements ViewBinding {
	@NonNull
	private final JmRoundLinearLayout rootView;

	@NonNull
	public final JmEditText dialogEt;

	@NonNull
	public final View dialogHorizontalDivierView;

	@NonNull
	public final TextView dialogMsgTv;

	@NonNull
	public final Button dialogNegativeBtn;

	@NonNull
	public final Button dialogPositiveBtn;

	@NonNull
	public final TextView dialogTilteTv;

	@NonNull
	public final View dialogVerticalDivierView;

	/**
	 * Private, so the only way in is bind, after every view has been found.
	 */
	private DialogForceExitBinding(@NonNull JmRoundLinearLayout rootView,
			@NonNull JmEditText dialogEt, @NonNull View dialogHorizontalDivierView,
			@NonNull TextView dialogMsgTv, @NonNull Button dialogNegativeBtn,
			@NonNull Button dialogPositiveBtn, @NonNull TextView dialogTilteTv,
			@NonNull View dialogVerticalDivierView) {
		this.rootView = rootView;
		this.dialogEt = dialogEt;
		this.dialogHorizontalDivierView = dialogHorizontalDivierView;
		this.dialogMsgTv = dialogMsgTv;
		this.dialogNegativeBtn = dialogNegativeBtn;
		this.dialogPositiveBtn = dialogPositiveBtn;
		this.dialogTilteTv = dialogTilteTv;
		this.dialogVerticalDivierView = dialogVerticalDivierView;
	}

	@Override
	@NonNull
	public JmRoundLinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static DialogForceExitBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static DialogForceExitBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// attachToParent is false here, so inflate returns the layout's own root rather than
		// parent; the root is attached manually only when the caller asks. A true flag with a null
		// parent fails at addView with a NullPointerException.
		View root = inflater.inflate(R.layout.dialog_force_exit, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static DialogForceExitBinding bind(@NonNull View rootView) {
		// Breaks out with the ID of the first missing view.
		int id;
		// The label lets any failed lookup jump straight to the error code with id still set to
		// the view it was looking for. If the search stops at dialog_negative_btn, the remaining
		// three lookups never run and the message names that button.
		missingId: {
			id = R.id.dialog_et;
			JmEditText dialogEt = (JmEditText) ViewBindings.findChildViewById(rootView, id);
			if (dialogEt == null) {
				break missingId;
			}

			id = R.id.dialog_horizontal_divier_view;
			// The two divider lookups keep the plain View type and are not cast, so any view class
			// with that ID is accepted.
			View dialogHorizontalDivierView = ViewBindings.findChildViewById(rootView, id);
			if (dialogHorizontalDivierView == null) {
				break missingId;
			}

			id = R.id.dialog_msg_tv;
			TextView dialogMsgTv = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (dialogMsgTv == null) {
				break missingId;
			}

			id = R.id.dialog_negative_btn;
			// The casts to Button, TextView and JmEditText throw ClassCastException if the view
			// found under that ID has a different class.
			Button dialogNegativeBtn = (Button) ViewBindings.findChildViewById(rootView, id);
			if (dialogNegativeBtn == null) {
				break missingId;
			}

			id = R.id.dialog_positive_btn;
			Button dialogPositiveBtn = (Button) ViewBindings.findChildViewById(rootView, id);
			if (dialogPositiveBtn == null) {
				break missingId;
			}

			id = R.id.dialog_tilte_tv;
			TextView dialogTilteTv = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (dialogTilteTv == null) {
				break missingId;
			}

			id = R.id.dialog_vertical_divier_view;
			View dialogVerticalDivierView = ViewBindings.findChildViewById(rootView, id);
			if (dialogVerticalDivierView == null) {
				break missingId;
			}

			// The root itself is not looked up; it is cast directly, and this throws
			// ClassCastException if bind was handed a view of another type.
			return new DialogForceExitBinding((JmRoundLinearLayout) rootView, dialogEt,
					dialogHorizontalDivierView, dialogMsgTv, dialogNegativeBtn, dialogPositiveBtn,
					dialogTilteTv, dialogVerticalDivierView);
		}
		// getResourceName converts the stored numeric ID into its resource name for the message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
