/*
 * Strategy that CutoutManager selects for the oppo brand on O-level devices; apply leaves the
 * activity untouched.
 */
package app.notch.impl;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;

import app.notch.CutoutStrategy;

@TargetApi(Build.VERSION_CODES.O)
public class NoOpCutout implements CutoutStrategy {
    @Override
    @Deprecated
    public void apply(Activity activity) {
    }
}
