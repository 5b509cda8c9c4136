/*
 * Binds the fragment_edit_file layout, a ConstraintLayout root with eleven views found by ID.
 * These are three nested ConstraintLayouts, two ImageViews, a RecyclerView and five TextViews.
 * inflate builds the tree and passes its root to bind. bind looks up each child in a fixed order
 * and stops at the first one it cannot find. The constructor runs only once every view has been
 * found, so every public field of a returned binding is non-null.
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
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.chat.R;

import androidx.viewbinding.ViewBinding;

/**
 * Binding class for the layout {@code fragment_edit_file.xml}.
 */
public final class FragmentEditFileBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final ConstraintLayout clFileInfo;

	@NonNull
	public final ConstraintLayout clFileItem;

	@NonNull
	public final ImageView ivClose;

	@NonNull
	public final ImageView ivFileLogo;

	@NonNull
	public final ConstraintLayout playlistBackground;

	@NonNull
	public final RecyclerView rvEditFile;

	@NonNull
	public final TextView tvFileExpireDay;

	@NonNull
	public final TextView tvFileInfo;

	@NonNull
	public final TextView tvFileInfoNormal;

	@NonNull
	public final TextView tvFileName;

	@NonNull
	public final TextView tvFileStateOrExpireDayNum;

	/**
	 * Private; bind is the only caller, and every argument has passed its null check by then.
	 */
	private FragmentEditFileBinding(@NonNull ConstraintLayout rootView,
			@NonNull ConstraintLayout clFileInfo, @NonNull ConstraintLayout clFileItem,
			@NonNull ImageView ivClose, @NonNull ImageView ivFileLogo,
			@NonNull ConstraintLayout playlistBackground, @NonNull RecyclerView rvEditFile,
			@NonNull TextView tvFileExpireDay, @NonNull TextView tvFileInfo,
			@NonNull TextView tvFileInfoNormal, @NonNull TextView tvFileName,
			@NonNull TextView tvFileStateOrExpireDayNum) {
		this.rootView = rootView;
		this.clFileInfo = clFileInfo;
		this.clFileItem = clFileItem;
		this.ivClose = ivClose;
		this.ivFileLogo = ivFileLogo;
		this.playlistBackground = playlistBackground;
		this.rvEditFile = rvEditFile;
		this.tvFileExpireDay = tvFileExpireDay;
		this.tvFileInfo = tvFileInfo;
		this.tvFileInfoNormal = tvFileInfoNormal;
		this.tvFileName = tvFileName;
		this.tvFileStateOrExpireDayNum = tvFileStateOrExpireDayNum;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static FragmentEditFileBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static FragmentEditFileBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflating against parent but with attach set to false returns the layout's own root with
		// params from parent. The explicit addView then attaches it only when requested, and that
		// call needs a non-null parent.
		View root = inflater.inflate(R.layout.fragment_edit_file, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static FragmentEditFileBinding bind(@NonNull View rootView) {
		// Breaks out with the ID of the first missing view.
		int id;
		// id always holds the ID of the lookup in progress, so breaking out of the block carries
		// that ID to the error message. For example, if cl_file_info, cl_file_item and iv_close
		// exist but iv_file_logo does not, the break happens there and the seven later lookups are
		// skipped.
		missingId: {
			id = R.id.cl_file_info;
			// Each lookup searches below rootView. The cast throws ClassCastException if a view
			// with that ID exists but is of another class.
			ConstraintLayout clFileInfo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
			if (clFileInfo == null) {
				break missingId;
			}

			id = R.id.cl_file_item;
			ConstraintLayout clFileItem = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
			if (clFileItem == null) {
				break missingId;
			}

			id = R.id.iv_close;
			ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (ivClose == null) {
				break missingId;
			}

			id = R.id.iv_file_logo;
			ImageView ivFileLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (ivFileLogo == null) {
				break missingId;
			}

			// This lookup is cast to ConstraintLayout like cl_file_info and cl_file_item, so the
			// view carrying this ID must be a ConstraintLayout or a subclass.
			id = R.id.playlist_background;
			ConstraintLayout playlistBackground = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
			if (playlistBackground == null) {
				break missingId;
			}

			id = R.id.rv_edit_file;
			RecyclerView rvEditFile = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
			if (rvEditFile == null) {
				break missingId;
			}

			id = R.id.tv_file_expire_day;
			TextView tvFileExpireDay = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (tvFileExpireDay == null) {
				break missingId;
			}

			id = R.id.tv_file_info;
			TextView tvFileInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (tvFileInfo == null) {
				break missingId;
			}

			id = R.id.tv_file_info_normal;
			TextView tvFileInfoNormal = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (tvFileInfoNormal == null) {
				break missingId;
			}

			id = R.id.tv_file_name;
			TextView tvFileName = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (tvFileName == null) {
				break missingId;
			}

			// The last of the eleven checks; passing it means every field the constructor needs is
			// present.
			id = R.id.tv_file_state_or_expire_day_num;
			TextView tvFileStateOrExpireDayNum = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (tvFileStateOrExpireDayNum == null) {
				break missingId;
			}

			// The root is cast, not looked up; a root of any type other than ConstraintLayout
			// throws ClassCastException here.
			return new FragmentEditFileBinding((ConstraintLayout) rootView, clFileInfo, clFileItem,
					ivClose, ivFileLogo, playlistBackground, rvEditFile, tvFileExpireDay, tvFileInfo,
					tvFileInfoNormal, tvFileName, tvFileStateOrExpireDayNum);
		}
		// Reached only by a break; the numeric ID is turned into its resource name so the
		// exception says which view is missing.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
