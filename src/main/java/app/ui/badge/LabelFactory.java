/*
 * Builds the centered, themed label TextViews that both badge views use, and holds one shared
 * full-size LayoutParams object.
 */
package app.ui.badge;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.theme.ThemeUtils;

public final class LabelFactory {
    /**
     * The same instance is passed to every addView call in both badges, covering the full parent
     * with centered gravity.
     */
    public static final FrameLayout.LayoutParams fillParams = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT,
            Gravity.CENTER
    );

    public static final TextView createLabel(Context context) {
        TextView textView = new TextView(context);
        // 54 dp here; the badges' textSize fields start at 56 and reach the label only when their
        // setTextSize is called.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 54f);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(ThemeUtils.getTextColor(context));
        try {
            // If the font asset fails to load, the exception skips setTypeface, so the label keeps
            // its default typeface without the bold style.
            textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "bebas_neue_regular.ttf"), Typeface.BOLD);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        textView.setLetterSpacing(0.05f);
        return textView;
    }
}
