/*
 * Registers AppBindingMapper with the merged mapper, so layouts are resolved to their bindings
 * through it.
 */
package androidx.databinding;

import app.clock.AppBindingMapper;

/** DataBindingUtil loads this class by name; a Gradle build would generate it. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new AppBindingMapper());
    }
}
