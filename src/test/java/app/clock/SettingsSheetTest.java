/*
 * Robolectric tests drive the clock activity through its settings sheet, its guide dialog and the
 * binding mapper, then check the stored preferences and the views each action leaves behind. Every
 * test pins the clock to 9:00:00 before Screens launches the activity, performs clicks, and
 * advances virtual time with idle so that sheet moves, dialogs and animations settle before any
 * assertion. The theme check needs the activity to be recreated, so it reads the activity back
 * from the controller rather than keeping the old reference.
 */
package app.clock;

import static app.clock.Screens.at;
import static app.clock.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import app.binding.LayoutGuideBinding;
import app.binding.SettingsBinding;
import app.clock.ui.ClockActivity;
import app.clock.ui.HomeFragment;
import app.clock.ui.SheetStateListener;
import app.theme.ThemeUtils;
import app.common.util.AppUtils;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.mad.zenflipclock.view.FlipView;
import com.qb.ad.sdk.R;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SettingsSheetTest {
    @Before
    public void setClock() {
        // Runs before every test, ahead of Screens.start, so each launch sees the same clock
        // reading.
        Screens.setClock(at(9, 0, 0));
    }

    @Test
    public void sheetRowsHideLinesSwitchThemeAndCollapse() {
        ActivityController<ClockActivity> controller = Screens.start();
        ClockActivity activity = controller.get();
        HomeFragment home = Screens.home(activity);
        // The binding is located from one of its own child views; findBinding walks up to the
        // bound root, so any view inside the sheet would do.
        SettingsBinding settings = DataBindingUtil.findBinding(activity.findViewById(R.id.switch_line));
        assertEquals("1.0", settings.tvVersion.getText().toString());

        BottomSheetBehavior<View> sheet = BottomSheetBehavior.from(settings.getRoot());
        sheet.setState(BottomSheetBehavior.STATE_EXPANDED);
        // A second of virtual time lets the sheet finish settling; right after setState it may
        // still report a settling state.
        idle(1000);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.getState());
        settings.icClose.performClick();
        idle(1000);
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.getState());
        // callbacks is a private field of BottomSheetBehavior, so it is read by reflection to
        // prove that a SheetStateListener aimed at the home fragment is registered on the sheet.
        List<BottomSheetBehavior.BottomSheetCallback> callbacks = ReflectionHelpers.getField(sheet, "callbacks");
        assertTrue(callbacks.stream().anyMatch(c -> c instanceof SheetStateListener && ((SheetStateListener) c).navigator == home));

        settings.switchLine.performClick();
        idle(1000);
        assertTrue(AppUtils.getBoolean("hide_line", false));
        // Once hide_line is stored as true, the divider line of all four flip cards (hour, minute
        // and both second cards) must be fully transparent; the zero delta demands exactly 0.
        for (int id : new int[] {ViewIds.flip_hour, ViewIds.flip_minute, ViewIds.flip_second_1, ViewIds.flip_second_2}) {
            assertEquals(0f, ((FlipView) activity.findViewById(id)).getLineView().getAlpha(), 0f);
        }

        // Captured from the dark-theme activity before the switch, so it can be compared with the
        // recreated one.
        int darkCard = ThemeUtils.getCardBgColor(activity);
        ShadowChoreographer.setPaused(false); // Robolectric recreates an activity only with frames unpaused
        settings.switchLight.performClick();
        idle(1000);
        // After the recreation, controller.get returns the new activity and the earlier reference
        // is stale, which assertNotSame confirms.
        ClockActivity light = controller.get();
        assertNotSame(activity, light);
        assertTrue(AppUtils.getBoolean("light_theme", false));
        int lightCard = ThemeUtils.getCardBgColor(light);
        assertTrue(darkCard != lightCard);
        // The new hour card must carry the light card colour, so the theme has to reach the flip
        // views and not only the resources.
        assertEquals(lightCard, ((FlipView) light.findViewById(ViewIds.flip_hour)).getBgColor());
        // The recreated sheet restores the switch from the stored preference.
        assertTrue(((SettingsBinding) DataBindingUtil.findBinding(light.findViewById(R.id.switch_light))).switchLight.isChecked());
    }

    @Test
    public void guideShowsOnTheFirstStartOnly() {
        ActivityController<ClockActivity> controller = Screens.start();
        // On a first start the guide is shown automatically, attached under its tag in the home
        // fragment's child manager.
        DialogFragment guide = guide(controller.get());
        assertTrue(guide.getDialog().isShowing());
        guide.getDialog().findViewById(R.id.tv_ok).performClick();
        idle(500);
        // Tapping OK removes the fragment and stores first_use as false; the default of true means
        // a missing key would fail the check.
        assertNull(guide(controller.get()));
        assertFalse(AppUtils.getBoolean("first_use", true));

        // The preferences outlive this teardown, so the next start is no longer a first start.
        controller.pause().stop().destroy();
        ClockActivity again = Screens.start().get();
        assertNull(guide(again));
        // The guide row in the settings sheet reopens the dialog on demand.
        again.findViewById(R.id.layout_guide).performClick();
        idle(500);
        assertTrue(guide(again).getDialog().isShowing());
    }

    /**
     * Returns null when no fragment with that tag is attached, which the tests use to assert that
     * the guide is absent.
     */
    private static DialogFragment guide(ClockActivity activity) {
        return (DialogFragment) Screens.home(activity).getChildFragmentManager().findFragmentByTag("GuideDialogFragment");
    }

    @Test
    public void mapperBindsOnlyTheRightTag() {
        // The app theme is wrapped around the application context so that themed attributes in the
        // layouts resolve without an activity.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        AppBindingMapper mapper = new AppBindingMapper();
        View guide = inflater.inflate(R.layout.layout_guide, null);
        assertSame(guide.findViewById(R.id.tv_ok), ((LayoutGuideBinding) mapper.getDataBinder(null, guide, R.layout.layout_guide)).tvOk);
        View root = inflater.inflate(R.layout.layout_setting, null);
        // The layout id comes from getLayoutId for the settings tag, so this checks that the
        // mapper's tag lookup and its binder agree.
        SettingsBinding settings = (SettingsBinding) mapper.getDataBinder(null, root, mapper.getLayoutId("layout/layout_setting_0"));
        View[] views = {settings.icClose, settings.layoutAbout, settings.layoutAutoTheme, settings.layoutBusiness,
                settings.layoutGuide, settings.layoutMarket, settings.layoutShare, settings.layoutSwitchLight,
                settings.layoutSwitchLine, settings.switchAutoTheme, settings.switchLight, settings.switchLine,
                settings.tvHello, settings.tvVersion};
        int[] ids = {R.id.ic_close, R.id.layout_about, R.id.layout_auto_theme, R.id.layout_business, R.id.layout_guide,
                R.id.layout_market, R.id.layout_share, R.id.layout_switch_light, R.id.layout_switch_line,
                R.id.switch_auto_theme, R.id.switch_light, R.id.switch_line, R.id.tv_hello, R.id.tv_version};
        // The two arrays are parallel: each binding field must be the very view that carries the
        // matching id.
        for (int i = 0; i < ids.length; i++) {
            assertSame(root.findViewById(ids[i]), views[i]);
        }

        // A guide layout whose root carries the settings tag is rejected as a mismatch; with no
        // tag at all the mapper throws a RuntimeException.
        View wrong = inflater.inflate(R.layout.layout_guide, null);
        wrong.setTag("layout/layout_setting_0");
        assertThrows(IllegalArgumentException.class, () -> mapper.getDataBinder(null, wrong, R.layout.layout_guide));
        wrong.setTag(null);
        assertThrows(RuntimeException.class, () -> mapper.getDataBinder(null, wrong, R.layout.layout_guide));
        // An unknown layout id yields no binder, and an unknown tag maps to 0.
        assertNull(mapper.getDataBinder(null, guide, R.layout.activity_main));
        assertEquals(0, mapper.getLayoutId("layout/activity_main_0"));
    }
}
