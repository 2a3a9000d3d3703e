// Stand-in for the B4A runtime's object wrappers (no registry serves that runtime): a B4A object
// holds one Android object and is initialized once it holds one.
package anywheresoftware.b4a;

public class ObjectWrapper<T> {
    private T object;

    public ObjectWrapper() {
    }

    public ObjectWrapper(T object) {
        this.object = object;
    }

    public T getObject() {
        return object;
    }

    public void setObject(T object) {
        this.object = object;
    }

    public boolean IsInitialized() {
        return object != null;
    }
}
