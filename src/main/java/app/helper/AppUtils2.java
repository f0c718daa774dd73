package app.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Vibrator;
import android.widget.Toast;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * App-wide state and helpers: the chosen language, text checks, hashing and dates.
 */
public class AppUtils2 {
    public static Context appContext;
    public static Toast toast;
    public static Vibrator vibrator;

    /** Index 0 follows the system; 1..3 are the languages of the Settings picker, in its order. */
    public static final Locale[] LANGUAGES = {null, Locale.SIMPLIFIED_CHINESE, Locale.ENGLISH, Locale.JAPANESE};

    public static final String LANGUAGE_KEY = "language_index";

    public static int getSavedLanguageIndex(Context context) {
        return context.getSharedPreferences("DDD_SP", 0).getInt(LANGUAGE_KEY, 0);
    }

    public static Locale getLocale(Context context) {
        Locale locale = LANGUAGES[getSavedLanguageIndex(context)];
        return locale != null ? locale : Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    /** Stores the choice when save is set, and applies it to the context's resources. */
    public static void setAppLanguage(Context context, int index, boolean save) {
        if (save) {
            SharedPreferences.Editor editor = context.getSharedPreferences("DDD_SP", 0).edit();
            editor.putInt(LANGUAGE_KEY, index);
            editor.commit();
        }
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(getLocale(context));
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /** A context whose resources use the saved language. */
    public static Context wrapLocaleContext(Context context) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(getLocale(context));
        return context.createConfigurationContext(configuration);
    }

    public static String getLanguageCode(Context context) {
        return getLocale(context).getLanguage();
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }

    public static boolean isNullOrBlank(String text) {
        return text == null || "null".equals(text) || text.trim().length() == 0;
    }

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes());
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String formatDate(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String getCurrentTimeString() {
        return formatDate("yyyy-MM-dd HH:mm:ss", new Date());
    }

    public static int dpToPx(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
