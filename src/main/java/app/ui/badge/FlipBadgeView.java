/*
 * Half-clipped badge like BadgeView, but with two stacked labels, a transparent top layer and
 * fields for a flip animation. Children are added back to front: the themed background, textView2,
 * textView, then topView, so topView is drawn last. The text color and size setters apply the same
 * value to both labels, and the background setters rebuild the drawable from the stored color and
 * radius. The text, valueAnimator, halfView, realText and flipScaleY fields are plain storage:
 * this class never starts an animation or uses them in drawing or layout.
 */
package app.ui.badge;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.theme.ThemeUtils;

public final class FlipBadgeView extends FrameLayout {
    public CharSequence text;
    public ValueAnimator valueAnimator;
    public View halfView;
    public TextView realText;
    /**
     * Starts at half scale; setFlipScaleY only stores the value and does not request a redraw.
     */
    public float flipScaleY = 0.5f;
    public float textSize = 56f;
    /**
     * Initializers run after super(context), so the theme lookup has a context.
     */
    public int textColor = ThemeUtils.getTextColor(getContext());
    public int bgColor = ThemeUtils.getCardBgColor(getContext());
    public float bgRadius = 20f;
    public View topView;
    public View bgView;
    public TextView textView2;
    public TextView textView;

    public FlipBadgeView(Context context) {
        super(context);
        View top = new View(getContext());
        GradientDrawable topDrawable = new GradientDrawable();
        // A fully transparent drawable, so this layer adds nothing visible above the labels
        // despite filling the whole view.
        topDrawable.setColor(Color.TRANSPARENT);
        top.setBackground(topDrawable);
        topView = top;
        View view = new View(getContext());
        GradientDrawable drawable = new GradientDrawable();
        // No corner radius yet; rounding with the stored 20 appears only after setBgRadius or
        // setBgColor.
        drawable.setColor(ThemeUtils.getCardBgColor(view.getContext()));
        view.setBackground(drawable);
        bgView = view;
        addView(view, LabelFactory.fillParams);
        textView2 = LabelFactory.createLabel(getContext());
        addView(textView2, LabelFactory.fillParams);
        // textView is added after textView2, so it is drawn over textView2 wherever their glyphs
        // overlap.
        textView = LabelFactory.createLabel(getContext());
        addView(textView, LabelFactory.fillParams);
        addView(topView, LabelFactory.fillParams);
    }

    // Only the top half of each child is drawn
    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        if (canvas != null) {
            // The clip uses integer division; a height of 80 clips every child to rows 0–40.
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

    public final float getFlipScaleY() {
        return flipScaleY;
    }

    public final View getHalfView() {
        return halfView;
    }

    public final TextView getRealText() {
        return realText;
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

    public final TextView getTextView2() {
        return textView2;
    }

    public final View getTopView() {
        return topView;
    }

    public final ValueAnimator getValueAnimator() {
        return valueAnimator;
    }

    public final void setBgColor(int value) {
        View background = bgView;
        if (background != null) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(value);
            drawable.setCornerRadius(bgRadius);
            // Keeps the stored radius so that changing the color does not drop the rounding.
            background.setBackground(drawable);
        }
        bgColor = value;
    }

    public final void setBgRadius(float value) {
        View background = bgView;
        if (background != null) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(bgColor);
            drawable.setCornerRadius(value);
            background.setBackground(drawable);
        }
        bgRadius = value;
    }

    public final void setBgView(View value) {
        bgView = value;
    }

    public final void setFlipScaleY(float value) {
        flipScaleY = value;
    }

    public final void setHalfView(View value) {
        halfView = value;
    }

    public final void setRealText(TextView value) {
        realText = value;
    }

    public final void setTextColor(int value) {
        TextView label = textView;
        if (label != null) {
            // Both labels get the same color; a null label is skipped, but the value is still
            // stored.
            label.setTextColor(value);
        }
        TextView label2 = textView2;
        if (label2 != null) {
            label2.setTextColor(value);
        }
        textColor = value;
    }

    public final void setTextSize(float value) {
        TextView label = textView;
        if (label != null) {
            // Both labels are sized in dp, matching the unit LabelFactory uses.
            label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, value);
        }
        TextView label2 = textView2;
        if (label2 != null) {
            label2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, value);
        }
        textSize = value;
    }

    public final void setTextView(TextView value) {
        // Replacing either label field does not re-add it as a child; the setters act on whatever
        // the field holds at call time.
        textView = value;
    }

    public final void setTextView2(TextView value) {
        textView2 = value;
    }

    public final void setTopView(View value) {
        topView = value;
    }

    public final void setValueAnimator(ValueAnimator value) {
        // Storing a new animator neither cancels nor starts the one it replaces.
        valueAnimator = value;
    }
}
