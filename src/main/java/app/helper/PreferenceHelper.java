/*
 * Lazily created holder for the "config" shared preferences. Boolean writes are committed at once;
 * int and boolean reads default to 0 and false.
 */
package app.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.galnetra.ddd.Fan3dApplication;

public class PreferenceHelper {

    public static PreferenceHelper instance;
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor editor;

    public PreferenceHelper(Context context, String name) {
        // prefs and editor are static fields, so every construction replaces them for all
        // instances; getInstance constructs only once.
        this.prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        this.editor = this.prefs.edit();
    }

    public void saveBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        // commit writes synchronously and blocks the calling thread until the file is saved.
        editor.commit();
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public static PreferenceHelper getInstance(Context context) {
        if (context == null) {
            context = Fan3dApplication.appContext;
        }
        if (instance == null) {
            instance = new PreferenceHelper(context, "config");
        }
        return instance;
    }
}
