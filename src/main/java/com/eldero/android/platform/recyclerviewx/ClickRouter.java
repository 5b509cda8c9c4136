/*
 * Sends a view click to one of three handlers picked by the selector, casting the stored objects
 * to the types that handler expects. Selector 0 uses only second and third; 1 sends the builder,
 * request and dialog to the reject response; any other value goes to the wheel dialog builder.
 */
package com.eldero.android.platform.recyclerviewx;

import android.view.View;

import com.eldero.android.schedule.presenter.ResponseRequest;
import com.eldero.android.schedule.widget.ScheduleNoticeDialog;
import com.eldero.android.widget.dialog.JmWheelDialog;

import java.util.List;

// Routes a click to the handler chosen by selector, passing the three stored arguments.
public final class ClickRouter implements View.OnClickListener {

	public final int selector;
	public final Object first;
	public final Object second;
	public final Object third;

	/**
	 * The selector comes last here but first among the fields.
	 */
	public ClickRouter(Object first, Object second, Object third, int selector) {
		this.selector = selector;
		this.first = first;
		this.second = second;
		this.third = third;
	}

	@Override
	public final void onClick(View view) {
		// A selector that does not match the stored objects' types fails with ClassCastException
		// on the click, not in the constructor.
		switch (selector) {
			case 0:
				((BindingAdapter) second).dispatchClick((BindingAdapter.BindingViewHolder) third, view);
				break;
			case 1:
				ScheduleNoticeDialog.Builder.respondReject((ScheduleNoticeDialog.Builder) first, (ResponseRequest) second, (ScheduleNoticeDialog) third, view);
				break;
			default:
				JmWheelDialog.Builder.handleClick((JmWheelDialog.Builder) first, (List) second, (JmWheelDialog) third, view);
		}
	}
}
