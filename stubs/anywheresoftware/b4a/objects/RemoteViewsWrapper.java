// Stand-in for the B4A runtime's RemoteViewsWrapper (no registry serves that runtime): written from
// the widget services' calls. A view is named by its id in lower case. A tap on a view whose
// "<view>_click" sub exists is sent to the module's receiver, which hands it to the service, and
// HandleWidgetEvents raises the sub there.
package anywheresoftware.b4a.objects;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import anywheresoftware.b4a.BA;

public class RemoteViewsWrapper {
    static final String ACTION_CLICK = "anywheresoftware.b4a.WIDGET_CLICK";
    static final String EXTRA_VIEW = "b4a_view";
    private RemoteViews views;
    private int layoutId;
    private String eventName;

    public static RemoteViewsWrapper createRemoteViews(BA ba, int layoutId, String layoutName, String eventName) {
        RemoteViewsWrapper rv = new RemoteViewsWrapper();
        rv.layoutId = layoutId;
        rv.eventName = eventName.toLowerCase();
        rv.newViews(ba);
        return rv;
    }

    /** Starts a fresh set of changes, with a tap intent on each view that has a click sub. */
    private void newViews(BA ba) {
        Context context = BA.applicationContext;
        views = new RemoteViews(context.getPackageName(), layoutId);
        for (String sub : ba.htSubs.keySet()) {
            if (!sub.endsWith("_click")) continue;
            String view = sub.substring(0, sub.length() - "_click".length());
            int id = id(view);
            if (id == 0) continue;
            Intent tap = new Intent(context, receiver(ba)).setAction(ACTION_CLICK).putExtra(EXTRA_VIEW, view);
            views.setOnClickPendingIntent(id, PendingIntent.getBroadcast(context, id, tap,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
    }

    private static int id(String view) {
        Context context = BA.applicationContext;
        return context.getResources().getIdentifier(view.toLowerCase(), "id", context.getPackageName());
    }

    private static Class<?> receiver(BA ba) {
        String module = ba.className.substring(ba.className.lastIndexOf('.') + 1);
        try {
            return Class.forName(ba.className + "$" + module + "_BR");
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    public void SetImage(BA ba, String view, Object bitmap) {
        views.setImageViewBitmap(id(view), (Bitmap) bitmap);
    }

    public void SetText(BA ba, String view, CharSequence text) {
        views.setTextViewText(id(view), text);
    }

    public void SetTextColor(BA ba, String view, int color) {
        views.setTextColor(id(view), color);
    }

    /** Pushes the changes to every widget of the module's receiver, then starts a fresh set. */
    public void UpdateWidget(BA ba) {
        Context context = BA.applicationContext;
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        manager.updateAppWidget(manager.getAppWidgetIds(new ComponentName(context, receiver(ba))), views);
        newViews(ba);
    }

    /**
     * Raises "<event>_requestupdate" on an update, "<event>_disabled" when the last widget is gone and
     * "<view>_click" on a tap; returns false for an intent that is no widget event.
     */
    public boolean HandleWidgetEvents(BA ba, Object startingIntent) {
        Intent intent = (Intent) startingIntent;
        String action = intent == null ? null : intent.getAction();
        if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(action)) {
            ba.raiseEvent(this, eventName + "_requestupdate");
        } else if (AppWidgetManager.ACTION_APPWIDGET_DISABLED.equals(action)) {
            ba.raiseEvent(this, eventName + "_disabled");
        } else if (ACTION_CLICK.equals(action)) {
            ba.raiseEvent(this, intent.getStringExtra(EXTRA_VIEW) + "_click");
        } else {
            return false;
        }
        return true;
    }
}
