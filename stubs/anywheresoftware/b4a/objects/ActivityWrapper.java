// Stand-in for the B4A runtime's ActivityWrapper (no registry serves that runtime): loads a screen's
// layout, lets its designer script place the views, and joins the views to the module by name.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

public class ActivityWrapper extends ObjectWrapper<Activity> {
    public ActivityWrapper(Activity activity) {
        super(activity);
    }

    /**
     * Shows res/layout/&lt;name&gt; and lets designerscripts.LS_&lt;name&gt; place its views. A view
     * named x fills the module's field _x, a tap raises x_click, and a choice in a list raises
     * x_itemclick(position, value).
     */
    public void LoadLayout(String layout, BA ba) throws Exception {
        Activity activity = getObject();
        // The layout here is an Android resource found by its lower-case name, unlike B4A, which
        // loads the designer's layout file from the assets.
        int id = activity.getResources().getIdentifier(layout.toLowerCase(), "layout", ba.packageName);
        ViewGroup root = (ViewGroup) activity.getLayoutInflater().inflate(id, null);
        activity.setContentView(root);
        LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<>();
        // Only the root's direct children are named and joined to the module here; views nested
        // inside them are not, unlike a B4A layout, where every view it holds can be reached by
        // name.
        for (int i = 0; i < root.getChildCount(); i++) {
            View view = root.getChildAt(i);
            views.put(activity.getResources().getResourceEntryName(view.getId()), new ViewWrapperAndAnchor(new ViewWrapper(view)));
        }
        for (Map.Entry<String, ViewWrapperAndAnchor> entry : views.entrySet()) {
            join(ba, entry.getKey(), entry.getValue().vw.getObject());
        }
        // the script places the views on the screen's free area, which is known once it is laid out
        View area = activity.findViewById(android.R.id.content);
        Runnable place = () -> {
            try {
                Class.forName(ba.packageName + ".designerscripts.LS_" + layout)
                        .getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
                        .invoke(null, views, area.getWidth(), area.getHeight(), activity.getResources().getDisplayMetrics().density);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        };
        if (area.isLaidOut()) place.run();
        else area.post(place);
    }

    private void join(BA ba, String name, View view) throws IllegalAccessException {
        try {
            Field field = getObject().getClass().getField("_" + name);
            if (field.getType().isInstance(view)) field.set(getObject(), view);
        } catch (NoSuchFieldException e) {
            // the module does not use this view by name
        }
        if (ba.htSubs.containsKey(name + "_click")) {
            view.setOnClickListener(v -> ba.raiseEvent(v, name + "_click"));
        }
        if (view instanceof AdapterView && ba.htSubs.containsKey(name + "_itemclick")) {
            ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                private int shown = AdapterView.INVALID_POSITION;

                /** The first report is the entry that the list is shown with, and a repeated one no new choice. */
                public void onItemSelected(AdapterView<?> list, View item, int position, long rowId) {
                    if (shown != AdapterView.INVALID_POSITION && position != shown) {
                        ba.raiseEvent(list, name + "_itemclick", position, list.getItemAtPosition(position));
                    }
                    shown = position;
                }

                public void onNothingSelected(AdapterView<?> list) {
                }
            });
        }
    }

    public void Finish() {
        getObject().finish();
    }
}
