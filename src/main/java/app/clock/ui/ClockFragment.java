/*
 * Shows a flip clock: hour and minute cards, two single-digit second cards, a weekday label and a
 * period-of-day label. On view creation it styles the cards, subscribes observers to the view
 * models and wires click listeners. All three view models come from the activity's
 * ViewModelProvider, so fragments of the same activity share their state. Each tickData update
 * redraws the text from the tick's time in milliseconds. FlipObserver and FlipClickListener switch
 * on a mode number to toggle seconds, weekday, the am/pm label and the divider lines, and store
 * the choices through AppUtils.
 */
package app.clock.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.clock.ViewIds;
import app.theme.ThemeUtils;
import app.util.TickCounter;
import app.clock.viewmodel.ClockViewModel;
import app.clock.viewmodel.DisplayViewModel;
import app.clock.viewmodel.FlipViewModel;
import app.common.util.AppUtils;
import app.common.util.DisplayUtils;

import com.mad.zenflipclock.ZApp;
import com.mad.zenflipclock.view.FlipView;
import com.qb.ad.sdk.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时钟
 */
public final class ClockFragment extends BaseFragment {
    // 时钟VM
    public final Lazy clockViewModelLazy = LazyKt.lazy(new Function0<ClockViewModel>(){
        // Resolved on the first getValue call. That call must come after the fragment is attached,
        // because requireActivity throws otherwise.
        public final ClockViewModel invoke() {
            return new ViewModelProvider(ClockFragment.this.requireActivity())
                    .get(ClockViewModel.class);
        }
    });



    // 翻页分割线VM
    public final Lazy flipViewModelLazy = LazyKt.lazy(new Function0<FlipViewModel>() {
        public final FlipViewModel invoke() {
            return new ViewModelProvider(ClockFragment.this.requireActivity())
                    .get(FlipViewModel.class);
        }
    });

    // 显示VM
    public final Lazy displayViewModelLazy = LazyKt.lazy(new Function0<DisplayViewModel>() {
        // This model is only used to reset its timer at the start of onViewCreated.
        public final DisplayViewModel invoke() {
            return new ViewModelProvider(ClockFragment.this.requireActivity())
                    .get(DisplayViewModel.class);
        }
    });

    @Override
    public void onResume() {
        super.onResume();
    }



    /**
     * Nothing extra runs when BaseFragment calls this on resume.
     */
    @Override
    public void onStartContent() {
    }

    /**
     * Set on each tick to whichever of tv_am and tv_pm is visible. Until the first tick it is
     * null, so the is24Hour observer skips fading it.
     */
    public TextView amPmLabel;

    /**
     * 显示 to click 0:hour 1:second 2:week
     */
    public static final class FlipClickListener implements View.OnClickListener {
        public final int mode;
        public final Object owner;

        /**
         * In every mode the owner is cast to ClockFragment inside onClick.
         */
        public FlipClickListener(int mode, Object owner) {
            this.mode = mode;
            this.owner = owner;
        }

        @Override
        public final void onClick(View view) {
            switch (mode) {
                case 0:
                    // 选择 hour 是否24小时制
                    ClockViewModel vm = ((ClockFragment) owner).getViewModel();
                    Boolean is24Hour = vm.is24Hour.getValue();
                    // A null is24Hour makes the click do nothing. Otherwise the value is flipped
                    // and stored under "is_24_hour", which the tick handler reads directly.
                    if (is24Hour != null) {
                        boolean newVal = !is24Hour;
                        vm.is24Hour.setValue(newVal);
                        AppUtils.putBoolean("is_24_hour", newVal);
                    }
                    return;
                // Modes 1 and 2 toggle from the clicked view's current alpha. A visible view
                // (alpha > 0) sets hide to true, a faded one sets it to false. The observer then
                // animates the alpha, which the next click reads again.
                case 1:
                    // 选择second
                    boolean hide = view.getAlpha() > 0;

                    ((ClockFragment) owner).getViewModel().hideSecond.setValue(hide);
                    AppUtils.putBoolean("hide_second", hide);
                    return;
                case 2:
                    // 选择week
                    boolean hideWeek = view.getAlpha() > 0;
                    ((ClockFragment) owner).getViewModel().hideWeek.setValue(hideWeek);
                    AppUtils.putBoolean("hide_week", hideWeek);
                    return;
                // A mode outside 0 to 2 throws a NullPointerException through throw null.
                default:
                    throw null;
            }
        }
    }

    // Hide 0:hide second: true to hide 1:hide week 2:24hours 3:line
    public static final class FlipObserver<T> implements Observer {
        public final int mode;
        public final Object owner;

        /**
         * For modes 0, 1 and 3 the owner is the fragment's root View. For mode 2 it is the
         * ClockFragment itself, because that mode reads amPmLabel. An owner of the wrong type
         * fails the cast.
         */
        public FlipObserver(int mode, Object owner) {
            this.mode = mode;
            this.owner = owner;
        }

        @Override
        public final void onChanged(Object value) {
            switch (mode) {
                case 0:
                    Boolean hideSecond = (Boolean) value;
                    FlipView flipSecond = (FlipView) ((View) owner).findViewById(ViewIds.flip_second_1);
                    if (flipSecond != null) {
                        // true fades both second cards to alpha 0 and false brings them back to 1.
                        // The tick handler only writes seconds while flip_second_1 has alpha > 0,
                        // so hidden seconds stop updating.
                        flipSecond.animate().alpha((hideSecond) ? 0f : 1f).start();
                    }
                    FlipView flipSecond1 = (FlipView) ((View) owner).findViewById(ViewIds.flip_second_2);
                    if (flipSecond1 != null) {
                        flipSecond1.animate().alpha(!hideSecond ? 1f : 0f).start();
                    }
                    return;
                case 1:
                    Boolean hide = (Boolean) value;
                    TextView tvWeek = (TextView) ((View) owner).findViewById(ViewIds.tv_week);
                    if (tvWeek != null) {
                        tvWeek.animate().alpha(!hide ? 1f : 0f).start();
                    }
                    return;
                case 2:

                    Boolean is24Hour = (Boolean) value;
                    ClockFragment of = (ClockFragment) owner;
                    TextView label = of.amPmLabel;
                    if (label != null) {
                        // In 24-hour mode the label fades out, and in 12-hour mode it fades in.
                        label.animate().alpha(!is24Hour ? 1f : 0f).start();
                    }
                    return;
                case 3:
                    // The same flag is passed to fadeLineView on all four cards. A card that is
                    // not found is skipped.
                    Boolean hideLine = (Boolean) value;
                    FlipView flipHour = (FlipView) ((View) owner).findViewById(ViewIds.flip_hour);
                    if (flipHour != null) {
                        flipHour.fadeLineView(hideLine);
                    }
                    FlipView flipMinute = (FlipView) ((View) owner).findViewById(ViewIds.flip_minute);
                    if (flipMinute != null) {
                        flipMinute.fadeLineView(hideLine);
                    }
                    FlipView flipSecond2 = (FlipView) ((View) owner).findViewById(ViewIds.flip_second_1);
                    if (flipSecond2 != null) {
                        flipSecond2.fadeLineView(hideLine);
                    }
                    FlipView flipSecond3 = (FlipView) ((View) owner).findViewById(ViewIds.flip_second_2);
                    if (flipSecond3 != null) {
                        flipSecond3.fadeLineView(hideLine);
                    }
                    return;

                default:
                    throw null;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.activity_main, container, false);
    }


    /**
     * Steps run in this order: reset the display timer, style the cards, attach the observers with
     * the fragment as lifecycle owner, attach the click listeners, register the tick observer, and
     * launch CheckJobCoroutine.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ((DisplayViewModel) displayViewModelLazy.getValue()).resetTimer();

        // 秒
        FlipView flipSecond = (FlipView) view.findViewById(ViewIds.flip_second_1);
        // Each second card gets a small radius, larger text, and a divider drawn in the window
        // background color with height AppUtils.dpToPxInt(2). The height is set only when layout params already
        // exist.
        flipSecond.setBgColor(ThemeUtils.getCardBgColor2(flipSecond.getContext()));
        flipSecond.setBgRadius(DisplayUtils.dpToPx(3));
        flipSecond.setTextSizePercent(1.4f);
        int lineHeight = AppUtils.dpToPxInt(2);
        int lineColor = ThemeUtils.getWindowBgColor(flipSecond.getContext());
        // 中间分割线
        View lineView = flipSecond.lineView;
        if (lineView != null) {
            lineView.setBackgroundColor(lineColor);
        }
        View lineViewForSize = flipSecond.lineView;
        if (lineViewForSize != null) {
            ViewGroup.LayoutParams params = lineViewForSize.getLayoutParams();
            if (params != null) {
                params.height = lineHeight;
            }
        }

        // 秒2
        FlipView flipSecond1 = (FlipView) view.findViewById(ViewIds.flip_second_2);
        flipSecond1.setBgColor(ThemeUtils.getCardBgColor2(flipSecond1.getContext()));
        flipSecond1.setBgRadius(DisplayUtils.dpToPx(3));
        flipSecond1.setTextSizePercent(1.4f);
        int lineHeight1 = AppUtils.dpToPxInt(2);
        int lineColor1 = ThemeUtils.getWindowBgColor(flipSecond1.getContext());
        // 中间分割线
        View lineView1 = flipSecond1.lineView;
        if (lineView1 != null) {
            lineView1.setBackgroundColor(lineColor1);
        }
        View lineView1ForSize = flipSecond1.lineView;
        if (lineView1ForSize != null) {
            ViewGroup.LayoutParams params1 = lineView1ForSize.getLayoutParams();
            if (params1 != null) {
                params1.height = lineHeight1;
            }
        }

        // 时
        FlipView flipHour = (FlipView) view.findViewById(ViewIds.flip_hour);
        // The hour and minute cards get a 12dp radius and 0.8 text size, and keep their default
        // background and divider.
        flipHour.setBgRadius(DisplayUtils.dpToPx(12));
        flipHour.setTextSizePercent(0.8f);

        // 分
        FlipView flipMinute = (FlipView) view.findViewById(ViewIds.flip_minute);
        flipMinute.setBgRadius(DisplayUtils.dpToPx(12));
        flipMinute.setTextSizePercent(0.8f);
        // Clicking the minute card casts the parent fragment to FlipNavigator. This needs the
        // fragment to be nested in a parent that implements it.
        flipMinute.setOnClickListener(v -> ((FlipNavigator) getParentFragment()).showTomatoPage());

        // 选择 second week 24hour hideLine
        getViewModel().hideSecond.observe(this, new FlipObserver<>(0, view));
        getViewModel().hideWeek.observe(this, new FlipObserver<>(1, view));
        // LiveData delivers the current value on registration, so each observer also applies the
        // state restored at start.
        getViewModel().is24Hour.observe(this, new FlipObserver<>(2, this));
        FlipViewModel viewModel = (FlipViewModel) flipViewModelLazy.getValue();
        viewModel.hideLine.observe(this, new FlipObserver<>(3, view));

        // One secondClick instance serves both second cards, so tapping either one toggles both.
        FlipClickListener hourClick = new FlipClickListener(0, this);
        FlipClickListener secondClick = new FlipClickListener(1, this);
        FlipClickListener weekClick = new FlipClickListener(2, this);
        ((FlipView) view.findViewById(ViewIds.flip_hour)).setOnClickListener(hourClick);
        ((TextView) view.findViewById(ViewIds.tv_week)).setOnClickListener(weekClick);
        ((FlipView) view.findViewById(ViewIds.flip_second_1)).setOnClickListener(secondClick);
        ((FlipView) view.findViewById(ViewIds.flip_second_2)).setOnClickListener(secondClick);

        // 观察时间变化
        getViewModel().tickData.observe(this, new Observer() {
            public void onChanged(Object value) {
                // The tick's currentValue is taken as epoch milliseconds, and the fields below are
                // read in the default time zone.
                long time = ((TickCounter) value).currentValue;
                // 更新
                FlipView flip_minute = (FlipView) view.findViewById(ViewIds.flip_minute);
                // "%02d" pads single digits, so minute 5 becomes "05".
                String minute = String.format(Locale.getDefault(), "%02d", (new Date(time)).getMinutes());
                flip_minute.updateText(minute);

                // hour 小时 是否24小时制
                FlipView flip_hour = (FlipView) view.findViewById(ViewIds.flip_hour);
                int hourValue = (new Date(time)).getHours();
                // The stored flag is read on every tick. In 12-hour mode, 15 becomes 3 ("03") and
                // 0 becomes 12, while 12 stays 12 and 1 to 11 are unchanged.
                if (hourValue > 12 && !AppUtils.getBoolean("is_24_hour", Boolean.FALSE)) {
                    hourValue -= 12;
                } else if (hourValue == 0 && !AppUtils.getBoolean("is_24_hour", Boolean.FALSE)) {
                    hourValue = 12;
                }
                String hourStr = String.format(Locale.getDefault(), "%02d", hourValue);
                flip_hour.updateText(hourStr);

                // 是否显示秒
                FlipView flip_second_1 = (FlipView) view.findViewById(ViewIds.flip_second_1);
                // Seconds are only rewritten while the first second card is visible, which matches
                // the hideSecond observer fading both cards together.
                if (flip_second_1.getAlpha() > 0) {
                    // AppUtils.formatSeconds(time) must give at least two characters: the first goes to
                    // flip_second_1 and the second to flip_second_2.
                    String currTime2 = AppUtils.formatSeconds(time).substring(0, 1);
                    flip_second_1.updateText(currTime2);
                    FlipView flip_second_2 = (FlipView) view.findViewById(ViewIds.flip_second_2);
                    // For example, a string starting "07" puts "0" on the first card and "7" on
                    // the second.
                    CharSequence currTime = AppUtils.formatSeconds(time).subSequence(1, 2);
                    flip_second_2.updateText(currTime);
                }

                // 是否显示 上下午
                if ((new Date(time)).getHours() > 12) {
                    // 下午
                    TextView tv_am = (TextView) view.findViewById(ViewIds.tv_am);
                    // Only hours above 12 show tv_pm. Hour 12 falls into the else branch and shows
                    // tv_am.
                    tv_am.setVisibility(View.GONE);

                    TextView tv_pm = (TextView) view.findViewById(ViewIds.tv_pm);
                    tv_pm.setVisibility(View.VISIBLE);
                    amPmLabel = (TextView) view.findViewById(ViewIds.tv_pm);
                } else {

                    TextView tv_am = (TextView) view.findViewById(ViewIds.tv_am);
                    tv_am.setVisibility(View.VISIBLE);

                    TextView tv_pm = (TextView) view.findViewById(ViewIds.tv_pm);
                    tv_pm.setVisibility(View.GONE);

                    amPmLabel = (TextView) view.findViewById(ViewIds.tv_am);
                }

                if (amPmLabel != null) {
                    String label;
                    int hour1 = (new Date(time)).getHours();
                    // Hour ranges map to labels: 1–5 dawn, 6–10 morning, 11 and 12 their own
                    // strings, 13–17 afternoon, 18–21 night, 22–23 late night. Only hour 0 reaches
                    // the midnight fallback.
                    if (1 <= hour1 && 5 >= hour1) {
                        label = ZApp.getInstance().getString(R.string.hour_dawn);
                    } else if (6 <= hour1 && 10 >= hour1) {
                        label = ZApp.getInstance().getString(R.string.hour_morning);
                    } else if (hour1 == 11) {
                        label = ZApp.getInstance().getString(R.string.hour_noon_11);
                    } else if (hour1 == 12) {
                        label = ZApp.getInstance().getString(R.string.hour_noon_12);
                    } else if (13 <= hour1 && 17 >= hour1) {
                        label = ZApp.getInstance().getString(R.string.hour_afternoon);
                    } else if (18 <= hour1 && 21 >= hour1) {
                        label = ZApp.getInstance().getString(R.string.hour_night);
                    } else if (22 <= hour1 && 23 >= hour1) {
                        label = ZApp.getInstance().getString(R.string.hour_latenight);
                    } else {
                        label = ZApp.getInstance().getString(R.string.hour_midnight);
                    }

                    amPmLabel.setText(label);
                }

                // week
                TextView tv_week = (TextView) view.findViewById(ViewIds.tv_week);

                // 周
                String week = (new SimpleDateFormat("E", Locale.getDefault())).format(new Date(time));
                // The pattern "E" gives the short weekday name in the default locale.
                tv_week.setText(week);

            }
        });


        // launchWhenCreated runs the coroutine while the lifecycle is at least CREATED. The
        // lifecycle scope cancels it when the fragment is destroyed.
        LifecycleOwnerKt.getLifecycleScope(this).launchWhenCreated(new CheckJobCoroutine(this, null));


    }

    /**
     * 获得时钟VM
     */
    public final ClockViewModel getViewModel() {
        // The first call creates or fetches the activity-scoped ClockViewModel, and later calls
        // return the same instance.
        return (ClockViewModel) clockViewModelLazy.getValue();
    }

    /**
     * Static accessor that returns the same instance as getViewModel.
     */
    public static final ClockViewModel viewModelOf(ClockFragment fragment) {
        return fragment.getViewModel();
    }

}
