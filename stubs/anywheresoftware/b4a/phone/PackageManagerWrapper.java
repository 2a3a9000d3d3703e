// Stand-in for the B4A runtime's PackageManagerWrapper (no registry serves that runtime): the
// members that the widgets call, on Android's PackageManager.
package anywheresoftware.b4a.phone;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

public class PackageManagerWrapper {
    /** The package's launch intent; uninitialized when it has none. */
    public IntentWrapper GetApplicationIntent(String packageName) {
        IntentWrapper iw = new IntentWrapper();
        iw.setObject(BA.applicationContext.getPackageManager().getLaunchIntentForPackage(packageName));
        return iw;
    }
}
