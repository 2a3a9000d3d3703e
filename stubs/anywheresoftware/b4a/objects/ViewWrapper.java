// Stand-in for the B4A runtime's ViewWrapper (no registry serves that runtime): a view's place on
// its screen, as the designer scripts read and set it, in pixels of an AbsoluteLayout.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.ObjectWrapper;

@SuppressWarnings("deprecation")
public class ViewWrapper extends ObjectWrapper<View> {
    public ViewWrapper(View view) {
        super(view);
    }

    private AbsoluteLayout.LayoutParams place() {
        return (AbsoluteLayout.LayoutParams) getObject().getLayoutParams();
    }

    private void placed() {
        getObject().requestLayout();
    }

    public int getLeft() {
        return place().x;
    }

    public void setLeft(int left) {
        place().x = left;
        placed();
    }

    public int getTop() {
        return place().y;
    }

    public void setTop(int top) {
        place().y = top;
        placed();
    }

    public int getWidth() {
        return place().width;
    }

    public void setWidth(int width) {
        place().width = width;
        placed();
    }

    public int getHeight() {
        return place().height;
    }

    public void setHeight(int height) {
        place().height = height;
        placed();
    }
}
