/*
 * Declares the binding for the guide layout and exposes its OK text view. The static inflate()
 * asks DataBindingUtil to inflate layout_guide with the default component and casts the result, so
 * callers get an instance without naming a concrete class.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.qb.ad.sdk.R;

import androidx.databinding.DataBindingUtil;

public abstract class LayoutGuideBinding extends ViewDataBinding {
   public final TextView tvOk;

   public LayoutGuideBinding(Object bindingComponent, View root, int localFieldCount, TextView tvOk) {
      super(bindingComponent, root, localFieldCount);
      this.tvOk = tvOk;
   }

   public static LayoutGuideBinding inflate(LayoutInflater _inflater, ViewGroup _root, boolean attachToRoot) {
      return (LayoutGuideBinding)DataBindingUtil.inflate(_inflater, R.layout.layout_guide, _root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }
}
