/*
 * Turns stored message text into display text. When asked, it first decrypts the text with the key
 * from ConfigSpi. It then replaces each at-mention token, JSON marked with _@ and @_, with
 * readable "@name" text.
 */
package com.eldero.android.app.jim.base.utils;

import com.eldero.android.app.jim.base.spi.ConfigSpi;
import com.eldero.android.app.jim.utils.StringUtils;
import com.eldero.android.platform.encrypt_gm.SmCryptoUtilKt;

import java.util.regex.Matcher;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageContentUtil {

    /**
     * 对消息内容进行处理：需要时先解密，再把@消息中的JSON内容替换为“@用户名”文本
     */
    public static String changeContent(String content, boolean isEncrypt, ConfigSpi configSpi) {
        if (isEncrypt) {
            String decryptKey = configSpi.getMessageDecryptKey();
            // Empty or null content skips decryption and is returned as is by the next check.
            if (!StringUtils.isEmpty(content)) {
                content = SmCryptoUtilKt.sm2Decode(content, decryptKey);
            }
        }
        if (StringUtils.isEmpty(content)) {
            return content;
        }
        if (content.contains("_@")) {
            // The matcher scans the text as it was before any replacement, so reassigning content
            // inside the loop does not disturb the search.
            Matcher matcher = PatternUtils.AT_MSG.matcher(content);
            while (matcher.find()) {
                String urlWithAt = matcher.group(0);
                if (urlWithAt != null) {
                    // Example: the token _@{"userName":"u1"}@_ becomes {"userName":"u1"} once both
                    // markers are removed.
                    String urlWithoutAt = urlWithAt.replace("@_", "").replace("_@", "");
                    try {
                        JSONObject jsonObject = new JSONObject(urlWithoutAt);
                        // optString yields an empty string when userName is absent, which gives a
                        // bare "@". A true all flag overrides the name.
                        String atString = "@" + jsonObject.optString("userName");
                        if (jsonObject.optBoolean("all")) {
                            atString = "@所有人";
                        }
                        // replace swaps every occurrence of this exact token at once, not only the
                        // current match.
                        content = content.replace(urlWithAt, atString);
                    } catch (JSONException e) {
                        // A token that is not valid JSON stays in the text unchanged.
                        e.printStackTrace();
                    }
                }
            }
        }
        return content;
    }

}
