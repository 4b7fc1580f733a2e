/*
 * Single-method contract whose implementations CutoutManager chooses; apply receives the activity
 * to adjust.
 */
package app.notch;

import android.app.Activity;

public interface CutoutStrategy {
    void apply(Activity activity);
}
