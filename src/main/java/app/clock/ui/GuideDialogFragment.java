/*
 * Shows the first-use guide as a full-screen dialog whose tvOk button dismisses it. Any dismissal
 * records first_use as false through AppUtils. Callers use showGuideDialog with a FragmentManager.
 * The lifecycle order carries the setup: onCreate picks a title-less style, onCreateView inflates
 * and keeps the binding, onViewCreated wires the OK click from that field, and onStart stretches
 * the dialog's window once it exists.
 */
package app.clock.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.binding.LayoutGuideBinding;
import app.common.util.AppUtils;

import com.qb.ad.sdk.R;

import kotlin.jvm.internal.ClassReference;

/**
 * 首次使用时显示
 */
public final class GuideDialogFragment extends DialogFragment {
    /**
     * Set in onCreateView and read in onViewCreated; it is null before onCreateView runs.
     */
    public LayoutGuideBinding binding;

    public final void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // A full-screen window with a transparent background lets the guide layout cover
                // the whole screen.
                int width = ViewGroup.LayoutParams.MATCH_PARENT;
                int height = ViewGroup.LayoutParams.MATCH_PARENT;
                window.setLayout(width, height);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setNavigationBarColor(Color.BLACK);
            }
        }

    }


    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The OK click is attached only when onCreateView() produced a binding.
        LayoutGuideBinding binding = this.binding;
        if (binding != null) {
            TextView tvOk = binding.tvOk;
            if (tvOk != null) {
                tvOk.setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View it) {
                        dismiss();
                    }
                });
            }
        }

    }

    /**
     * Any dismissal stores first_use as false, not just the OK button.
     */
    public final void onDismiss(DialogInterface dialog) {
        // super.onDismiss runs first, so the fragment is taken down as usual. The flag is written
        // with apply(), so later reads see the new value at once while the disk write happens in
        // the background.
        super.onDismiss(dialog);
        // 关闭指引
        AppUtils.putBoolean("first_use", Boolean.FALSE);
    }

    public final void onResume(){
        super.onResume();
    }

    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The style applies to the dialog created after onCreate, so it must be set here.
        // STYLE_NO_TITLE removes the dialog's title area.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_AppCompat_Dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutGuideBinding binding = LayoutGuideBinding.inflate(inflater, container, false);
        // Kept so that onViewCreated() can reach tvOk.
        this.binding = binding;

        return binding != null ? binding.getRoot() : null;
    }



    public static final void showGuideDialog(FragmentManager fragmentManager) {
        // Failures are printed and swallowed, so the caller never sees an exception and the guide
        // may just not appear.
        try {
            DialogFragment fragment = new GuideDialogFragment();
            // The tag is the simple class name, "GuideDialogFragment", so the shown fragment can
            // be found again with findFragmentByTag under that name.
            fragment.show(fragmentManager, new ClassReference(GuideDialogFragment.class).getSimpleName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
