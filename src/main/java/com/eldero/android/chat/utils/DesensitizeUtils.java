/*
 * Masks personal data for display. Each method returns an empty string for empty input and
 * otherwise hides a fixed span of characters behind asterisks.
 */
package com.eldero.android.chat.utils;

import com.eldero.android.app.jim.utils.StringUtils;

public class DesensitizeUtils {
    public static String idCardDesensitize(String idCard){
        if (StringUtils.isEmpty(idCard)) {
            return "";
        }
        // Needs at least 17 characters. The first character and everything from index 17 on are
        // kept, so an 18-character ID shows its first and last characters with sixteen asterisks
        // between them.
        return idCard.replace(idCard.substring(1, 17), "****************");
    }

    public static String mobileDesensitize(String phone){
        if (StringUtils.isEmpty(phone)) {
            return "";
        }
        // Needs at least 7 characters and keeps the length, so "abcdefghijk" becomes
        // "abc****hijk".
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    public static String nameDesensitize(String name){
        if (StringUtils.isEmpty(name)) {
            return "";
        }
        int len = name.length();
        //名字只有一位时，不做处理，返回原值
        if (len == 1){
            return name;
        }
        if (len <=3){
            //名字有两位或三位时，第一个位置显示*
            return "*"+name.substring(1,len);
        }else {
            //名字大于三位时，前两个位置分别显示*
            return "**"+name.substring(2,len);
        }
    }
}
