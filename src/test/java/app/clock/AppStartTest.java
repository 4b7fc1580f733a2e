/*
 * Checks that a fresh start shows ClockFragment and that the hour and minute cards carry the host
 * clock's time.
 */
package app.clock;

import static app.clock.Screens.at;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.clock.ui.ClockActivity;
import app.clock.ui.ClockFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void startsOnTheClockPageShowingTheHostTime() {
        // The clock is set before start(), so the first ticks already read 09:07:30; only the hour
        // and minute cards are compared.
        Screens.setClock(at(9, 7, 30));
        ClockActivity activity = Screens.start().get();

        assertTrue(Screens.page(activity) instanceof ClockFragment);
        assertEquals("09", Screens.card(activity, ViewIds.flip_hour));
        assertEquals("07", Screens.card(activity, ViewIds.flip_minute));
    }
}
