/*
 * The divider switch starts from the stored hide_line value, false if none is stored. The page
 * name starts as "fragment_clock".
 */
package app.clock.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.common.util.AppUtils;

/**
 * 翻页分割线VM: the divider line switch and the page shown in HomeFragment.
 */
public class FlipViewModel extends ViewModel {
    public final MutableLiveData<Boolean> hideLine = new MutableLiveData<>(AppUtils.getBoolean("hide_line", Boolean.FALSE));
    public final MutableLiveData<String> pageLiveData = new MutableLiveData<>("fragment_clock");
}
