/*
 * Keeps the clock page's three display switches and its tick as LiveData. Each switch is read from
 * preferences once, when the model is built, and defaults to false. Later writes to storage reach
 * these fields only if something sets them. tickData starts with no value.
 */
package app.clock.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.util.TickCounter;
import app.common.util.AppUtils;

/**
 * 时钟VM: the clock page's switches, started from their stored values, and the tick.
 */
public class ClockViewModel extends ViewModel {
    public final MutableLiveData<Boolean> is24Hour = new MutableLiveData<>(AppUtils.getBoolean("is_24_hour", Boolean.FALSE));
    public final MutableLiveData<Boolean> hideSecond = new MutableLiveData<>(AppUtils.getBoolean("hide_second", Boolean.FALSE));
    public final MutableLiveData<Boolean> hideWeek = new MutableLiveData<>(AppUtils.getBoolean("hide_week", Boolean.FALSE));
    public final MutableLiveData<TickCounter> tickData = new MutableLiveData<>();
}
