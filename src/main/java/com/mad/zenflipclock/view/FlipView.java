/*
 * Shows one flip-clock card: a rounded background, a large text label, two badge layers used for
 * the flip animation, and a thin horizontal line across the middle. The constructor builds and
 * stacks these children, and each style setter (color, radius, text size, flip scale) pushes its
 * value to every child that holds it, then stores it. Measuring sets the text size from the card's
 * shorter side. updateText starts a new flip animation only when the text actually changes.
 */
package com.mad.zenflipclock.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import clock.flip.ui.R;
import app.theme.ThemeUtils;
import app.ui.badge.BadgeView;
import app.ui.badge.FlipBadgeView;
import app.ui.badge.FlipUpdateListener;
import app.ui.badge.LabelFactory;
import app.common.util.AppUtils;

/**
 * 子视图层次（自下而上）：bgView 背景、textView 大字、clipView2、clipView（翻页动画）、lineView 中央线。
 */
public final class FlipView extends FrameLayout {

  /**
   * Fraction in 0 to 1 that setFlipScaleY keeps by clamping; a direct write to this public field
   * skips the clamp.
   */
  public float flipScaleY = 0.5f;
  /**
   * Fraction of the card's shorter side used as the text size when measuring.
   */
  public float textSizePercent = 0.7f;
  public View bgView;
  public TextView textView;
  public BadgeView clipView2;
  public FlipBadgeView clipView;
  public View lineView;
  /**
   * Last text given to updateText; null until the first call, so the first update always animates.
   */
  public CharSequence lastTxt;
  /**
   * Field initializers run after the FrameLayout constructor, so getContext already returns the
   * view's context here.
   */
  public int textColor = ThemeUtils.getTextColor(getContext());
  public int bgColor = ThemeUtils.getCardBgColor(getContext());
  public float bgRadius = 20.0f;

  public float textSize;

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Text size is derived from the measured size, so it must come after super.onMeasure. Example:
    // 300x200 px at density 2 gives min 200, so 100 dp times 0.7 is 70 dp.
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    float min = Math.min(getMeasuredWidth(), getMeasuredHeight());
    Resources resources = getResources();
    setTextSize((min / resources.getDisplayMetrics().density) * textSizePercent);
  }

  public final void updateText(CharSequence txt) {
    CharSequence previous = this.lastTxt;
    // Equal text returns early, so repeated ticks with an unchanged value do not restart the flip.
    if (previous == null || !previous.equals(txt)) {
      this.lastTxt = txt;
      FlipBadgeView flipBadgeView = this.clipView;
      if (flipBadgeView != null) {
        flipBadgeView.text = txt;
        TextView label = flipBadgeView.textView2;
        if (label != null) {
          label.setText(txt);
        }
        // Cancelling the running flip first keeps two animators from driving the same view at
        // once.
        if (flipBadgeView.valueAnimator != null) {
          flipBadgeView.valueAnimator.cancel();
          flipBadgeView.valueAnimator = null;
        }
        // The light-theme flag is read on each update, so a theme change reaches the next flip
        // without rebuilding the view.
        Boolean lightTheme = AppUtils.getBoolean("light_theme", Boolean.FALSE);
        // Drives progress from 0 to 1 over 480 ms, starting slowly and speeding up; the listener
        // applies each value to clipView.
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setDuration(480L);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(new FlipUpdateListener(flipBadgeView, lightTheme));
        animator.start();
        flipBadgeView.valueAnimator = animator;
      }
      BadgeView badgeView = this.clipView2;
      if (badgeView != null) {
        badgeView.setText(txt);
      }
    }
  }

  /**
   * Fades the middle line to fully transparent or fully opaque using the animator's default
   * duration.
   */
  public final void fadeLineView(boolean hide) {
    ViewPropertyAnimator animate;
    ViewPropertyAnimator alpha;
    View view = this.lineView;
    if (view != null && (animate = view.animate()) != null && (alpha = animate.alpha(hide ? 0.0f : 1.0f)) != null) {
      alpha.start();
    }
  }

  public final int getBgColor() {
    return this.bgColor;
  }

  public final float getBgRadius() {
    return this.bgRadius;
  }

  public final View getBgView() {
    return this.bgView;
  }

  public final FlipBadgeView getClipView() {
    return this.clipView;
  }

  public final BadgeView getClipView2() {
    return this.clipView2;
  }

  public final float getFlipScaleY() {
    return this.flipScaleY;
  }

  public final CharSequence getLastTxt() {
    return this.lastTxt;
  }

  public final View getLineView() {
    return this.lineView;
  }

  public final int getTextColor() {
    return this.textColor;
  }

  public final float getTextSize() {
    return this.textSize;
  }

  public final float getTextSizePercent() {
    return this.textSizePercent;
  }

  public final TextView getTextView() {
    return this.textView;
  }

  /**
   * Builds a fresh drawable with the stored bgRadius so the corners stay as they were; the field
   * is written last, after every child has the new color.
   */
  public final void setBgColor(int color) {
    View view = this.bgView;
    if (view != null) {
      GradientDrawable gradientDrawable = new GradientDrawable();
      gradientDrawable.setColor(color);
      gradientDrawable.setCornerRadius(this.bgRadius);
      view.setBackground(gradientDrawable);
    }
    FlipBadgeView flipBadgeView = this.clipView;
    if (flipBadgeView != null) {
      flipBadgeView.setBgColor(color);
    }
    BadgeView badgeView = this.clipView2;
    if (badgeView != null) {
      badgeView.setBgColor(color);
    }
    this.bgColor = color;
  }

  /**
   * Mirror of setBgColor: reuses the stored bgColor so changing only the radius keeps the color.
   */
  public final void setBgRadius(float radius) {
    View view = this.bgView;
    if (view != null) {
      GradientDrawable gradientDrawable = new GradientDrawable();
      gradientDrawable.setColor(this.bgColor);
      gradientDrawable.setCornerRadius(radius);
      view.setBackground(gradientDrawable);
    }
    FlipBadgeView flipBadgeView = this.clipView;
    if (flipBadgeView != null) {
      flipBadgeView.setBgRadius(radius);
    }
    BadgeView badgeView = this.clipView2;
    if (badgeView != null) {
      badgeView.setBgRadius(radius);
    }
    this.bgRadius = radius;
  }

  /**
   * Only replaces the reference; the view is not added to or removed from this layout, so later
   * style calls reach whatever view is stored here.
   */
  public final void setBgView(View view) {
    this.bgView = view;
  }

  public final void setClipView(FlipBadgeView flipBadgeView) {
    this.clipView = flipBadgeView;
  }

  public final void setClipView2(BadgeView badgeView) {
    this.clipView2 = badgeView;
  }

  /**
   * Clamps to 0..1 before storing and forwarding, for example 1.3 becomes 1 and -0.2 becomes 0.
   */
  public final void setFlipScaleY(float scaleY) {
    if (scaleY > 1) {
      scaleY = 1.0f;
    } else if (scaleY < 0) {
      scaleY = 0.0f;
    }
    this.flipScaleY = scaleY;
    FlipBadgeView flipBadgeView = this.clipView;
    if (flipBadgeView != null) {
      flipBadgeView.setFlipScaleY(scaleY);
    }
  }

  /**
   * Setting this to the next text makes updateText treat that text as unchanged and skip the flip.
   */
  public final void setLastTxt(CharSequence txt) {
    this.lastTxt = txt;
  }

  public final void setLineView(View view) {
    this.lineView = view;
  }

  /**
   * Applies the color to the large label and both badge layers before saving it.
   */
  public final void setTextColor(int color) {
    TextView label = this.textView;
    if (label != null) {
      label.setTextColor(color);
    }
    FlipBadgeView flipBadgeView = this.clipView;
    if (flipBadgeView != null) {
      flipBadgeView.setTextColor(color);
    }
    BadgeView badgeView = this.clipView2;
    if (badgeView != null) {
      badgeView.setTextColor(color);
    }
    this.textColor = color;
  }

  /**
   * The value is in dp: the label uses COMPLEX_UNIT_DIP, and the badge layers receive the same
   * number.
   */
  public final void setTextSize(float size) {
    TextView label = this.textView;
    if (label != null) {
      label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }
    FlipBadgeView flipBadgeView = this.clipView;
    if (flipBadgeView != null) {
      flipBadgeView.setTextSize(size);
    }
    BadgeView badgeView = this.clipView2;
    if (badgeView != null) {
      badgeView.setTextSize(size);
    }
    this.textSize = size;
    Log.e("xxxx", "textSize=" + size);
  }

  /**
   * Stores only; the new fraction takes effect at the next onMeasure, as nothing here requests a
   * layout.
   */
  public final void setTextSizePercent(float percent) {
    this.textSizePercent = percent;
  }

  public final void setTextView(TextView textView) {
    this.textView = textView;
  }

  public FlipView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    Context bgContext = getContext();
    // Children are added bottom to top, so the add order sets which layer is drawn over which.
    View view = new View(bgContext);
    GradientDrawable gradientDrawable = new GradientDrawable();
    // This first background has no corner radius until setBgRadius or setBgColor replaces the
    // drawable.
    gradientDrawable.setColor(ThemeUtils.getCardBgColor(view.getContext()));
    view.setBackground(gradientDrawable);
    this.bgView = view;
    addView(view, LabelFactory.fillParams);
    Context labelContext = getContext();
    TextView label = LabelFactory.createLabel(labelContext);
    this.textView = label;
    addView(label, LabelFactory.fillParams);
    Context halfContext = getContext();
    BadgeView badgeView = new BadgeView(halfContext);
    this.clipView2 = badgeView;
    addView(badgeView, LabelFactory.fillParams);
    Context flipContext = getContext();
    FlipBadgeView flipBadgeView = new FlipBadgeView(flipContext);
    BadgeView halfView = this.clipView2;
    TextView realText = this.textView;
    // The flip layer is given the half badge and the real label before it is added, so it holds
    // both references from the start.
    flipBadgeView.halfView = halfView;
    flipBadgeView.realText = realText;
    this.clipView = flipBadgeView;
    addView(flipBadgeView, LabelFactory.fillParams);
    Context lineContext = getContext();
    View line = new View(lineContext);
    line.setBackgroundColor(ThemeUtils.getWindowBgColor(line.getContext()));
    this.lineView = line;
    // The line spans the width and sits at the vertical middle.
    int lineHeight = AppUtils.dpToPxInt(4);
    LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, lineHeight, Gravity.CENTER);
    addView(line, layoutParams);
    Context themeContext = getContext();
    // When R.styleable.FlipView_flipScaleY is unset, the current 0.5 is kept. Going through
    // setFlipScaleY applies the clamp and reaches clipView, which already exists at this point.
    // recycle runs in finally, so the TypedArray is released even if reading throws.
    TypedArray typedArray = themeContext.getTheme().obtainStyledAttributes(attributeSet, R.styleable.FlipView, 0, 0);
    try {
      setFlipScaleY(typedArray.getFloat(R.styleable.FlipView_flipScaleY, this.flipScaleY));
    } finally {
      typedArray.recycle();
    }
  }
}
