/*
 * Shows a dialog while a voice message is recorded, with an elapsed-time counter and a label and
 * background that switch between the send and cancel states. showRecordingDialog must run first,
 * because recording, canceling, wantToCancel and tooShort do nothing unless the dialog exists and
 * is showing. wantToCancel and tooShort do not dismiss inline. They post a message to
 * CancelHandler, which dismisses the dialog when the message is handled.
 */
package com.eldero.android.app.jim.im.ui.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.android.app.jim.im.R;
import com.eldero.android.platform.tiptools.toast.ToastKt;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class RecordingDialog {
    private Context mContext;

    // 录音时显示Dialog
    private Dialog mDialog;
    private LinearLayout recorderLl;
    private TextView mLable;
    private CancelHandler handler;

    public RecordingDialog(Context context) {
        this.mContext = context;
        // Built with Handler's no-argument constructor, so it is bound to the looper of the thread
        // that constructs this object.
        handler = new CancelHandler(this);
    }

    public void dimissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            // Clearing the reference turns every later state call into a no-op until
            // showRecordingDialog builds a new dialog.
            mDialog = null;
        }
    }

    public void recording() {
        if (mDialog != null && mDialog.isShowing()) {
            recorderLl.setBackgroundResource(R.drawable.im_bg_recorder_normal);
            mLable.setText("松开发送，上滑取消");
        }
    }

    public void wantToCancel() {
        if (mDialog != null && mDialog.isShowing()) {
            // The message code is not read; CancelHandler dismisses on any message.
            handler.sendEmptyMessage(0);
        }
    }

    public void canceling() {
        if (mDialog != null && mDialog.isShowing()) {
            recorderLl.setBackgroundResource(R.drawable.im_bg_recorder_cancel);
            mLable.setText("松开手指，取消发送");
        }
    }

    @SuppressLint("SetTextI18n")
    public void showRecordingDialog() {
        // Each call builds a new Dialog and view, and recorderLl and mLable then point into this
        // latest one.
        mDialog = new Dialog(mContext, R.style.AudioDialogTheme);
        // 将布局设置给Dialog
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.im_dialog_recorder, null);
        mDialog.setContentView(view);

        final Chronometer chronometer = (Chronometer) view.findViewById(R.id.chronometer);
        recorderLl = (LinearLayout) view.findViewById(R.id.ll_recorder);
        mLable = (TextView) view.findViewById(R.id.id_recorder_dialog_label);
        mDialog.show();

        // The base is wall-clock time, so the tick listener below measures elapsed time against
        // the same clock and writes the text itself.
        chronometer.setBase(System.currentTimeMillis());
        //开始计时
        chronometer.start();
        chronometer.setText("00:00");
        chronometer.setOnChronometerTickListener(chronometer1 -> {
            long time = System.currentTimeMillis() - chronometer1.getBase();
            // Formats the elapsed milliseconds as a UTC time in minutes and seconds. For example,
            // 75000 ms shows 01:15. Hours are not shown, so the display wraps after 59:59.
            SimpleDateFormat formatter = new SimpleDateFormat("mm:ss", Locale.US);
            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            String hms = formatter.format(new Date(time));
            chronometer1.setText(hms);
        });
    }

    public void tooShort() {
        if (mDialog != null && mDialog.isShowing()) {
            ToastKt.toast("录音时间过短");
            handler.sendEmptyMessage(0);
        }
    }

    public static class CancelHandler extends Handler {
        /**
         * A weak reference, so a pending message does not keep the RecordingDialog reachable.
         */
        private WeakReference<RecordingDialog> mWeakReference;

        public CancelHandler(RecordingDialog recordingDialog) {
            mWeakReference = new WeakReference<>(recordingDialog);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            RecordingDialog recordingDialog = mWeakReference.get();
            recordingDialog.dimissDialog();
        }
    }
}
