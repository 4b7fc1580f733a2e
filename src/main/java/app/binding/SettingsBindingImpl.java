/*
 * Binds the settings panel's views and declares no variables. The public constructor scans the
 * view tree into a 15-slot array using sIdMap. The private constructor hands slots 1 through 14 to
 * the base class, reads slot 0 as the root layout, tags the root with this binding and requests a
 * rebind. Pending state is one dirty flag guarded by this object's lock: construction and
 * invalidateAll() set it, and executeBindings() clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.qb.ad.sdk.R;

public class SettingsBindingImpl extends SettingsBinding {
   public static final SparseIntArray sIdMap = new SparseIntArray();
   public long dirtyFlags;
   public final RelativeLayout rootLayout;

   public SettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root));
   }

   private SettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The argument order is not the slot order. For example, slot 2 (ic_close) is passed first
      // and slot 1 (tv_hello) second to last, so each index must match the base constructor's
      // parameter type and position, not its place in sIdMap.
      super(bindingComponent, root, 0, (ImageView)bindings[2], (FrameLayout)bindings[12], (FrameLayout)bindings[7], (FrameLayout)bindings[13], (FrameLayout)bindings[9], (FrameLayout)bindings[10], (FrameLayout)bindings[11], (FrameLayout)bindings[5], (FrameLayout)bindings[3], (SwitchCompat)bindings[8], (SwitchCompat)bindings[6], (SwitchCompat)bindings[4], (TextView)bindings[1], (TextView)bindings[14]);
      this.dirtyFlags = -1L;
      this.rootLayout = (RelativeLayout)bindings[0];
      this.rootLayout.setTag(null);
      root.setTag(androidx.databinding.library.R.id.dataBinding, this);
      synchronized(this) {
         // Starts fully dirty, then is narrowed to flag 1 under the lock before requestRebind() runs.
         this.dirtyFlags = 1L;
      }
      this.requestRebind();
   }

   private static Object[] mapBindings(DataBindingComponent bindingComponent, View root) {
      // 15 slots cover 0 through 14, and 14 is the largest value in sIdMap. Mapping a new id above
      // 14 needs this count raised, or the scan has no slot for it.
      Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sIdMap);
      return bindings;
   }

   @Override
   public void executeBindings() {
      synchronized(this) {
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         // Any set bit means pending changes. It is 0 only after executeBindings() clears it.
         return this.dirtyFlags != 0L;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 1L;
      }
      this.requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Returns false for every id, because the layout has no variables to receive.
      return false;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   static {
      sIdMap.put(R.id.tv_hello, 1);
      sIdMap.put(R.id.ic_close, 2);
      sIdMap.put(R.id.layout_switch_line, 3);
      sIdMap.put(R.id.switch_line, 4);
      sIdMap.put(R.id.layout_switch_light, 5);
      sIdMap.put(R.id.switch_light, 6);
      sIdMap.put(R.id.layout_auto_theme, 7);
      sIdMap.put(R.id.switch_auto_theme, 8);
      sIdMap.put(R.id.layout_guide, 9);
      sIdMap.put(R.id.layout_market, 10);
      sIdMap.put(R.id.layout_share, 11);
      sIdMap.put(R.id.layout_about, 12);
      sIdMap.put(R.id.layout_business, 13);
      sIdMap.put(R.id.tv_version, 14);
   }
}
