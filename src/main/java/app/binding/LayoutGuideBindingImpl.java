/*
 * Binds the guide layout's views and declares no variables. The public constructor scans the view
 * tree into a two-slot array. The private constructor reads the root layout from slot 0 and the OK
 * text view from slot 1, tags the root with this binding, and requests a rebind. A single dirty
 * flag, guarded by this object's lock, is set by construction and invalidateAll(), cleared by
 * executeBindings(), and read by hasPendingBindings().
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.qb.ad.sdk.R;

public class LayoutGuideBindingImpl extends LayoutGuideBinding {
   /**
    * The static block fills this once, mapping tv_ok to slot 1, before any instance is built.
    */
   public static final SparseIntArray viewIdMap = new SparseIntArray();
   public long dirtyFlags;
   public final RelativeLayout rootLayout;

   public LayoutGuideBindingImpl(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root));
   }

   private LayoutGuideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (TextView)bindings[1]);
      // Starts fully dirty (all bits set), then is narrowed to the single flag 1 under the lock
      // before requestRebind() runs.
      this.dirtyFlags = -1L;
      this.rootLayout = (RelativeLayout)bindings[0];
      this.rootLayout.setTag(null);
      root.setTag(androidx.databinding.library.R.id.dataBinding, this);
      synchronized(this) {
         this.dirtyFlags = 1L;
      }
      this.requestRebind();
   }

   private static Object[] mapBindings(DataBindingComponent bindingComponent, View root) {
      // The count 2 covers slots 0 and 1; mapping any id to a slot above 1 needs this count
      // raised.
      Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIdMap);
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
      // No variables exist, so every id is rejected and nothing is stored.
      return false;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   static {
      viewIdMap.put(R.id.tv_ok, 1);
   }
}
