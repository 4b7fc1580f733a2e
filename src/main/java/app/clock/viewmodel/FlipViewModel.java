package app.clock.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import b.c.a.a.f.b.s3;

/**
 * 翻页分割线VM: the divider line switch and the page shown in HomeFragment.
 */
public class FlipViewModel extends ViewModel {
    public final MutableLiveData<Boolean> hideLine = new MutableLiveData<>(s3.u("hide_line", Boolean.FALSE));
    public final MutableLiveData<String> pageLiveData = new MutableLiveData<>("fragment_clock");
}
