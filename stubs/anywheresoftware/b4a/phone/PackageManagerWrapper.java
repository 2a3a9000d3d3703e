// Stand-in for the B4A runtime's PackageManagerWrapper (no registry serves that runtime): the
// members that the widgets and the main screen call, on Android's PackageManager.
package anywheresoftware.b4a.phone;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

public class PackageManagerWrapper {
    private static PackageManager pm() {
        return BA.applicationContext.getPackageManager();
    }

    /** The package's launch intent; uninitialized when it has none. */
    public IntentWrapper GetApplicationIntent(String packageName) {
        IntentWrapper iw = new IntentWrapper();
        iw.setObject(pm().getLaunchIntentForPackage(packageName));
        return iw;
    }

    /**
     * Returns a plain java.util.List of package names, unlike the B4A runtime, whose
     * GetInstalledPackages hands back its own List collection wrapper.
     */
    public List<String> GetInstalledPackages() {
        List<String> names = new ArrayList<>();
        for (ApplicationInfo app : pm().getInstalledApplications(0)) names.add(app.packageName);
        return names;
    }

    public String GetApplicationLabel(String packageName) throws PackageManager.NameNotFoundException {
        return pm().getApplicationLabel(pm().getApplicationInfo(packageName, 0)).toString();
    }

    public Drawable GetApplicationIcon(String packageName) throws PackageManager.NameNotFoundException {
        return pm().getApplicationIcon(packageName);
    }
}
