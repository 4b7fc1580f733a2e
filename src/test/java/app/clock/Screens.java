/*
 * Lets tests set the host time, start the app and step the main looper in 16 ms frames. Pages,
 * flip cards and labels are then read back as strings. setClock pauses frames as well as setting
 * the time, so calling it before start() makes the first frames wait for the looper.
 */
package app.clock;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.clock.ui.ClockActivity;
import app.clock.ui.HomeFragment;

import com.mad.zenflipclock.view.FlipView;

import java.time.Duration;
import java.util.Calendar;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

/** Test helpers: the host's clock, the app's start, and what a page shows. */
final class Screens {
    private Screens() {}

    /** Local time on 2030-01-07 (a Monday; later than the clock that Robolectric starts from) in ms. */
    static long at(int hour, int minute, int second) {
        Calendar c = Calendar.getInstance();
        // clear() zeroes the milliseconds and every other field, so the same arguments always give
        // the same value.
        c.clear();
        c.set(2030, Calendar.JANUARY, 7, hour, minute, second);
        return c.getTimeInMillis();
    }

    /**
     * Sets the host's clock. Frames are paused first, so they wait for the looper as on a device:
     * by default Robolectric runs each frame at once and moves the clock on by itself.
     */
    static void setClock(long time) {
        ShadowChoreographer.setPaused(true);
        SystemClock.setCurrentTimeMillis(time);
    }

    /** Runs the main looper for millis, a frame (16 ms) at a time, so that animations play. */
    static void idle(long millis) {
        // For example, idle(40) runs steps of 16, 16 and 8 ms, so the total is exactly millis and
        // no frame is skipped.
        for (long done = 0; done < millis; done += 16) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(Math.min(16, millis - done)));
        }
    }

    /** Starts the app as the host does and lets it run 0.7 s, past its first flips. */
    static ActivityController<ClockActivity> start() {
        // setup() takes the activity through create, start, postCreate, resume and visible before
        // the 0.7 s idle.
        ActivityController<ClockActivity> controller = Robolectric.buildActivity(ClockActivity.class).setup();
        idle(700);
        return controller;
    }

    static HomeFragment home(ClockActivity activity) {
        // The fragment in android.R.id.content must be a HomeFragment; any other fragment there
        // makes the cast throw ClassCastException.
        return (HomeFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /** The page in HomeFragment's f_container. */
    static Fragment page(ClockActivity activity) {
        return home(activity).getChildFragmentManager().findFragmentById(com.qb.ad.sdk.R.id.f_container);
    }

    static String card(ClockActivity activity, int id) {
        // The id must belong to a FlipView or the cast fails. The text read is that of the card's
        // main TextView.
        return ((FlipView) activity.findViewById(id)).getTextView().getText().toString();
    }

    static String text(ClockActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
