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

import app.binding.LayoutGuideBinding;

import b.c.a.a.f.b.s3;

import com.qb.ad.sdk.R;

/**
 * 首次使用时显示
 */
public final class SettingsDialogFragment extends d.l.a.c_2 {
    public LayoutGuideBinding binding;

    public final void K() {
        H = true;
        // h0 is cleared before show() when a dialog exists. Without a dialog neither step runs.
        Dialog dialog = g0;
        if (dialog != null) {
            h0 = false;
            dialog.show();
        }

        Dialog dialog2 = g0;
        if (dialog2 != null) {
            Window window = dialog2.getWindow();
            if (window != null) {
                // A full-screen window with a transparent background lets the guide layout cover
                // the whole screen.
                int width = ViewGroup.LayoutParams.MATCH_PARENT;
                int height = ViewGroup.LayoutParams.MATCH_PARENT;
                window.setLayout(width, height);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setNavigationBarColor(-16777216);
            }
        }

    }


    public final void M(View view, Bundle savedInstanceState) {
        // The OK click is attached only when E() produced a binding.
        LayoutGuideBinding binding = this.binding;
        if (binding != null) {
            TextView tvOk = binding.tvOk;
            if (tvOk != null) {
                tvOk.setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View it) {
                        d0();
                    }
                });
            }
        }

    }

    /**
     * Any dismissal stores first_use as false, not just the OK button.
     */
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // 关闭指引
        s3.m0("first_use", Boolean.FALSE);
    }

    public final void F(){
        super.F();
    }

    public final void D(Bundle savedInstanceState) {
        super.D(savedInstanceState);

        b0 = 1;
        c0 = R.style.Theme_AppCompat_Dialog;
    }

    @Override
    public View E(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutGuideBinding binding = LayoutGuideBinding.inflate(inflater, container, false);
        // Kept so that M() can reach tvOk.
        this.binding = binding;

        return binding != null ? binding.root : null;
    }



    public static final void showSettingsDialog(d.l.a.j fragmentManager) {
        // Failures are printed and swallowed, so the caller never sees an exception and the guide
        // may just not appear.
        try {
            d.l.a.c_2 fragment = new SettingsDialogFragment();
            if (e.o.b.h.a == null) {
                throw null;
            }
            fragment.h0(fragmentManager, new e.o.b.b_2(SettingsDialogFragment.class).b());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
