// Stand-in for the B4A runtime's Timer (no registry serves that runtime): while enabled, it raises
// "<eventname>_tick" on the main looper every interval.
package anywheresoftware.b4a.objects;

import android.os.Handler;
import android.os.Looper;

import anywheresoftware.b4a.BA;

public class Timer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BA ba;
    private String tickEvent;
    private long interval;
    private boolean enabled;

    private final Runnable tick = new Runnable() {
        public void run() {
            handler.postDelayed(this, interval);
            ba.raiseEvent(Timer.this, tickEvent);
        }
    };

    public void Initialize(BA ba, String eventName, long interval) {
        setEnabled(false);
        this.ba = ba;
        this.tickEvent = eventName.toLowerCase() + "_tick";
        this.interval = interval;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean value) {
        enabled = value;
        handler.removeCallbacks(tick);
        if (value) handler.postDelayed(tick, interval);
    }
}
