/*
 * Reads two city lists from JSON-array files in the app's assets and maps each element to a bean
 * with Gson. Each getter keeps its list in a static field, so later calls return the same list
 * object without reading the asset again. readLocalJson supplies the text for both. When the read
 * yields an empty string, the getter returns null and leaves its cache unset, so the next call
 * tries again.
 */
package com.lanrolix.li.easy.utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.gson.Gson;
import com.lanrolix.li.easy.bean.CityBean;
import com.lanrolix.li.easy.bean.LogLatCityBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LogLatCityUtils {


    /**
     * Cache for getOnlyCitys; stays null until citys.json has been read with content.
     */
    private static ArrayList<CityBean> onlyCitys;
    /**
     * Cache for getLonLatCitys, filled from latlngCity.json; the local variable of the same name
     * inside that method shadows it.
     */
    private static List<LogLatCityBean> cityBeans;


    public static ArrayList<CityBean> getOnlyCitys(Context context) {
        if (null != onlyCitys) {
            return onlyCitys;
        }
        ArrayList<CityBean> cityBeans = new ArrayList<>();
        String json = readLocalJson(context, "citys.json");
        if (!StringUtils.isEmpty(json)) {
            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray(json);
                Gson gson = new Gson();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    // optJSONObject returns null for an element that is not an object. toString
                    // then throws, the catch stops the loop, and only the cities parsed so far are
                    // kept.
                    CityBean city = gson.fromJson(jsonObject.toString(), CityBean.class);
                    cityBeans.add(city);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The list is cached even after a parse error, so a partial list is returned on every
            // later call.
            onlyCitys = cityBeans;
            return cityBeans;
        } else {
            return null;
        }
    }


    public static List<LogLatCityBean> getLonLatCitys(Context context) {
        if (null != cityBeans) {
            return cityBeans;
        }
        String json = readLocalJson(context, "latlngCity.json");
        if (!StringUtils.isEmpty(json)) {
            List<LogLatCityBean> cityBeans = new ArrayList<>();
            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray(json);
                Gson gson = new Gson();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    // Same element mapping as getOnlyCitys, with LogLatCityBean as the target
                    // type.
                    LogLatCityBean city = gson.fromJson(jsonObject.toString(), LogLatCityBean.class);
                    cityBeans.add(city);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // As in getOnlyCitys, a partial list left by a parse error is cached and returned from
            // then on.
            LogLatCityUtils.cityBeans = cityBeans;
            return cityBeans;
        } else {
            return null;
        }
    }


    /**
     * Lines are joined with no separator, which keeps valid JSON intact because newlines between
     * tokens are only whitespace. An IOException, such as a missing asset, is printed and whatever
     * was read so far is returned, which is an empty string when the file could not be opened.
     */
    public static String readLocalJson(Context context, String path) {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(path)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }


}
