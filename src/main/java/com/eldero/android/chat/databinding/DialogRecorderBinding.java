/*
 * Binds the dialog_recorder layout, whose root is a LinearLayout holding a Chronometer and a label
 * TextView. inflate creates the tree and delegates to bind, which looks up the two children and
 * throws a NullPointerException naming the first one it cannot find. The llRecorder field needs no
 * lookup because it refers to the root itself.
 */
package com.eldero.android.chat.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldero.android.chat.R;

import androidx.viewbinding.ViewBinding;

/**
 * Binding class for the layout {@code dialog_recorder.xml}.
 */
public final class DialogRecorderBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final Chronometer chronometer;

	@NonNull
	public final TextView idRecorderDialogLabel;

	@NonNull
	public final LinearLayout llRecorder;

	private DialogRecorderBinding(@NonNull LinearLayout rootView, @NonNull Chronometer chronometer,
			@NonNull TextView idRecorderDialogLabel, @NonNull LinearLayout llRecorder) {
		this.rootView = rootView;
		this.chronometer = chronometer;
		this.idRecorderDialogLabel = idRecorderDialogLabel;
		this.llRecorder = llRecorder;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static DialogRecorderBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static DialogRecorderBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The parent is passed only for layout params; attaching happens separately, and a true
		// flag requires a non-null parent.
		View root = inflater.inflate(R.layout.dialog_recorder, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static DialogRecorderBinding bind(@NonNull View rootView) {
		// Breaks out with the ID of the first missing view.
		int id;
		missingId: {
			// The chronometer is checked first, so if both children are missing the message names
			// the chronometer.
			id = R.id.chronometer;
			Chronometer chronometer = (Chronometer) ViewBindings.findChildViewById(rootView, id);
			if (chronometer == null) {
				break missingId;
			}

			id = R.id.id_recorder_dialog_label;
			TextView idRecorderDialogLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (idRecorderDialogLabel == null) {
				break missingId;
			}

			// llRecorder is the root view itself, cast rather than searched for, so it cannot be
			// reported missing. The binding then holds the same object in both rootView and
			// llRecorder. The cast throws ClassCastException if the root is not a LinearLayout.
			LinearLayout llRecorder = (LinearLayout) rootView;

			// The root is passed twice: once as the value getRoot returns and once as llRecorder.
			return new DialogRecorderBinding((LinearLayout) rootView, chronometer,
					idRecorderDialogLabel, llRecorder);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
