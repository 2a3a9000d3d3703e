// Stand-in for the B4A runtime's BA class (no registry serves that runtime): written from this
// project's callers only. One BA per module: it maps the module's subs by name and raises them.
package anywheresoftware.b4a;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;

public class BA {
    public static Context applicationContext;
    public final Context context;
    public final String packageName;
    public final String className;
    public final HashMap<String, Method> htSubs = new HashMap<>();
    public android.app.Service service;
    private boolean paused = true;
    private Exception lastException;
    private ActivityResultHandler resultHandler;

    /** Gets the result of an activity that a module started for one. */
    public interface ActivityResultHandler {
        void onResult(int resultCode, Intent data);
    }

    public BA(Context context, Object layout, BA sharedProcessBA, String packageName, String className) {
        this.context = context;
        this.packageName = packageName;
        this.className = className;
        applicationContext = context.getApplicationContext();
    }

    /** Shell (remote debugging) mode is never on here. */
    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    /** Maps every static sub of the module ("_name" methods) by its lower-case name. */
    public void loadHtSubs(Class<?> module) {
        for (Method m : module.getDeclaredMethods()) {
            if (m.getName().startsWith("_") && Modifier.isStatic(m.getModifiers())) {
                htSubs.put(m.getName().substring(1).toLowerCase(), m);
            }
        }
    }

    public void setActivityPaused(boolean value) {
        paused = value;
    }

    /** Calls the sub named event, if the module has one; while the module is paused, nothing is raised. */
    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub,
            Object... params) {
        Method sub = htSubs.get(event.toLowerCase());
        if (sub == null) {
            if (throwErrorIfMissingSub) throw new RuntimeException("Sub " + event + " was not found.");
            return null;
        }
        if (paused && !allowDuringPause) return null;
        try {
            return sub.invoke(null, params);
        } catch (java.lang.reflect.InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /** Hooks reach a sub of the hook's name; the modules here define none. */
    public boolean runHook(String hook, Object target, Object[] args) {
        Object handled = raiseEvent2(target, true, hook, false, args == null ? new Object[0] : args);
        return Boolean.TRUE.equals(handled);
    }

    public void setLastException(Exception e) {
        lastException = e;
    }

    public Exception getLastException() {
        return lastException;
    }

    public void startActivityForResult(ActivityResultHandler handler, Intent intent) {
        resultHandler = handler;
        ((android.app.Activity) context).startActivityForResult(intent, 1);
    }

    /** The module's activity hands on each result it gets. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ActivityResultHandler handler = resultHandler;
        resultHandler = null;
        if (handler != null) handler.onResult(resultCode, data);
    }

    public static void LogInfo(String message) {
        Log.i("B4A", message);
    }

    public static CharSequence ObjectToCharSequence(Object value) {
        return value instanceof CharSequence ? (CharSequence) value : String.valueOf(value);
    }
}
