/*
 * Copies resource ids from the R class into constants in this package. The tests look views up
 * through these names, for example card(activity, ViewIds.flip_hour).
 */
package app.clock;

import com.qb.ad.sdk.R;

/** The view ids of the clock and tomato pages. */
public final class ViewIds {
    public static final int flip_hour = R.id.flip_hour;
    public static final int flip_minute = R.id.flip_minute;
    public static final int flip_second_1 = R.id.flip_second_1;
    public static final int flip_second_2 = R.id.flip_second_2;
    public static final int tv_week = R.id.tv_week;
    public static final int tv_am = R.id.tv_am;
    public static final int tv_pm = R.id.tv_pm;
    public static final int tomato_minute = R.id.tomato_minute;
    public static final int tomato_second = R.id.tomato_second;
    public static final int reset_tomato = R.id.reset_tomato;
}
