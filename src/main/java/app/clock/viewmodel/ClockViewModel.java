package app.clock.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.util.TickCounter;

import b.c.a.a.f.b.s3;

/**
 * 时钟VM: the clock page's switches, started from their stored values, and the tick.
 */
public class ClockViewModel extends ViewModel {
    public final MutableLiveData<Boolean> is24Hour = new MutableLiveData<>(s3.u("is_24_hour", Boolean.FALSE));
    public final MutableLiveData<Boolean> hideSecond = new MutableLiveData<>(s3.u("hide_second", Boolean.FALSE));
    public final MutableLiveData<Boolean> hideWeek = new MutableLiveData<>(s3.u("hide_week", Boolean.FALSE));
    public final MutableLiveData<TickCounter> tickData = new MutableLiveData<>();
}
