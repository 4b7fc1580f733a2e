/*
 * Starts ClockActivity under Robolectric at the host's real time and runs the main looper for a
 * set number of seconds. It then prints every visible view as an indented line of text. The
 * activity's decor view is printed first. If the latest dialog is still showing, its decor view
 * follows, so the first-use guide appears below the page it covers.
 */
package app.clock;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import app.clock.ui.ClockActivity;

import com.mad.zenflipclock.view.FlipView;

import java.time.Duration;
import java.time.Instant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Not a test: `mvn -Prun test` starts the app in Robolectric and prints what the screen shows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class LaunchApp {
    @Test
    public void launch() {
        // The run length comes from the system property launch.seconds and defaults to 3; for
        // example, -Dlaunch.seconds=10 prints the screen after ten seconds of looper time.
        long seconds = Long.getLong("launch.seconds", 3);
        // Robolectric's clock starts from its own fixed value, so setting it to the wall time
        // first makes the clock page show the host's real time.
        SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli());
        try (ActivityController<ClockActivity> controller = Robolectric.buildActivity(ClockActivity.class).setup()) {
            // idleFor moves the paused main looper's clock forward and runs every task due in that
            // span, so the ticks and animations queued by setup() get to run.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
            StringBuilder screen = new StringBuilder();
            dump(controller.get().getWindow().getDecorView(), 0, screen);
            // ShadowDialog keeps the last dialog created anywhere, which may be one that was
            // already dismissed; this is why isShowing is checked as well.
            Dialog guide = ShadowDialog.getLatestDialog();
            if (guide != null && guide.isShowing()) {
                screen.append("----- over it, the first-use guide -----\n");
                dump(guide.getWindow().getDecorView(), 0, screen);
            }
            System.out.println("===== screen after " + seconds + " s =====\n" + screen);
        }
    }

    /** A view tree as a person reads it: visible views, their ids and texts; a flip card as its digits. */
    private static void dump(View v, int depth, StringBuilder sb) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        sb.append("  ".repeat(depth)).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            // An id that has no resource entry, such as one generated at runtime, throws
            // NotFoundException, and the view is then printed without a name.
            try { sb.append(" #").append(v.getResources().getResourceEntryName(v.getId())); }
            catch (Resources.NotFoundException ignored) { }
        }
        CharSequence text = v instanceof FlipView ? ((FlipView) v).getTextView().getText()
                : v instanceof TextView ? ((TextView) v).getText() : "";
        if (text.length() > 0) sb.append(" \"").append(text).append('"');
        // A view with alpha 0 still takes its place in the layout, so it is printed but marked.
        if (v.getAlpha() == 0f) sb.append(" (hidden)");
        if (v instanceof Checkable) sb.append(((Checkable) v).isChecked() ? " [on]" : " [off]");
        sb.append('\n');
        // A FlipView's children are not walked, so a card prints as one line carrying only its
        // digits.
        if (v instanceof ViewGroup && !(v instanceof FlipView)) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1, sb);
        }
    }
}
