/*
 * Reads and writes the application's default SharedPreferences. It therefore works only after
 * ZApp.onCreate has set the instance. It also converts dp to pixels and formats time values.
 */
package app.common.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.mad.zenflipclock.ZApp;

import java.util.Locale;

/**
 * The app's small helpers: stored switches, dp to px and the seconds of a time.
 */
public final class AppUtils {
    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(ZApp.getInstance());
    }

    /** The stored boolean under key, or def when none is stored. */
    public static Boolean getBoolean(String key, Boolean def) {
        SharedPreferences sp = prefs();
        // contains() is checked first, so a missing key returns def, which may be null, not the
        // false fallback of getBoolean.
        return sp.contains(key) ? Boolean.valueOf(sp.getBoolean(key, false)) : def;
    }

    /** Stores a boolean under key. */
    public static void putBoolean(String key, Boolean value) {
        // The Boolean is unboxed here, so passing a null value throws NullPointerException.
        prefs().edit().putBoolean(key, value).apply();
    }

    /** dp to whole px, rounded. */
    public static int dpToPxInt(int dp) {
        return Math.round(DisplayUtils.dpToPx(dp));
    }

    /** The seconds of time (ms) as two digits, e.g. "07". */
    public static String formatSeconds(long time) {
        // For example, 125000 ms is 125 s, and 125 % 60 = 5, which is printed as "05".
        return String.format(Locale.US, "%02d", (time / 1000) % 60);
    }
}
