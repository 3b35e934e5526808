package com.lanrolix.li.easy.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * SharedPreferences helper. Each file name is its own preferences file; plain values go through
 * put/get, Serializable objects through saveObject/readObject (stored as Base64 text).
 */
public class SPUtils {

    private static SharedPreferences getSp(Context context, String spName) {
        return context.getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    /**
     * The value's type picks the setter; any type other than String, Integer, Boolean, Float and
     * Long is stored as its toString().
     */
    public static void put(Context context, String spName, String key, Object object) {
        SharedPreferences.Editor editor = getSp(context, spName).edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, String.valueOf(object));
        }
        editor.apply();
    }

    /**
     * The default value's type picks the getter, so it must match the type that was put.
     */
    public static Object get(Context context, String spName, String key, Object defaultObject) {
        SharedPreferences sp = getSp(context, spName);
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        return sp.getString(key, defaultObject == null ? null : String.valueOf(defaultObject));
    }

    /**
     * 清除文件内所有数据
     */
    public static void clear(Context context, String spName) {
        getSp(context, spName).edit().clear().apply();
    }

    /**
     * 保存对象，对象须实现Serializable
     */
    public static void saveObject(Context context, String spName, String key, Object object) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(object);
            oos.close();
            String text = Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
            getSp(context, spName).edit().putString(key, text).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when nothing is stored under the key or the stored text can't be read back.
     */
    public static Object readObject(Context context, String spName, String key) {
        String text = getSp(context, spName).getString(key, null);
        if (StringUtils.isEmpty(text)) {
            return null;
        }
        try {
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT)));
            Object object = ois.readObject();
            ois.close();
            return object;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
