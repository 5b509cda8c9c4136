/*
 * Loads a three-level province, city and area list from the bundled city.json asset, and turns
 * chosen names into picker indexes or into a region code. initAreaData fills three parallel static
 * lists: options2Items.get(i) holds the cities of province i, and options3Items.get(i).get(j)
 * holds the areas of city j in that province. The getOptions methods share the last resolved
 * indexes in static fields, so getOptions1 must run before getOptions2, and both before
 * getOptions3. getCityCode parses the asset again on every call and walks down by name, and
 * setCityCode keeps its result in the public citycode field.
 */
package com.eldero.android.http.utils;

import android.content.Context;

import com.eldero.android.app.jim.utils.AssetsUtils;
import com.eldero.android.app.jim.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetRegionUtils {

    /**
     * Null until initAreaData runs, so the item getters return null before then.
     */
    private static List<String> options1Items = null;

    private static List<List<String>> options2Items = null;

    private static List<List<List<String>>> options3Items = null;

    /**
     * Last resolved indexes, kept between calls and shared by the three getters.
     */
    private static int options1;

    private static int options2;

    private static int options3;

    public static String citycode = "";

    public static int getOptions1(String province) {
        // With no data loaded or an empty name, the previous index is kept rather than reset.
        if (options1Items != null && !StringUtils.isEmpty(province)) {
            // lastIndexOf picks the final match if a name repeats and gives -1 when the name is
            // absent, which the next check turns into 0.
            options1 = options1Items.lastIndexOf(province);
        }
        if (options1 < 0) {
            options1 = 0;
        }
        return options1;
    }

    public static List<String> getOptions1Items() {
        return options1Items;
    }

    public static int getOptions2(String city) {
        if (options2Items != null && !StringUtils.isEmpty(city)) {
            // Looks up cities by the province index that getOptions1 saved, so an unset or stale
            // options1 reads the wrong province.
            options2 = options2Items.get(options1).lastIndexOf(city);
        }
        if (options2 < 0) {
            options2 = 0;
        }
        return options2;
    }

    public static List<List<String>> getOptions2Items() {
        return options2Items;
    }

    public static int getOptions3(String area) {
        if (options3Items != null && !StringUtils.isEmpty(area)) {
            // Depends on options1 and options2 already pointing into the lists.
            options3 = options3Items.get(options1).get(options2).lastIndexOf(area);
        }
        if (options3 < 0) {
            options3 = 0;
        }
        return options3;
    }

    public static List<List<List<String>>> getOptions3Items() {
        return options3Items;
    }

    public static void initAreaData(Context mContext) throws JSONException {
        // Fresh lists on each call, so calling again rebuilds the data rather than appending to
        // it.
        options1Items = new ArrayList<>();
        options2Items = new ArrayList<>();
        options3Items = new ArrayList<>();
        String cityData = AssetsUtils.openAssetsFile(mContext, "city.json");
        JSONArray cityJsonArray = new JSONArray(cityData);
        for (int i = 0; i < cityJsonArray.length(); i++) {
            JSONObject provinceJson = cityJsonArray.optJSONObject(i);
            if (provinceJson != null) {
                options1Items.add(provinceJson.optString("name"));
                JSONArray cityArray = provinceJson.optJSONArray("sub");
                ArrayList<String> cityStringArray = new ArrayList<>();
                ArrayList<List<String>> areaStringArray = new ArrayList<>();
                if (cityArray != null) {
                    for (int j = 0; j < cityArray.length(); j++) {
                        JSONObject cityJson = cityArray.optJSONObject(j);
                        if (cityJson != null) {
                            cityStringArray.add(cityJson.optString("name"));
                            JSONArray areaArray = cityJson.optJSONArray("sub");
                            ArrayList<String> areaStringArray01 = new ArrayList<>();
                            if (areaArray != null) {
                                for (int k = 0; k < areaArray.length(); k++) {
                                    // Unlike the opt calls around it, getJSONObject throws
                                    // JSONException for a non-object entry, and that exception
                                    // leaves this method through its throws clause.
                                    JSONObject areaJson = areaArray.getJSONObject(k);
                                    if (areaJson != null) {
                                        areaStringArray01.add(areaJson.optString("name"));
                                    }
                                }
                            } else {
                                // A city without a sub array gets itself as its only area, so the
                                // third column is never empty for it.
                                areaStringArray01.add(cityJson.optString("name"));
                            }
                            areaStringArray.add(areaStringArray01);
                        }
                    }
                } else {
                    // A province without cities repeats its own name as its single city, and that
                    // same list becomes its one area list; for example, province "X" yields cities
                    // ["X"] and areas [["X"]].
                    cityStringArray.add(provinceJson.optString("name"));
                    areaStringArray.add(cityStringArray);
                }
                // Added even when empty, so every index in options1Items has a matching entry here
                // and in options3Items.
                options2Items.add(cityStringArray);
                options3Items.add(areaStringArray);
            }
        }
    }

    /**
     * Linear search that returns the first object whose name equals the given one exactly, or null
     * if none matches; getString throws if an object checked before the match has no name.
     */
    private static JSONObject getJSONObject(JSONArray jsonArray, String name) throws JSONException {
        JSONObject json = null;
        for (int i = 0; i < jsonArray.length(); i++) {
            if (jsonArray.getJSONObject(i) != null) {
                if (name.equals(jsonArray.getJSONObject(i).getString("name"))) {
                    json = jsonArray.getJSONObject(i);
                    break;
                }
            }
        }
        return json;
    }

    /**
     * Returns the code of the deepest level it can match, e.g. a known province with an unknown
     * city gives the province's code, and a known city with an empty or unknown area gives the
     * city's code. An empty or unknown province, or any JSONException, gives "".
     */
    public static String getCityCode(Context mContext, String province, String city, String area) {
        if (StringUtils.isEmpty(province)) {
            return "";
        }
        try {
            String cityData = AssetsUtils.openAssetsFile(mContext, "city.json");
            JSONArray cityJsonArray = new JSONArray(cityData);
            JSONObject provinceJson = getJSONObject(cityJsonArray, province);
            if (provinceJson == null) {
                return "";
            }
            String provinceCode = provinceJson.getString("code");
            if (StringUtils.isEmpty(city)) {
                return provinceCode;
            }
            JSONArray cityArray = provinceJson.optJSONArray("sub");
            if (cityArray == null) {
                return provinceCode;
            }
            JSONObject cityJson = getJSONObject(cityArray, city);
            if (cityJson == null) {
                return provinceCode;
            }
            String cityCode = cityJson.getString("code");
            if (StringUtils.isEmpty(area)) {
                return cityCode;
            }
            JSONArray areaArray = cityJson.optJSONArray("sub");
            if (areaArray == null) {
                return cityCode;
            }
            JSONObject areaJson = getJSONObject(areaArray, area);
            if (areaJson == null) {
                return cityCode;
            }
            return areaJson.getString("code");

        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Overwrites the shared static citycode, which all callers see.
     */
    public static void setCityCode(Context mContext, String province, String city, String area) {
        citycode = getCityCode(mContext, province, city, area);
    }

}
