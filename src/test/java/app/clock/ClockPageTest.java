/*
 * Drives the clock page through the host clock and the main looper. Each test sets the time with
 * Screens.setClock, starts the activity or runs the looper, and reads cards and labels back as
 * strings. It covers the minute rollover, 12- and 24-hour hours, the period labels, taps that
 * toggle and store the three switches across a restart, and one flip animation stepped by hand.
 */
package app.clock;

import static app.clock.Screens.at;
import static app.clock.Screens.card;
import static app.clock.Screens.idle;
import static app.clock.Screens.setClock;
import static app.clock.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;

import app.clock.ui.ClockActivity;
import app.ui.badge.FlipBadgeView;
import app.common.util.AppUtils;

import com.mad.zenflipclock.view.FlipView;
import com.qb.ad.sdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ClockPageTest {
    @Test
    public void ticksWithTheHostClock() {
        // 09:07:58 is two seconds before the minute, so two seconds of ticks carry the seconds to
        // 00 and turn the minute card from 07 to 08.
        setClock(at(9, 7, 58));
        ClockActivity activity = Screens.start().get();
        assertEquals("09", card(activity, ViewIds.flip_hour));
        assertEquals("07", card(activity, ViewIds.flip_minute));
        assertEquals("5", card(activity, ViewIds.flip_second_1));
        assertEquals("8", card(activity, ViewIds.flip_second_2));
        // "Mon" follows from the weekday of the date that at() builds.
        assertEquals("Mon", text(activity, ViewIds.tv_week));

        // Two seconds of 16 ms frames let two ticks and their flips run before the cards are read.
        idle(2000);
        assertEquals("08", card(activity, ViewIds.flip_minute));
        assertEquals("0", card(activity, ViewIds.flip_second_1));
        assertEquals("0", card(activity, ViewIds.flip_second_2));
    }

    @Test
    public void hourIn12And24HourForm() {
        setClock(at(0, 30, 0));
        ClockActivity activity = Screens.start().get();
        // In 12-hour form, hour 0 shows "12", hour 12 stays "12" and hour 13 becomes "01".
        assertEquals("12", card(activity, ViewIds.flip_hour));
        setClock(at(12, 30, 0));
        idle(1000);
        assertEquals("12", card(activity, ViewIds.flip_hour));
        setClock(at(13, 30, 0));
        idle(1000);
        assertEquals("01", card(activity, ViewIds.flip_hour));

        // The switch is changed only in storage; the check below expects the page to pick up the
        // stored value within 1.7 s of ticks.
        AppUtils.putBoolean("is_24_hour", true);
        idle(1700);
        assertEquals("13", card(activity, ViewIds.flip_hour));
        // 23:59:59 plus 1000 ms is midnight of the next day, so the 24-hour card shows "00".
        setClock(at(23, 59, 59) + 1000);
        idle(1000);
        assertEquals("00", card(activity, ViewIds.flip_hour));
    }

    @Test
    public void periodLabelsChangeAtTheirHours() {
        Context context = RuntimeEnvironment.getApplication();
        // Each pair is an hour and the string expected for it. The hours sit on both sides of each
        // boundary, for example 5 and 6, or 10, 11 and 12 around noon.
        int[][] expected = {
                {0, R.string.hour_midnight}, {1, R.string.hour_dawn}, {5, R.string.hour_dawn},
                {6, R.string.hour_morning}, {10, R.string.hour_morning}, {11, R.string.hour_noon_11},
                {12, R.string.hour_noon_12}, {13, R.string.hour_afternoon}, {17, R.string.hour_afternoon},
                {18, R.string.hour_night}, {21, R.string.hour_night}, {22, R.string.hour_latenight},
                {23, R.string.hour_latenight}};
        setClock(at(0, 0, 0));
        ClockActivity activity = Screens.start().get();
        for (int[] hourAndLabel : expected) {
            setClock(at(hourAndLabel[0], 0, 5));
            idle(1000);
            // Hours above 12 expect the label in tv_pm with tv_am gone. Hours 0 to 12, noon
            // included, expect the label in tv_am.
            int shown = hourAndLabel[0] > 12 ? ViewIds.tv_pm : ViewIds.tv_am;
            int other = hourAndLabel[0] > 12 ? ViewIds.tv_am : ViewIds.tv_pm;
            assertEquals("hour " + hourAndLabel[0], context.getString(hourAndLabel[1]), text(activity, shown));
            assertEquals(View.VISIBLE, activity.findViewById(shown).getVisibility());
            assertEquals(View.GONE, activity.findViewById(other).getVisibility());
        }
    }

    @Test
    public void tapsToggleAndStoreAndHoldAfterARestart() {
        setClock(at(13, 30, 0));
        ActivityController<ClockActivity> controller = Screens.start();
        ClockActivity activity = controller.get();

        // One tap each on the hour card, the second seconds card and the weekday label toggles
        // is_24_hour, hide_second and hide_week. Hidden parts are expected to keep their place
        // with alpha 0.
        activity.findViewById(ViewIds.flip_hour).performClick();
        activity.findViewById(ViewIds.flip_second_2).performClick();
        activity.findViewById(ViewIds.tv_week).performClick();
        idle(1000);
        assertTrue(AppUtils.getBoolean("is_24_hour", false));
        assertTrue(AppUtils.getBoolean("hide_second", false));
        assertTrue(AppUtils.getBoolean("hide_week", false));
        assertEquals("13", card(activity, ViewIds.flip_hour));
        // At 13:30 in 24-hour form, the PM label is faded out, not removed.
        assertEquals(0f, activity.findViewById(ViewIds.tv_pm).getAlpha(), 0f);
        assertEquals(0f, activity.findViewById(ViewIds.flip_second_1).getAlpha(), 0f);
        assertEquals(0f, activity.findViewById(ViewIds.flip_second_2).getAlpha(), 0f);
        assertEquals(0f, activity.findViewById(ViewIds.tv_week).getAlpha(), 0f);

        // The first activity is paused, stopped and destroyed before a second one starts, so the
        // second can only get the switches from storage.
        controller.pause().stop().destroy();
        activity = Screens.start().get();
        assertEquals("13", card(activity, ViewIds.flip_hour));
        assertEquals(0f, activity.findViewById(ViewIds.flip_second_1).getAlpha(), 0f);
        assertEquals(0f, activity.findViewById(ViewIds.tv_week).getAlpha(), 0f);

        // Tapping the first seconds card also toggles hide_second, so either card works as the
        // switch. The hour tap returns to 12-hour form, which shows 13:30 as "01".
        activity.findViewById(ViewIds.flip_second_1).performClick();
        activity.findViewById(ViewIds.flip_hour).performClick();
        idle(1000);
        assertFalse(AppUtils.getBoolean("hide_second", true));
        assertFalse(AppUtils.getBoolean("is_24_hour", true));
        assertEquals(1f, activity.findViewById(ViewIds.flip_second_2).getAlpha(), 0f);
        assertEquals("01", card(activity, ViewIds.flip_hour));
    }

    @Test
    public void flipTurnsTheFlapAndEndsWithTheNewText() {
        // The card is built with no attribute set and outside any activity, so its animator is
        // stepped by hand rather than by the looper.
        FlipView card = new FlipView(RuntimeEnvironment.getApplication(), null);
        FlipBadgeView flap = card.getClipView();
        card.updateText("41");
        // end() finishes the first flip at once, so "41" is settled before the flip to "42"
        // begins.
        flap.getValueAnimator().end();
        card.updateText("42");
        ValueAnimator turn = flap.getValueAnimator();
        // The lower card already holds the new text right after updateText, before the flap has
        // moved.
        assertEquals("42", card.getClipView2().getTextView().getText().toString());

        // setCurrentFraction calls the update listener at that point. At 0.5 the flap is expected
        // to be in its first half, still showing the old text.
        turn.setCurrentFraction(0.5f);
        assertTrue(flap.getScaleY() > 0f && flap.getScaleY() < 1f);
        assertEquals("41", flap.getTextView().getText().toString());
        assertEquals(View.INVISIBLE, flap.getTextView2().getVisibility());
        assertEquals("41", card.getTextView().getText().toString());

        turn.setCurrentFraction(0.9f);
        assertTrue(flap.getScaleY() < 0f);
        assertEquals(View.VISIBLE, flap.getTextView2().getVisibility());
        assertEquals("42", flap.getTextView2().getText().toString());

        // end() delivers the final value of 1. That takes the progress >= 1 branch, which copies
        // "42" to the card and the flap and stands the flap upright.
        turn.end();
        assertEquals("42", card.getTextView().getText().toString());
        assertEquals("42", flap.getTextView().getText().toString());
        assertEquals(1f, flap.getScaleY(), 0f);
        assertEquals(View.VISIBLE, flap.getTextView().getVisibility());
    }
}
