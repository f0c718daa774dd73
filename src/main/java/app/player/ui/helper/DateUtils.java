/*
 * Formats a Date as text using a SimpleDateFormat pattern and the device's default locale.
 */
package app.player.ui.helper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting helper.
 */
public class DateUtils {

    public static String formatDate(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
