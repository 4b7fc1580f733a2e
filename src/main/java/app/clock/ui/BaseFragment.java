package app.clock.ui;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {

    @Override
    public void F() {
        // H is set before onStartContent runs, so subclasses always see it set.
        H = true;

        onStartContent();
    }

    public abstract void onStartContent();
}
