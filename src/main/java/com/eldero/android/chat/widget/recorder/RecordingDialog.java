/*
 * Drives the popup shown while a voice message is recorded. It starts an mm:ss timer and switches
 * the background and label between a recording state and a canceling state. tooShort and
 * wantToCancel close the popup through a posted Handler message, while dimissDialog closes it
 * directly. Every method checks that the dialog exists and is showing, so calls made before
 * showRecordingDialog or after dismissal do nothing.
 */
package com.eldero.android.chat.widget.recorder;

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

import com.eldero.android.chat.R;
import com.eldero.android.platform.tiptools.toast.ToastKt;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class RecordingDialog {


    /**
     * Built with the no-argument Handler constructor, so messages run on the Looper of the thread
     * that created this object; that thread must have a Looper.
     */
    private final CancelHandler handler;
    private Context mContext;
    private Dialog mDialog;
    private LinearLayout recorderLl;
    private TextView mLable;

    public RecordingDialog(Context context) {
        this.mContext = context;
        handler = new CancelHandler(this);
    }

    /**
     * 显示录音对话框
     *
     */
    @SuppressLint("SetTextI18n")
    public void showRecordingDialog() {
        // Each call builds a new Dialog and replaces mDialog.
        mDialog = new Dialog(mContext, R.style.AudioDialogTheme);
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.dialog_recorder, null);
        mDialog.setContentView(view);
        Chronometer chronometer = view.findViewById(R.id.chronometer);
        recorderLl = view.findViewById(R.id.ll_recorder);
        mLable = view.findViewById(R.id.id_recorder_dialog_label);

        mDialog.show();

        // The base is wall-clock time; the tick listener below measures against the same clock and
        // overwrites the chronometer's own text on each tick.
        chronometer.setBase(System.currentTimeMillis());
        chronometer.start();
        chronometer.setText("00:00");
        chronometer.setOnChronometerTickListener(cArg -> {
            // Elapsed milliseconds are formatted as a UTC date so no zone offset is added; for
            // example, 75,000 ms shows as 01:15. Minutes wrap after 59:59 because only mm:ss is
            // shown.
            long time = System.currentTimeMillis() - cArg.getBase();
            @SuppressLint("SimpleDateFormat")
            DateFormat formatter = new SimpleDateFormat("mm:ss", Locale.US);
            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            String hms = formatter.format(new Date(time));
            cArg.setText(hms);
        });
    }

    /**
     * 录音时间太短
     *
     */
    public void tooShort() {
        if (mDialog != null && mDialog.isShowing()) {
            ToastKt.toast("录音时间过短");
            // The dismissal is posted rather than done in place, so it runs after this call
            // returns, on the handler's thread.
            handler.sendEmptyMessage(0);
        }

    }

    /**
     * 取消录音，关闭弹窗
     *
     */
    public void wantToCancel() {
        if (mDialog != null && mDialog.isShowing()) {
            handler.sendEmptyMessage(0);
        }

    }

    /**
     * 显示录音中
     *
     */
    public void recording() {
        if (mDialog != null && mDialog.isShowing()) {
            recorderLl.setBackgroundResource(R.drawable.bg_recorder_normal);
            mLable.setText("松开发送，上滑取消");
        }
    }

    /**
     * 显示取消录音
     *
     */
    public void canceling() {
        if (mDialog != null && mDialog.isShowing()) {
            recorderLl.setBackgroundResource(R.drawable.bg_recorder_cancel);
            mLable.setText("松开手指，取消发送");
        }
    }

    /**
     * 取消录音弹窗
     *
     */
    public void dimissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            // Clearing mDialog turns every state method into a no-op until showRecordingDialog
            // runs again.
            mDialog = null;
        }
    }


    public static class CancelHandler extends Handler {
        /**
         * A weak reference, so a pending message does not keep the RecordingDialog reachable.
         */
        private WeakReference<RecordingDialog> mWeakReference;

        public CancelHandler(RecordingDialog dialog) {
            mWeakReference = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any message dismisses the dialog; msg.what is not checked.
            mWeakReference.get().dimissDialog();
        }
    }
}
