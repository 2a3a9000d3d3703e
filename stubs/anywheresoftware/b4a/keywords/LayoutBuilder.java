// Stand-in for the B4A runtime's LayoutBuilder (no registry serves that runtime): what the designer
// scripts call. scaleAll scales every view's place and text by the rate set with setScaleRate.
package anywheresoftware.b4a.keywords;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;

import java.util.LinkedHashMap;

import anywheresoftware.b4a.objects.ViewWrapper;

public class LayoutBuilder {
    private static double scaleRate;

    public static class ViewWrapperAndAnchor {
        public final ViewWrapper vw;

        public ViewWrapperAndAnchor(ViewWrapper vw) {
            this.vw = vw;
        }
    }

    public static void setScaleRate(double rate) {
        scaleRate = rate;
    }

    /**
     * The layouts are drawn for a 320 x 480 dip screen. On a larger one everything grows, by the
     * share of the size difference that the scale rate gives (0: not at all, 1: all of it).
     */
    public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
        for (ViewWrapperAndAnchor view : views.values()) {
            DisplayMetrics screen = view.vw.getObject().getResources().getDisplayMetrics();
            double size = (screen.widthPixels + screen.heightPixels) / screen.density / (320 + 480);
            double factor = 1 + scaleRate * (size - 1);
            ViewWrapper vw = view.vw;
            vw.setLeft((int) (vw.getLeft() * factor));
            vw.setTop((int) (vw.getTop() * factor));
            vw.setWidth((int) (vw.getWidth() * factor));
            vw.setHeight((int) (vw.getHeight() * factor));
            if (vw.getObject() instanceof TextView) {
                TextView text = (TextView) vw.getObject();
                text.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (text.getTextSize() * factor));
            }
        }
    }
}
