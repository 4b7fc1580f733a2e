/*
 * Hosts the clock UI in full screen. It picks the light or dark theme from a stored flag, makes
 * the status and navigation bars transparent, hides them with sticky immersive flags, and puts
 * HomeFragment in the content area on first creation. Full-screen state is applied again whenever
 * the window regains focus and, through SystemUiListener, whenever system UI visibility changes,
 * because the system can bring the bars back.
 */
package app.clock.ui;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import app.notch.CutoutManager;
import app.notch.CutoutStrategy;
import app.common.util.AppUtils;

import com.qb.ad.sdk.R;

public class ClockActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Boolean light = AppUtils.getBoolean("light_theme", Boolean.FALSE);
        // The theme must be set before super.onCreate so that it applies to the views that are
        // created.
        setTheme(light.booleanValue() ? R.style.AppLightTheme : R.style.AppTheme);
        super.onCreate(savedInstanceState);

        getWindow().setStatusBarColor(Color.TRANSPARENT);

        getWindow().setNavigationBarColor(Color.TRANSPARENT);

        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        // The new flags are ORed into the current visibility so that flags already set are kept.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | uiOptions);

        // 添加顶层View显示监听
        decorView.setOnSystemUiVisibilityChangeListener(new SystemUiListener(decorView, this));

        // On recreation the fragment manager restores the existing fragment, so replacing it again
        // would create a second HomeFragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new HomeFragment()).commit();
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            applyFullscreen();
        }
    }


    public final void applyFullscreen() {
        // The cutout strategy may be null. In that case only the short-edges cutout mode, on API
        // 28 and later, is applied.
        CutoutStrategy cutoutStrategy = CutoutManager.INSTANCE.strategy;
        if (cutoutStrategy != null) {
            cutoutStrategy.apply(this);
        }
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        // The attributes must be written back for the change to layoutInDisplayCutoutMode to take
        // effect.
        getWindow().setAttributes(lp);
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | uiOptions);
    }

    /**
     * Static entry point that the listener's Runnable uses to reach applyFullscreen.
     */
    public static final void applyFullscreenOf(ClockActivity activity) {
        activity.applyFullscreen();
    }

    public static final class SystemUiListener implements View.OnSystemUiVisibilityChangeListener {
        public final View decorView;
        public final ClockActivity activity;

        public SystemUiListener(View decorView, ClockActivity activity) {
            this.decorView = decorView;
            this.activity = activity;
        }


        @Override
        public final void onSystemUiVisibilityChange(int visibility) {
            decorView.getHeight();
            // Posting runs applyFullscreen on the UI thread after the current visibility change
            // has been dispatched, not from inside the callback.
            decorView.post(new Runnable() {
                @Override
                public final void run() {
                    ClockActivity.applyFullscreenOf(activity);
                }
            });
        }
    }
}
