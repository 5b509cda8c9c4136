/*
 * Intercepts URL loads in a Cordova system WebView and sends some of them outside the page.
 * Document and archive links ask the user before opening, a URL ending in /back closes the screen,
 * and non-HTTP schemes become Android intents. Subclasses supply intentActivity and
 * finishActivity, which these branches call to start activities and close the host.
 */
package com.eldero.android.jssdk;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.eldero.android.app.jim.utils.AppUtilsKt;
import com.eldero.android.widget.dialog.JmDialog;

import org.apache.cordova.engine.SystemWebViewClient;
import org.apache.cordova.engine.SystemWebViewEngine;

public abstract class BaseWebViewClient extends SystemWebViewClient {

    public BaseWebViewClient(SystemWebViewEngine parentEngine) {
        super(parentEngine);
    }

    public abstract void intentActivity(Intent intent);

    public abstract void finishActivity();

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.endsWith(".xls") || url.endsWith(".doc") || url.endsWith(".ppt")
                || url.endsWith(".xlsx") || url.endsWith(".docx") || url.endsWith(".pptx")
                || url.endsWith(".rar") || url.endsWith(".zip")) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(view.getContext());
            dialog.setMessage("是否下载此附件？");
            dialog.setPositiveButton("确定", (dialogInterface, i) -> {
                dialogInterface.dismiss();
                intentActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
            });
            dialog.setNegativeButton("取消", (dialog1, which) -> dialog1.dismiss());
            dialog.show();
            // Returning true stops the WebView from loading the link. The file opens through a
            // VIEW intent only if the user confirms.
            return true;
        }
        // This check runs before the scheme test, so any URL ending in /back closes the screen,
        // whether it is HTTP or not.
        if (url.endsWith("/back")) {
            finishActivity();
            return true;
        }
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            // The parsed URI can name a component or a selector. Clearing both and adding
            // BROWSABLE leaves only implicit resolution among browsable activities.
            if (url.contains("alipays:")) {
                try {
                    Intent intent2 = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent2.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent2.setComponent(null);
                    intent2.setSelector(null);
                    intentActivity(intent2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
            // Each map-scheme branch shows a notice only when the matching package is missing.
            // When the package is installed, the URL falls through to the generic VIEW intent
            // below.
            if (url.startsWith("baidumap") && !AppUtilsKt.isInstalled("com.baidu.BaiduMap")) {
                JmDialog.Builder builder = new JmDialog.Builder(view.getContext());
                builder.setMessage("未检测到百度地图客户端，请安装后重试。");
                builder.setPositiveButton("确定", (which, text, input) -> {
                });
                builder.create().show();
                return true;
            }
            if (url.startsWith("androidamap") && !AppUtilsKt.isInstalled("com.autonavi.minimap")) {
                JmDialog.Builder builder2 = new JmDialog.Builder(view.getContext());
                builder2.setMessage("未检测到高德地图客户端，请安装后重试。");
                builder2.setPositiveButton("确定", (which, text, input) -> {
                });
                builder2.create().show();
                return true;
            }
            if (url.startsWith("qqmap") && !AppUtilsKt.isInstalled("com.tencent.map")) {
                JmDialog.Builder builder3 = new JmDialog.Builder(view.getContext());
                builder3.setMessage("未检测到腾讯地图客户端，请安装后重试。");
                builder3.setPositiveButton("确定", (which, text, input) -> {
                });
                builder3.create().show();
                return true;
            }
            try {
                final Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                intentActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Any other non-HTTP URL is always consumed, even when starting the activity throws.
            return true;
        }

        return super.shouldOverrideUrlLoading(view, url);
    }
}
