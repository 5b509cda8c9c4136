/*
 * Makes a run of text clickable and draws it in blue without an underline. A click turns the text
 * into a URL and routes it. Meeting links post their liveId on the RxBus "openMeeting" topic,
 * group live links post it on "openLiving", and any other link opens an ARouter page with the URL
 * as its "url" extra.
 */
package com.eldero.android.app.jim.base.widgets.span;

import com.alibaba.android.arouter.launcher.ARouter;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.eldero.android.app.jim.utils.RxBus;

public class LinkClickSpan extends ClickableSpan {

    private final Context context;
    private String content;
    private final Boolean enableLinkClick;

    public LinkClickSpan(Context context, String text, Boolean enableLinkClick) {
        this.context = context;
        this.content = text;
        this.enableLinkClick = enableLinkClick;
    }

    @Override
    public void onClick(View widget) {
        if (!enableLinkClick) {
            return;
        }
        // The field itself is rewritten, so later clicks see the https-prefixed form.
        if (!content.startsWith("http")) {
            content = "https://" + content;
        }

        if (content.contains("jmeetingkit") && content.contains("liveId")) {
            // Escaping # stops a fragment from cutting off the query; getQueryParameter is called
            // only on hierarchical URIs because it throws on opaque ones.
            Uri uri = Uri.parse(content.replace("#", "%23"));
            if (!uri.isOpaque()) {
                String liveId = uri.getQueryParameter("liveId");
                RxBus.getInstace().post("openMeeting", liveId);
            }
        } else if (content.contains("from=group") && content.contains("liveId")) {
            // Takes the text between the first "liveId=" and "&userId", so "liveId=42&userId=7"
            // yields "42"; without "&userId", nothing is posted.
            String[] liveIdSp = content.split("liveId=");
            if (liveIdSp.length > 1) {
                String concatId = liveIdSp[1];
                if (concatId.contains("&userId")) {
                    String [] idSp = concatId.split("&userId");
                    if (idSp.length > 0) {
                        String liveId = idSp[0];
                        RxBus.getInstace().post("openLiving", liveId);
                    }
                }
            }
        } else {
            ARouter.getInstance().build("/chat/InternalMatterActivity").withString("url", content).navigation();
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(Color.parseColor("#0078EF"));
        ds.setUnderlineText(false);
    }

}
