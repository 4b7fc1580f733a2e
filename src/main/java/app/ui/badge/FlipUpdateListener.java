/*
 * Drives a flip card's top flap from a ValueAnimator's float value. On every frame it reads the
 * flap's fields, scales the flap about its middle, picks which of its two texts is visible and
 * tints its topView with a shade. The final frame resets all of this, leaving the flap upright and
 * untinted.
 */
package app.ui.badge;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.view.View;

/**
 * Turns the top flap of a flip card for a 0 to 1 progress. Until the progress reaches the flap's
 * flipScaleY the flap shows the old text (textView) folding down onto the centre line; after it,
 * the new text (textView2, upside down) unfolds below the line. When the flap lands, the card's
 * realText takes the new text and the flap stands up again, holding it.
 */
public final class FlipUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final FlipBadgeView flap;
    /** Picks the shade cast while turning: light on the light theme, dark otherwise. */
    public final Boolean lightTheme;

    public FlipUpdateListener(FlipBadgeView flap, Boolean lightTheme) {
        this.flap = flap;
        this.lightTheme = lightTheme;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float progress = (Float) animation.getAnimatedValue();
        float turn = flap.flipScaleY;
        // Scaling about half the height folds the flap onto its centre line. The pivot is set on
        // every frame from the flap's current height.
        flap.setPivotY(flap.getHeight() / 2f);
        if (progress >= 1f) {
            if (flap.realText != null) {
                flap.realText.setText(flap.text);
            }
            flap.textView.setText(flap.text);
            flap.textView.setVisibility(View.VISIBLE);
            flap.textView2.setVisibility(View.INVISIBLE);
            flap.setScaleY(1f);
            flap.topView.setBackgroundColor(Color.TRANSPARENT);
            return;
        }
        float scale;
        if (progress < turn) {
            // With turn 0.5, progress 0.25 gives a scale of 1 − 0.25/0.5 = 0.5.
            scale = 1f - progress / turn;
            flap.textView.setVisibility(View.VISIBLE);
            flap.textView2.setVisibility(View.INVISIBLE);
        } else {
            // With turn 0.5, progress 0.75 gives a scale of −0.25/0.5 = −0.5, a mirrored flap;
            // textView2's own scaleY of −1 turns its text upright again.
            scale = -(progress - turn) / (1f - turn);
            flap.textView.setVisibility(View.INVISIBLE);
            flap.textView2.setScaleY(-1f);
            flap.textView2.setVisibility(View.VISIBLE);
        }
        flap.setScaleY(scale);
        // The shade deepens as the flap stands on its edge.
        int shade = lightTheme ? 255 : 0;
        // Alpha is 0x99 × (1 − |scale|): 0 when the flap lies flat at scale ±1 and 153 at scale 0.
        // For example, scale 0.5 gives 76.
        flap.topView.setBackgroundColor(Color.argb((int) (0x99 * (1f - Math.abs(scale))), shade, shade, shade));
    }
}
