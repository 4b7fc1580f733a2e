/*
 * Switches the activity window's cutout mode to short edges by editing its layout attributes.
 */
package app.notch.impl;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import app.notch.CutoutStrategy;

/**
 * Selected from Android P on: content is laid out into the short-edge cutouts.
 */
@TargetApi(Build.VERSION_CODES.P)
public class PieCutout implements CutoutStrategy {
    @Override
    public void apply(Activity activity) {
        Window window = activity.getWindow();
        // The attributes are read, changed and written back with setAttributes, because changing
        // the returned object alone does not make the window apply the new mode.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        window.setAttributes(lp);
    }
}
