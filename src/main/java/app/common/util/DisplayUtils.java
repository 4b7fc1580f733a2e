/*
 * Converts dp to pixels using the system resources' display density, not an activity's resources.
 */
package app.common.util;

import android.content.res.Resources;

public final class DisplayUtils {
    /** dp to px, unrounded. */
    public static float dpToPx(int dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
