/*
 * Inflates the version update layout into this RelativeLayout, shows a message in its text view
 * and plays the update drawable as an animated GIF through Glide. Every constructor chains to the
 * three-argument one, which inflates, looks up both child views, then posts the first image load.
 */
package com.eldero.android.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public class VersionUpdateView extends RelativeLayout {
    private final ImageView updateImage;
    private final TextView updateText;

    public VersionUpdateView(Context context) {
        this(context, null);
    }

    /**
     * Delegates to the instance loader; the context passed decides the lifecycle Glide binds the
     * request to.
     */
    public static void loadUpdateImage(final VersionUpdateView updateView,final Context context) {
        updateView.loadImage(context);
    }

    private void loadImage(Context context) {
        Glide.with(context).asGif().load(R.drawable.update_version).into(updateImage);
    }

    /**
     * Returning true for every event keeps touches from reaching views behind this one.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        //消费掉事件
        return true;
    }

    /*
     设置显示语
     */
    public void setText(String text) {
        updateText.setText(text);
    }

    public VersionUpdateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("VisibleForTests")
    public VersionUpdateView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.version_update_view, this);
        // These ids must exist in version_update_view, or the fields stay null and later calls
        // fail.
        updateImage = (ImageView) findViewById(R.id.update_version_image);
        updateText = (TextView) findViewById(R.id.update_version_text);
        //在视图就绪后加载图片
        post(() -> loadImage(context));
    }
}
