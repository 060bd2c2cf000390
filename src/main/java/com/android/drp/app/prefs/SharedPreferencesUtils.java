/*
 * Saves values into named private SharedPreferences files through three writer and reader pairs:
 * Java serialization stored as Base64 text, typed entries for String, Long, Integer and Boolean,
 * and Gson JSON text. A reader only understands what its own writer produced, so a value must be
 * read back by the matching method. Each writer ends with commit(), which writes synchronously on
 * the calling thread.
 */
package com.android.drp.app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SharedPreferencesUtils {

    /**
     * Returns false if serialization throws an IOException, for example NotSerializableException
     * when the object or something it references isn't Serializable. Nothing is stored in that
     * case.
     */
    public static <T> boolean saveBean2Sp(Context context, T object, String spFileName, String objectNameInSp) {
        SharedPreferences sp = context.getSharedPreferences(spFileName, Context.MODE_PRIVATE);
        ObjectOutputStream oos = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(baos);
            oos.writeObject(object);
            byte[] bytes = baos.toByteArray();
            // DEFAULT encoding inserts line breaks, which the DEFAULT decode in getBeanFromSp
            // accepts.
            String ObjStr = Base64.encodeToString(bytes, Base64.DEFAULT);
            SharedPreferences.Editor ed = sp.edit();
            ed.putString(objectNameInSp, ObjStr);
            ed.commit();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (null != oos) {
                try {
                    oos.flush();
                    oos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    public static <T> T getBeanFromSp(Context context, String spFileName, String objectNameInSp) {
        SharedPreferences sp = context.getSharedPreferences(spFileName, Context.MODE_PRIVATE);
        // A missing key gives "", which decodes to zero bytes. The ObjectInputStream constructor
        // then reaches end of stream and throws EOFException, so the method returns null. Text
        // that isn't valid Base64 makes decode throw IllegalArgumentException, which is not
        // caught.
        byte[] bytes = Base64.decode(sp.getString(objectNameInSp, ""), Base64.DEFAULT);
        ByteArrayInputStream bais;
        ObjectInputStream ois = null;
        T t = null;
        try {
            bais = new ByteArrayInputStream(bytes);
            ois = new ObjectInputStream(bais);
            // T is erased, so this cast is unchecked. A stored type that doesn't match fails with
            // ClassCastException where the caller assigns the result.
            t = (T) ois.readObject();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                if (null != ois) {
                    ois.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return t;

    }

    /**
     * @Description: 支持String, long, int, boolean的存储
     */
    public static void saveObject(Context context, String fileName, String keyName, Object obj) {
        SharedPreferences settings = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // Float, Double or null match no branch, so commit runs with nothing changed and the value
        // is not saved. For example, passing 5 autoboxes to Integer and stores an int, so readLong
        // on that key throws ClassCastException.
        if (obj instanceof String) {
            editor.putString(keyName, (String) obj);
        } else if (obj instanceof Long) {
            editor.putLong(keyName, (Long) obj);
        } else if (obj instanceof Integer) {
            editor.putInt(keyName, (Integer) obj);
        } else if (obj instanceof Boolean) {
            editor.putBoolean(keyName, (Boolean) obj);
        }
        editor.commit();
    }

    public static String readString(Context context, String fileName, String keyName) {
        SharedPreferences settings = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // Absent keys read as "" here and as 0, 0 or false in the readers below, so a stored
        // default can't be told apart from a missing entry.
        String strResult = settings.getString(keyName, "");
        return strResult;
    }

    public static int readInt(Context context, String fileName, String keyName) {
        SharedPreferences settings = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        int nResult = settings.getInt(keyName, 0);
        return nResult;
    }

    public static long readLong(Context context, String fileName, String keyName) {
        SharedPreferences settings = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        long nResult = settings.getLong(keyName, 0);
        return nResult;
    }

    public static boolean readBoolean(Context context, String fileName, String keyName) {
        SharedPreferences settings = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        boolean bResult = settings.getBoolean(keyName, false);
        return bResult;
    }

    public static void saveBeanByFastJson(Context context, String fileName, String keyName, Object obj) {
        SharedPreferences.Editor editor = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        Gson gson = new Gson();
        // Gson reads fields by reflection, so Serializable isn't required. A null obj is stored as
        // the text "null".
        String toJSON = gson.toJson(obj);
        editor.putString(keyName, toJSON).commit();
    }

    public static <T> T getBeanByFastJson(Context context, String fileName, String keyName, Class<T> objClass) {
        SharedPreferences settings = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        String jsonString = settings.getString(keyName, "");
        Gson gson = new Gson();
        // A missing key yields "", for which Gson returns null. Malformed JSON throws
        // JsonSyntaxException, which is not caught.
        T bean = gson.fromJson(jsonString, objClass);
        return bean;
    }

}
