/*
 * Routes each click by the fixed type: 0 applies a clarity choice to a JzvdStd using its list
 * layout, 1 and 2 pass the click to the force-exit and meeting-close dialog builders, and any
 * other value goes to the JmDialog builder. The builder and target given at construction must
 * match the casts for that type, or the click throws ClassCastException.
 */
package cn.jzvd;

import android.view.KeyEvent;
import android.view.View;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.android.chat.widget.ForceExitDialog;
import com.eldero.android.jmeeting.widget.dialog.MeetingCloseDialog;
import com.eldero.android.widget.dialog.JmDialog;

// Dispatches a view click to the handler selected by type.
public final class JzvdViewClickListener implements View.OnClickListener {
    public final int type;
    public final Object builder;
    public final KeyEvent.Callback target;

    public JzvdViewClickListener(Object builder, KeyEvent.Callback target, int type) {
        this.type = type;
        this.builder = builder;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                {
                    // A clarity picked in the clarity list: switches the source at the current
                    // position and marks the picked entry.
                    JzvdStd jzvd = (JzvdStd) builder;
                    LinearLayout layout = (LinearLayout) target;
                    // The clicked row's tag must hold an Integer index; a missing tag fails on
                    // unboxing with a NullPointerException.
                    int index = (Integer) view.getTag();
                    // The index is stored first, so the label and the row colours below both read
                    // the newly picked clarity.
                    jzvd.jzDataSource.currentUrlIndex = index;
                    jzvd.changeUrl(jzvd.jzDataSource, jzvd.getCurrentPositionWhenPlaying());
                    jzvd.clarity.setText(jzvd.jzDataSource.getCurrentKey().toString());
                    // Every child must be a TextView; with three rows and index 2 picked, row 2
                    // turns #fff85959 and rows 0 and 1 turn white.
                    for (int j = 0; j < layout.getChildCount(); j++) {
                        ((TextView) layout.getChildAt(j)).setTextColor(Color.parseColor(j == jzvd.jzDataSource.currentUrlIndex ? "#fff85959" : "#ffffff"));
                    }
                    if (jzvd.clarityPopWindow != null) {
                        jzvd.clarityPopWindow.dismiss();
                    }
                    return;
                }
            case 1:
                ForceExitDialog.Builder.handlePositiveClick((ForceExitDialog.Builder) builder, (ForceExitDialog) target, view);
                return;
            case 2:
                MeetingCloseDialog.Builder.onButtonClick((MeetingCloseDialog.Builder) builder, (MeetingCloseDialog) target, view);
                return;
            // Any type outside 0 to 2 lands here, so builder and target must then be a JmDialog
            // pair.
            default:
                JmDialog.Builder.onButtonClick((JmDialog.Builder) builder, (JmDialog) target, view);
                return;
        }
    }
}
