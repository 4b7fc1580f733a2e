package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.qb.ad.sdk.R;

public class LayoutGuideBindingImpl extends LayoutGuideBinding {
   /**
    * Maps view ids to slots in the bindings array. Slot 0 belongs to the root layout, so tv_ok
    * takes slot 1.
    */
   public static final SparseIntArray viewIdMap = new SparseIntArray();
   public long dirtyFlags;
   public final RelativeLayout rootLayout;

   public LayoutGuideBindingImpl(d.k.d_2 bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root));
   }

   private LayoutGuideBindingImpl(d.k.d_2 bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (TextView)bindings[1]);
      // Starts fully dirty (all bits set), then is narrowed to the single flag 1 under the lock
      // before h() runs.
      this.dirtyFlags = -1L;
      this.rootLayout = (RelativeLayout)bindings[0];
      this.rootLayout.setTag((Object)null);
      root.setTag(d.k.g.a_2.dataBinding, this);
      synchronized(this) {
         this.dirtyFlags = 1L;
      }
      this.h();
   }

   private static Object[] mapBindings(d.k.d_2 bindingComponent, View root) {
      // Two slots: root at 0 and tv_ok at 1. The size must grow with viewIdMap.
      Object[] bindings = new Object[2];
      ViewDataBinding.f(bindingComponent, root, bindings, viewIdMap, true);
      return bindings;
   }

   @Override
   public void b() {
      synchronized(this) {
         // Writes and reads share one lock because a plain long write is not guaranteed atomic in
         // Java.
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public boolean d() {
      synchronized(this) {
         return this.dirtyFlags != 0L;
      }
   }

   static {
      viewIdMap.put(R.id.tv_ok, 1);
   }
}
