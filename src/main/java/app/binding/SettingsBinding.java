/*
 * Gives typed access to the settings layout's views: a close icon, clickable rows for each entry,
 * three switches and two texts. A subclass passes in the inflated root and each child view. The
 * fields are public and final, so callers use the views directly and never look them up by id.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract: the methods that ViewDataBinding leaves abstract are supplied by a subclass.
 */
public abstract class SettingsBinding extends ViewDataBinding {
   public final ImageView icClose;
   public final FrameLayout layoutAbout;
   public final FrameLayout layoutAutoTheme;
   public final FrameLayout layoutBusiness;
   public final FrameLayout layoutGuide;
   public final FrameLayout layoutMarket;
   public final FrameLayout layoutShare;
   public final FrameLayout layoutSwitchLight;
   public final FrameLayout layoutSwitchLine;
   public final SwitchCompat switchAutoTheme;
   public final SwitchCompat switchLight;
   public final SwitchCompat switchLine;
   public final TextView tvHello;
   public final TextView tvVersion;

   /**
    * Each view argument is stored as given, with no null check. localFieldCount goes to
    * ViewDataBinding, which sizes its table of observed local fields from it.
    */
   public SettingsBinding(Object bindingComponent, View root, int localFieldCount, ImageView icClose,
         FrameLayout layoutAbout, FrameLayout layoutAutoTheme, FrameLayout layoutBusiness, FrameLayout layoutGuide,
         FrameLayout layoutMarket, FrameLayout layoutShare, FrameLayout layoutSwitchLight, FrameLayout layoutSwitchLine,
         SwitchCompat switchAutoTheme, SwitchCompat switchLight, SwitchCompat switchLine, TextView tvHello,
         TextView tvVersion) {
      super(bindingComponent, root, localFieldCount);
      this.icClose = icClose;
      this.layoutAbout = layoutAbout;
      this.layoutAutoTheme = layoutAutoTheme;
      this.layoutBusiness = layoutBusiness;
      this.layoutGuide = layoutGuide;
      this.layoutMarket = layoutMarket;
      this.layoutShare = layoutShare;
      this.layoutSwitchLight = layoutSwitchLight;
      this.layoutSwitchLine = layoutSwitchLine;
      this.switchAutoTheme = switchAutoTheme;
      this.switchLight = switchLight;
      this.switchLine = switchLine;
      this.tvHello = tvHello;
      this.tvVersion = tvVersion;
   }
}
