/*
 * Strategy that CutoutManager selects for the xiaomi brand; apply passes a flag value to
 * Window.addExtraFlags, which it looks up by reflection.
 */
package app.notch.impl;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.Window;

import app.notch.CutoutStrategy;

@TargetApi(Build.VERSION_CODES.O)
public class XiaomiCutout implements CutoutStrategy {
    @Override
    public void apply(Activity activity) {
        // Window.addExtraFlags is looked up by reflection; any failure is ignored
        try {
            // The flag value is 256 + 512 + 1024 = 1792; if the method is absent, getMethod throws
            // and the window stays unchanged.
            Window.class.getMethod("addExtraFlags", int.class)
                    .invoke(activity.getWindow(), 1 << 8 | 1 << 9 | 1 << 10);
        } catch (Exception e) {
        }
    }
}
