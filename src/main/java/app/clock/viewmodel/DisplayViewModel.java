/*
 * Phase lengths: 1500 s is 25 minutes of focus and 300 s is 5 minutes of break. tickData holds the
 * running phase's counter.
 */
package app.clock.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.util.TickCounter;

/**
 * 显示VM: the tomato timer's phase lengths (seconds) and the start of the running phase.
 */
public class DisplayViewModel extends ViewModel {
    public final long focusDuration = 1500;
    public final long breakDuration = 300;
    public final MutableLiveData<TickCounter> tickData = new MutableLiveData<>();

    /** Clears the recorded start, so the next tick records a new one. */
    public final void resetTimer() {
        // setValue is the main-thread setter, and observers of tickData get the new counter right
        // away.
        tickData.setValue(new TickCounter(0L));
    }
}
