package app.clock.ui;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {

    @Override
    public void onResume() {
        // super.onResume() runs before onStartContent, so subclasses always see the fragment resumed.
        super.onResume();

        onStartContent();
    }

    public abstract void onStartContent();
}
