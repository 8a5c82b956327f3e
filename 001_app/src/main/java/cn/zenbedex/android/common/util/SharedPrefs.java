/*
 * Reads, writes and removes single SharedPreferences entries by key. It uses a named file opened
 * with MODE_PRIVATE or, in the shorter overloads, the fixed file "fm_shared". Each write builds an
 * editor, puts or removes one key and commits synchronously. Reads choose a typed getter from the
 * runtime class of the supplied default, so the caller must cast the returned Object.
 */
package cn.zenbedex.android.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

/**
 * SharedPrefs util
 */

public class SharedPrefs {

    /**
     * value to prefs' editor
     */
    private static void putValue(Editor editor, String key, Object value) {

        // Only Boolean, Integer, Float, Long and String values are stored. Any other type, or
        // null, leaves the editor unchanged, so the later commit writes nothing for this key.
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        }
    }

    /**
     * put String value to SharedPreferences
     */
    public static void putString(Context ctx, String fileName, String key, String value) {

        // obtain editor
        Editor e = ctx.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        putValue(e, key, value);

        // commit writes before it returns, but its boolean result is not checked, so a failed
        // write goes unreported.
        e.commit();
    }

    public static void putString(Context ctx, String key, String value) {
        putString(ctx, "fm_shared", key, value);
    }

    /**
     * put long value to SharedPreferences
     */
    public static void putLong(Context ctx, String key, long value) {

        // obtain editor
        Editor e = ctx.getSharedPreferences("fm_shared", Context.MODE_PRIVATE).edit();
        e.putLong(key, value);

        e.commit();
    }

    /**
     * get value function for prefs; the type of valueType selects the getter and is the default
     */
    private static Object getValue(SharedPreferences prefs, String key, Object valueType) {

        // The default also selects the type: getValue(prefs, "k", 0) autoboxes 0 to Integer and
        // returns getInt("k", 0). If the stored value has a different type, the Android getter
        // throws ClassCastException.
        if (valueType instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) valueType);
        } else if (valueType instanceof Integer) {
            return prefs.getInt(key, (Integer) valueType);
        } else if (valueType instanceof Float) {
            return prefs.getFloat(key, (Float) valueType);
        } else if (valueType instanceof Long) {
            return prefs.getLong(key, (Long) valueType);
        } else if (valueType instanceof String) {
            return prefs.getString(key, (String) valueType);
        }

        // Reached for a null or unsupported default, so callers must handle a null result.
        return null;
    }

    /**
     * get value in shared preferences
     */
    public static Object getValue(Context ctx, String fileName, String key, Object valueType) {

        SharedPreferences prefs = ctx.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return getValue(prefs, key, valueType);
    }

    /**
     * getValue value in shared preferences
     */
    public static Object getValue(Context ctx, String key, Object valueType) {

        return getValue(ctx, "fm_shared", key, valueType);
    }

    /**
     * remove value to SharedPreferences
     */
    public static void remove(Context ctx, String key) {

        // obtain editor
        Editor e = ctx.getSharedPreferences("fm_shared", Context.MODE_PRIVATE).edit();
        e.remove(key);

        e.commit();
    }

}
