/*
 * Stands in for the launcher and the system around the widgets under Robolectric. place binds a
 * widget id to a receiver and sends it an update broadcast. broadcast and tap then run only the
 * service starts that the receiver asked for, through start, which keeps one controller per
 * service class. tick and idle advance the main looper, and the static readers plus assertTime
 * check what a widget shows. Create one host per test, since the constructor clears the modules'
 * static state.
 */
package com.cyvonia.marxsysmus;

import android.app.Application;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.HashSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Plays Android's part for the widgets: places them, delivers their broadcasts and runs their services. */
class WidgetHost {
    /**
     * The four digit views in display order, compared with the HHmm string one position at a time
     * in assertTime.
     */
    private static final int[] DIGITS = {R.id.imageview1, R.id.imageview2, R.id.imageview3, R.id.imageview4};
    final Application app = RuntimeEnvironment.getApplication();
    final AppWidgetManager widgets = AppWidgetManager.getInstance(app);
    /**
     * start reuses an entry, so later starts reach the service already created. destroy removes
     * the entry, so the next start creates a new service.
     */
    private final Map<Class<?>, ServiceController<? extends Service>> running = new HashMap<>();
    /**
     * Maps each widget id to its receiver class, so tap knows whose starts to run.
     */
    private final Map<Integer, Class<? extends BroadcastReceiver>> receivers = new HashMap<>();

    /** A new process: no module has run its globals or made its BA yet. */
    WidgetHost() {
        // These resets make initializeProcessGlobals and each service's first start run again.
        // Without them, state from an earlier test would remain in the statics.
        main.processGlobalsRun = false;
        clock.processBA = null;
        clock2.processBA = null;
        clock3.processBA = null;
        clock_inkl_termine.processBA = null;
    }

    /** Places a widget of the receiver under the id, as a launcher does, and sends it its first update. */
    void place(int id, Class<? extends BroadcastReceiver> receiver) {
        ComponentName provider = new ComponentName(app, receiver);
        shadowOf(widgets).bindAppWidgetId(id, provider);
        receivers.put(id, receiver);
        broadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {id}));
    }

    /** Sends a broadcast to the receiver and starts its service, as Android does. */
    void broadcast(Intent intent) {
        app.sendBroadcast(intent);
        startsOf(intent.getComponent().getClassName());
    }

    /**
     * Runs the starts that the receiver asked for. Robolectric hands an explicit broadcast to every
     * receiver whose filter matches it too, so the other receivers' starts are dropped.
     */
    private void startsOf(String receiver) {
        idle();
        for (Intent start; (start = shadowOf(app).getNextStartedService()) != null; ) {
            // A receiver named Outer$Inner belongs to service Outer, so this prefix check keeps
            // only that service's starts. Every other start is taken from the queue and dropped.
            if (receiver.startsWith(start.getComponent().getClassName() + "$")) start(start);
        }
    }

    /** Delivers a start to the service, creating it first when it does not run. */
    @SuppressWarnings("unchecked")
    void start(Intent start) {
        try {
            Class<? extends Service> service = (Class<? extends Service>) Class.forName(start.getComponent().getClassName());
            ServiceController<? extends Service> controller = running.get(service);
            if (controller == null) {
                // The service is created with the first intent, and every start, the first
                // included, is then delivered through startCommand.
                controller = Robolectric.buildService(service, start).create();
                running.put(service, controller);
            }
            controller.withIntent(start).startCommand(0, 1);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Ends the service as Android does when it stops it. */
    void destroy(Class<? extends Service> service) {
        // remove returns null for a service that is not running, so this call throws in that case.
        running.remove(service).destroy();
    }

    /** A tap on a widget's view: its pending intent goes to the receiver, which starts the service. */
    void tap(int id, int viewId) {
        // The click runs the view's pending intent as a broadcast. The receiver then asks for a
        // service start, which startsOf runs.
        view(id).findViewById(viewId).performClick();
        startsOf(receivers.get(id).getName());
    }

    /** Installs another app; with a launcher activity when launchable. */
    void install(String packageName, String label, boolean launchable) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
        shadowOf(app.getPackageManager()).setApplicationIcon(packageName, new ColorDrawable(Color.GREEN));
        if (!launchable) return;
        ComponentName activity = new ComponentName(packageName, packageName + ".Start");
        // The launcher activity under packageName.Start, with a MAIN/LAUNCHER filter, is what
        // gives the package a launch intent; without it main leaves the package out of its list.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(activity);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(activity, filter);
    }

    void tick() {
        // Runs every main-looper task due within the next second, so timers due in that span fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    View view(int id) {
        return shadowOf(widgets).getViewFor(id);
    }

    static String text(View widget, int viewId) {
        return ((TextView) widget.findViewById(viewId)).getText().toString();
    }

    static Bitmap image(View widget, int viewId) {
        return ((BitmapDrawable) ((ImageView) widget.findViewById(viewId)).getDrawable()).getBitmap();
    }

    void write(String name, String text) throws Exception {
        Files.writeString(internal(name).toPath(), text);
    }

    File internal(String name) {
        return new File(app.getFilesDir(), name);
    }

    Bitmap asset(String name) throws Exception {
        try (InputStream in = app.getAssets().open(name)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /** What the pattern gives for the moments of the last two seconds. */
    static Set<String> recent(String pattern) {
        Set<String> values = new HashSet<>();
        // Takes three moments: now, one second ago and two seconds ago. A display drawn up to two
        // seconds earlier still matches; at 12:00:00, for example, HHmm yields 1200 and 1159.
        for (long ago = 0; ago <= 2000; ago += 1000) {
            values.add(new SimpleDateFormat(pattern).format(new Date(System.currentTimeMillis() - ago)));
        }
        return values;
    }

    /** The widget shows HH:MM of a moment in the last two seconds, from the digit set with the prefix. */
    void assertTime(View widget, String set) throws Exception {
        for (String hhmm : recent("HHmm")) {
            boolean shown = true;
            // Digit i is matched against asset set plus character plus .png. For 0907 with set y
            // that is y0.png, y9.png, y0.png and y7.png; an empty set means the plain digit
            // assets.
            for (int i = 0; i < DIGITS.length; i++) shown &= image(widget, DIGITS[i]).sameAs(asset(set + hhmm.charAt(i) + ".png"));
            if (shown) return;
        }
        fail("no HH:MM of now from the digit set '" + set + "'");
    }
}
