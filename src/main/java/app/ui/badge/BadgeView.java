/*
 * FrameLayout that stacks a themed background view under one label and draws only the upper half
 * of its area. The constructor builds both children and adds them with LabelFactory's shared
 * full-size, centered layout params. The color, radius, text color and text size setters update
 * the live child when it is non-null and then store the value, and the getters return the stored
 * value.
 */
package app.ui.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.theme.ThemeUtils;

public final class BadgeView extends FrameLayout {
    public float textSize = 56f;
    /**
     * Field initializers run after super(context) returns, so getContext() is already available
     * here.
     */
    public int textColor = ThemeUtils.getTextColor(getContext());
    public int bgColor = ThemeUtils.getCardBgColor(getContext());
    public float bgRadius = 20f;
    public View bgView;
    public TextView textView;

    public BadgeView(Context context) {
        super(context);
        View view = new View(getContext());
        GradientDrawable drawable = new GradientDrawable();
        // This first drawable has no corner radius even though bgRadius starts at 20; rounding
        // appears only once setBgRadius or setBgColor rebuilds it.
        drawable.setColor(ThemeUtils.getCardBgColor(view.getContext()));
        view.setBackground(drawable);
        bgView = view;
        // The background is added before the label, so the label is drawn on top of it.
        addView(view, LabelFactory.fillParams);
        textView = LabelFactory.createLabel(getContext());
        addView(textView, LabelFactory.fillParams);
    }

    public final void setText(CharSequence txt) {
        TextView label = textView;
        if (label != null) {
            label.setText(txt);
        }
    }

    // Only the top half of each child is drawn
    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        if (canvas != null) {
            // Integer division sets the cut: a height of 100 clips to rows 0–50, and a height of
            // 101 clips at 50 as well.
            canvas.clipRect(0, 0, getWidth(), getHeight() / 2);
        }
        return super.drawChild(canvas, child, drawingTime);
    }

    public final int getBgColor() {
        return bgColor;
    }

    public final float getBgRadius() {
        return bgRadius;
    }

    public final View getBgView() {
        return bgView;
    }

    public final int getTextColor() {
        return textColor;
    }

    public final float getTextSize() {
        return textSize;
    }

    public final TextView getTextView() {
        return textView;
    }

    public final void setBgColor(int value) {
        View background = bgView;
        if (background != null) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(value);
            // A new drawable is built each time, carrying over the stored radius so the color and
            // the radius stay together.
            drawable.setCornerRadius(bgRadius);
            background.setBackground(drawable);
        }
        bgColor = value;
    }

    public final void setBgRadius(float value) {
        View background = bgView;
        if (background != null) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(bgColor);
            // Uses the stored bgColor, so a color set earlier survives a radius change.
            drawable.setCornerRadius(value);
            background.setBackground(drawable);
        }
        bgRadius = value;
    }

    public final void setBgView(View value) {
        // The replacement is not added to the layout; later color and radius setters paint it
        // instead of the original.
        bgView = value;
    }

    public final void setTextColor(int value) {
        TextView label = textView;
        if (label != null) {
            label.setTextColor(value);
        }
        textColor = value;
    }

    public final void setTextSize(float value) {
        TextView label = textView;
        if (label != null) {
            // Applied in dp, the same unit as LabelFactory's 54 default; the stored textSize
            // starts at 56 but reaches the label only through this call.
            label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, value);
        }
        textSize = value;
    }

    public final void setTextView(TextView value) {
        // Swapping the field does not add the new label as a child; setText and the text setters
        // then act on the replacement.
        textView = value;
    }
}
