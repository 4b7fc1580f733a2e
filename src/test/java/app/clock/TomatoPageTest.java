/*
 * Robolectric tests cover the tomato countdown page, which opens when the clock's minute card is
 * tapped. Setup makes every media clip report a ten-minute length, pins the clock to 9:00:00 and
 * opens the page. The tests then advance virtual time with idle and read digits through
 * Screens.card to follow the countdown, the switch between focus and break phases, the sounds
 * played and the fade animations.
 */
package app.clock;

import static app.clock.Screens.at;
import static app.clock.Screens.card;
import static app.clock.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;

import app.clock.ui.ClockActivity;
import app.clock.ui.ClockFragment;
import app.clock.ui.TomatoFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TomatoPageTest {
    private ClockActivity activity;

    @Before
    public void openTomatoPage() {
        // 600_000 ms of duration and no preparation delay, so players are ready at once and no
        // clip ends during a test.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
        Screens.setClock(at(9, 0, 0));
        activity = Screens.start().get();
        activity.findViewById(ViewIds.flip_minute).performClick();
        // 700 ms lets the switch from the clock page to the tomato page finish.
        idle(700);
    }

    @Test
    public void minuteCardsSwitchPagesBothWays() {
        assertTrue(Screens.page(activity) instanceof TomatoFragment);
        assertFreshCountdown();

        // Tapping the tomato minute card goes back to the clock page, whose hour card must exist
        // again.
        activity.findViewById(ViewIds.tomato_minute).performClick();
        idle(1000);
        assertTrue(Screens.page(activity) instanceof ClockFragment);
        assertNotNull(activity.findViewById(ViewIds.flip_hour));
    }

    @Test
    public void comingBackAfterTheClockPageStartsAFresh25() {
        // Left 0.1 s on, the page's next tick falls within its 0.4 s exit flip.
        idle(100);
        activity.findViewById(ViewIds.tomato_minute).performClick();
        // A full minute on the clock page before returning, so a resumed countdown could be told
        // apart from a fresh one.
        idle(60 * 1000);
        activity.findViewById(ViewIds.flip_minute).performClick();
        idle(700);
        assertFreshCountdown();
    }

    @Test
    public void focusThenBreakThenFocusAgainUntilReset() {
        TomatoFragment page = (TomatoFragment) Screens.page(activity);
        // 1490 s into a 1500 s focus phase about 10 s remain, so the minute card already shows 00
        // while focus still runs.
        idle(1490 * 1000);
        assertTrue(page.isFocusPhase);
        assertEquals("00", card(activity, ViewIds.tomato_minute));

        // Thirty more seconds pass the end of focus: the break has begun, focusPlayer is sounding,
        // the minutes read 04 and the page is fading out.
        idle(30 * 1000);
        assertFalse(page.isFocusPhase);
        assertTrue(player(page, "focusPlayer").isPlaying());
        assertEquals("04", card(activity, ViewIds.tomato_minute));
        assertSame(page.fadeOutAnimation, page.getView().getAnimation());
        // Three seconds later the fade-out has been replaced by the fade-in.
        idle(3000);
        assertSame(page.fadeInAnimation, page.getView().getAnimation());

        // After 297 s more focus returns with breakPlayer sounding and no animation; 25:00 stays
        // put across 5 s because the new focus waits for reset.
        idle(297 * 1000);
        assertTrue(page.isFocusPhase);
        assertTrue(player(page, "breakPlayer").isPlaying());
        assertNull(page.getView().getAnimation());
        assertEquals("25", card(activity, ViewIds.tomato_minute));
        assertEquals("00", card(activity, ViewIds.tomato_second));
        idle(5000);
        assertEquals("25", card(activity, ViewIds.tomato_minute));
        assertEquals("00", card(activity, ViewIds.tomato_second));

        // Reset starts the countdown; 2.7 s later two whole one-second ticks have run, giving
        // 24:58.
        activity.findViewById(ViewIds.reset_tomato).performClick();
        idle(2700);
        assertEquals("24", card(activity, ViewIds.tomato_minute));
        assertEquals("58", card(activity, ViewIds.tomato_second));
    }

    /** The page shows 25:00, and 3 s later the countdown runs from there. */
    private void assertFreshCountdown() {
        assertEquals("25", card(activity, ViewIds.tomato_minute));
        assertEquals("00", card(activity, ViewIds.tomato_second));
        idle(3000);
        assertEquals("24", card(activity, ViewIds.tomato_minute));
        assertEquals("57", card(activity, ViewIds.tomato_second));
    }

    /**
     * Reads the page's private MediaPlayer field of that name by reflection.
     */
    private static MediaPlayer player(TomatoFragment page, String name) {
        return ReflectionHelpers.getField(page, name);
    }
}
