package com.eldero.android.base;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.eldero.android.platform.architecture.ui.fragment.dialog.DialogManager;
import com.eldero.android.platform.tiptools.toast.ToastKt;

import com.eldero.android.chat.forwarddetail.ForwardDetailAdapter;
import com.eldero.android.chat.login.authpc.AuthLoginActivity;
import com.eldero.android.jmeeting.widget.dialog.CallChooseDialog;
import com.eldero.android.jms.hanwebapp.BannerRemindView;
import com.eldero.android.schedule.ui.ScheduleMainActivity;
import com.eldero.android.widget.JmTopBar;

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
				// The error dialog's confirm: the dialog closes before the callback runs.
				DialogManager.INSTANCE.dismiss();
				if (target != null) {
					((BaseActivity.OnErrorMessage) target).onClickConfirm();
				}
				return;
			case 1:
				((ForwardDetailAdapter.DetailHolder) target).triggerFileRowClick(view);
				return;
			case 2:
				// Copies the link text of a forwarded record.
				((ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE))
						.setPrimaryClip(ClipData.newPlainText("Label", (String) target));
				ToastKt.toast("复制成功", android.widget.Toast.LENGTH_SHORT);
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
			// Every other kind stood for the picture library's own return-button click on its
			// CaptureLayout, whose listener the library keeps to itself; nothing in the app
			// builds this dispatcher with such a kind.
			default:
				return;
		}
	}
}
