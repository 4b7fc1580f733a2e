/*
 * Checks which CutoutStrategy CutoutManager picks for each SDK level and brand. It also checks
 * that ClockActivity keeps its window full-screen with the short-edge cutout mode after focus and
 * system-UI changes. Finally it checks that ToastUtils shows a centred toast and cancels the
 * previous one, including when called from another thread. The strategy test changes static fields
 * and restores them in finally.
 */
package app.clock;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import app.clock.ui.ClockActivity;
import app.notch.CutoutManager;
import app.notch.CutoutStrategy;
import app.notch.device.DeviceInfo;
import app.notch.impl.LegacyCutout;
import app.notch.impl.NoOpCutout;
import app.notch.impl.PieCutout;
import app.notch.impl.XiaomiCutout;
import app.theme.ToastUtils;
import app.common.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CutoutToastTest {
    @Test
    public void strategyFollowsLevelAndBrand() {
        // Each case is an SDK level, a brand as Build reports it and the expected strategy class,
        // with null meaning no strategy. Level 28 is expected to pick PieCutout, level 25 no
        // strategy, and brands differing only in case to pick the same class.
        Object[][] cases = {
                {28, "Huawei", PieCutout.class}, {27, "HUAWEI", LegacyCutout.class}, {26, "vivo", LegacyCutout.class},
                {27, "OPPO", NoOpCutout.class}, {27, "Xiaomi", XiaomiCutout.class}, {27, "samsung", null},
                {25, "huawei", null}};
        int sdk = Build.VERSION.SDK_INT;
        try {
            for (Object[] c : cases) {
                ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", c[0]);
                ShadowBuild.setBrand((String) c[1]);
                // DeviceInfo caches the brand in a singleton; clearing instance makes the next
                // lookup read the brand just set.
                ReflectionHelpers.setStaticField(DeviceInfo.class, "instance", null);
                CutoutStrategy strategy = new CutoutManager().strategy;
                assertEquals(c[0] + " " + c[1], c[2], strategy == null ? null : strategy.getClass());
            }
        } finally {
            // Restoring SDK_INT and clearing the singleton stop later tests from seeing the faked
            // level or brand, even when an assertion fails.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
            ReflectionHelpers.setStaticField(DeviceInfo.class, "instance", null);
        }
    }

    @Test
    public void focusAndSystemUiChangesKeepTheWindowFullscreen() {
        ClockActivity activity = Screens.start().get();
        View decor = activity.getWindow().getDecorView();
        int fullscreen = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        assertEquals(fullscreen, decor.getSystemUiVisibility() & fullscreen);
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES, lp.layoutInDisplayCutoutMode);
        // The mode is reset by hand so the next step can show that a focus change brings it back.
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
        activity.getWindow().setAttributes(lp);

        activity.onWindowFocusChanged(true);
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES,
                activity.getWindow().getAttributes().layoutInDisplayCutoutMode);

        // Clearing the flags and dispatching the change imitates the system showing its bars. The
        // test expects all three flags back within 100 ms.
        decor.setSystemUiVisibility(0);
        decor.dispatchSystemUiVisibilityChanged(0);
        Screens.idle(100);
        assertEquals(fullscreen, decor.getSystemUiVisibility() & fullscreen);

        // LegacyCutout is applied directly, since the activity here uses the short-edge mode.
        new LegacyCutout().apply(activity);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) != 0);
    }

    @Test
    public void toastsShowTheMessageAndReplaceTheLastOne() throws InterruptedException {
        ToastUtils.showOnMainThread("first");
        Toast first = ShadowToast.getLatestToast();
        assertEquals("first", ((TextView) first.getView()).getText().toString());
        assertEquals(Gravity.CENTER, first.getGravity());
        // The expected offset is 200 dp converted to whole pixels at the test's density.
        assertEquals(AppUtils.dpToPxInt(200), first.getYOffset());

        // The call comes from a thread other than the main one. The latest toast stays unchanged
        // until the main looper runs the work that call posted.
        Thread worker = new Thread(() -> ToastUtils.showOnMainThread("second"));
        worker.start();
        worker.join();
        assertEquals(first, ShadowToast.getLatestToast());
        shadowOf(getMainLooper()).idle();
        Toast second = ShadowToast.getLatestToast();
        assertNotSame(first, second);
        assertEquals("second", ((TextView) second.getView()).getText().toString());
        // Showing the second toast cancels the first, so only one toast stays on screen.
        assertTrue(shadowOf(first).isCancelled());
        assertFalse(shadowOf(second).isCancelled());
    }
}
