/*
 * Resolves data-binding classes for two layouts for the Android data-binding framework. A static
 * table maps each layout resource id to a local index. getDataBinder looks that index up, checks
 * the root view's tag against the expected "layout/..._0" string, and builds the matching binding
 * implementation. getLayoutId does the reverse lookup, from tag to resource id.
 * collectDependencies adds the adapters library's mapper so that its bindings are also found.
 */
package app.clock;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.LayoutGuideBindingImpl;
import app.binding.SettingsBindingImpl;

import com.qb.ad.sdk.R;

import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Binding映射
 */
public class AppBindingMapper extends DataBinderMapper {
    /**
     * Maps each layout resource to a local index, 1 or 2. That index is what the switch in getDataBinder()
     * uses.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(2);

    static {
        layoutIds.put(R.layout.layout_guide, 1);
        layoutIds.put(R.layout.layout_setting, 2);

    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Returns one more mapper, the adapters library's, besides this one.
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for an absent key, so any layout other than the two
        // registered ones skips the block and gets null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A missing tag throws before the switch. A present but different tag reaches the case
            // and throws IllegalArgumentException naming the layout. For example, layout_guide
            // with the tag "layout/layout_guide_0" yields a LayoutGuideBindingImpl.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case 1: {
                    if("layout/layout_guide_0".equals(tag)) {
                        return new LayoutGuideBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_guide is invalid. Received: " + tag);
                }
                case 2: {
                    if("layout/layout_setting_0".equals(tag)) {
                        return new SettingsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_setting is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read, so there is no index error.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        // For a registered layout, only the first view's tag is checked: a missing tag throws,
        // otherwise the method still returns null.
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if ("layout/layout_guide_0".equals(tag)) {
            return R.layout.layout_guide;
        }
        if ("layout/layout_setting_0".equals(tag)) {
            return R.layout.layout_setting;
        }
        // Any unmatched tag, including null, gives 0, which is never a valid Android resource id.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // No BR ids are mapped, so every id gives null.
        return null;
    }
}
