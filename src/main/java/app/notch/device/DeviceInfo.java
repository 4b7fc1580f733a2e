/*
 * Lazily builds one shared instance holding the brand in lower case. getInstance is synchronized,
 * so concurrent first calls create only one object.
 */
package app.notch.device;

import android.os.Build;

import java.util.Locale;

/**
 * The device facts that the cutout handling picks by.
 */
public final class DeviceInfo {
    private static DeviceInfo instance;
    /** Build.BRAND in lower case, e.g. "xiaomi". */
    public final String brand;

    private DeviceInfo() {
        // A null brand becomes empty, so brand is never null. Locale.ROOT keeps the lower-casing
        // the same whatever the device's language.
        brand = Build.BRAND == null ? "" : Build.BRAND.toLowerCase(Locale.ROOT);
    }

    public static synchronized DeviceInfo getInstance() {
        if (instance == null) {
            instance = new DeviceInfo();
        }
        return instance;
    }
}
