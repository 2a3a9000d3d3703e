// Stand-in for the B4A runtime's ServiceHelper (no registry serves that runtime): written from the
// widget services' calls. The project has no starter service, so every start runs at once, and
// services are started plainly, without an automatic foreground notification.
package anywheresoftware.b4a.objects;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
    private final Service service;

    public ServiceHelper(Service service) {
        this.service = service;
    }

    /** Nothing process-wide to prepare: no foreground notification channel is used. */
    public static void init() {
    }

    public void StopAutomaticForeground() {
        service.stopForeground(Service.STOP_FOREGROUND_REMOVE);
    }

    public static class StarterHelper {
        /** With no starter service to wait for, service_create may be raised at once. */
        public static boolean startFromServiceCreate(BA ba, boolean dontWait) {
            return true;
        }

        /** Runs the start now; false would mean that it has to wait for the starter service. */
        public static boolean onStartCommand(BA ba, Runnable handleStart) {
            handleStart.run();
            return true;
        }

        public static void addWaitForLayout(Runnable r) {
            new Handler(Looper.getMainLooper()).post(r);
        }

        public static void removeWaitForLayout() {
        }

        /** The service's starting intent: the broadcast that the receiver forwarded, else the start itself. */
        public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA ba) {
            IntentWrapper iw = new IntentWrapper();
            Intent forwarded = intent == null ? null : (Intent) intent.getParcelableExtra("b4a_internal_intent");
            iw.setObject(forwarded != null ? forwarded : intent);
            return iw;
        }

        public static void startServiceFromReceiver(Context context, Intent intent, boolean keepAwake, Class<?> baClass) {
            context.startService(intent);
        }
    }
}
