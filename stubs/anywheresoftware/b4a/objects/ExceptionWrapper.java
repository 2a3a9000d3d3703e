// Stand-in for the B4A runtime's LastException object (no registry serves that runtime).
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.ObjectWrapper;

public class ExceptionWrapper extends ObjectWrapper<Exception> {
    public ExceptionWrapper(Exception e) {
        super(e);
    }

    /** The message of the last exception, or null when there was none. */
    public String getMessage() {
        return IsInitialized() ? getObject().getMessage() : null;
    }
}
