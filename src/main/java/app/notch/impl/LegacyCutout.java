/*
 * Adds FLAG_LAYOUT_NO_LIMITS to the window's existing flags, which lets the window extend past the
 * screen's decor limits and draw into the cutout area.
 */
package app.notch.impl;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

import app.notch.CutoutStrategy;

/**
 * Selected for "huawei" and "vivo" on Android O before P: the window may extend over the cutout.
 */
@TargetApi(Build.VERSION_CODES.O)
public class LegacyCutout implements CutoutStrategy {
    @Override
    public void apply(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }
}
