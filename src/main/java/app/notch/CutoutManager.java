/*
 * Picks one display-cutout strategy per process from the SDK level and, from Android O up to but
 * not including P, the device brand in DeviceInfo. The choice is made once in the constructor and
 * kept in a final field, and INSTANCE holds a shared copy. Below O, or on an O-level device whose
 * brand matches none of the four strings, the strategy is null, so callers must check it before
 * calling apply.
 */
package app.notch;

import android.os.Build;

import app.notch.device.DeviceInfo;
import app.notch.impl.LegacyCutout;
import app.notch.impl.NoOpCutout;
import app.notch.impl.PieCutout;
import app.notch.impl.XiaomiCutout;

public class CutoutManager {
    public static final CutoutManager INSTANCE = new CutoutManager();
    public final CutoutStrategy strategy;

    public CutoutManager() {
        int sdk = Build.VERSION.SDK_INT;
        CutoutStrategy selected;
        if (sdk >= Build.VERSION_CODES.P) {
            selected = new PieCutout();
        } else if (sdk >= Build.VERSION_CODES.O) {
            // Before Android P the cutout handling depends on the device brand
            if ("huawei".equals(DeviceInfo.getInstance().brand)) {
                selected = new LegacyCutout();
            } else if ("oppo".equals(DeviceInfo.getInstance().brand)) {
                selected = new NoOpCutout();
            } else if ("vivo".equals(DeviceInfo.getInstance().brand)) {
                selected = new LegacyCutout();
            } else if ("xiaomi".equals(DeviceInfo.getInstance().brand)) {
                selected = new XiaomiCutout();
            } else {
                selected = null;
            }
        } else {
            selected = null;
        }
        strategy = selected;
    }
}
