package com.eldero.android.base;

import android.view.View;

import com.eldero.android.chat.forwarddetail.ForwardDetailAdapter;
import com.eldero.android.chat.login.authpc.AuthLoginActivity;
import com.eldero.android.jmeeting.widget.dialog.CallChooseDialog;
import com.eldero.android.jms.hanwebapp.BannerRemindView;
import com.eldero.android.schedule.ui.ScheduleMainActivity;
import com.eldero.android.widget.JmTopBar;
import com.luck.picture.lib.camera.view.CaptureLayout;

/**
 * One click listener that routes by kind to a static handler, casting target to the type that kind
 * expects.
 */
public final class ClickDispatcher implements View.OnClickListener {
	public final int kind;
	public final Object target;

	public ClickDispatcher(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onClick(View view) {
		int kind = this.kind;
		Object target = this.target;

		// Kind and target type must match, otherwise the cast throws a ClassCastException on
		// click; case 2 expects a String target.
		switch (kind) {
			case 0:
				BaseActivity.onErrorMessageConfirm((BaseActivity.OnErrorMessage) target, view);
				return;
			case 1:
				ForwardDetailAdapter.DetailHolder.triggerFileRowClick((ForwardDetailAdapter.DetailHolder) target, view);
				return;
			case 2:
				ForwardDetailAdapter.DetailHolder.copyContentText(view, (String) target);
				return;
			case 3:
				AuthLoginActivity.onBackClick((AuthLoginActivity) target, view);
				return;
			case 4:
				CallChooseDialog.Builder.dismissOnClick((CallChooseDialog) target, view);
				return;
			case 5:
				BannerRemindView.handleCloseClick((BannerRemindView) target, view);
				return;
			case 6:
				ScheduleMainActivity.onBackClick((ScheduleMainActivity) target, view);
				return;
			case 7:
				JmTopBar.onTopBarClick((JmTopBar) target, view);
				return;
			// Every kind not listed here, including negatives, goes to CaptureLayout, so the
			// target must be a CaptureLayout.
			default:
				CaptureLayout.b((CaptureLayout) target, view);
				return;
		}
	}
}
