/*
 * Smoke run that prints rather than asserts. It starts main and places one widget of each kind
 * under ids 1 to 4 through WidgetHost. For three rounds it then waits a real second, advances the
 * main looper one second and prints each widget's date, seconds fields and note.
 */
package com.cyvonia.marxsysmus;

import android.content.BroadcastReceiver;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.cyvonia.marxsysmus.WidgetHost.text;

/**
 * Starts the app in its host, Robolectric: opens the main screen, places the four widgets, lets
 * their timers tick and prints what each widget shows. Run: mvn -B test -Dtest=HomeScreenStart
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenStart {
    @Test
    public void start() throws InterruptedException {
        Robolectric.buildActivity(main.class).setup();
        WidgetHost host = new WidgetHost();
        List<Class<? extends BroadcastReceiver>> widgets = List.of(clock.clock_BR.class, clock2.clock2_BR.class,
                clock3.clock3_BR.class, clock_inkl_termine.clock_inkl_termine_BR.class);
        for (int id = 1; id <= widgets.size(); id++) host.place(id, widgets.get(id - 1));
        for (int tick = 1; tick <= 3; tick++) {
            // The real sleep lets the wall clock move, so the printed seconds change between
            // rounds; host.tick only advances the looper.
            Thread.sleep(1000);
            host.tick();
            for (int id = 1; id <= widgets.size(); id++) {
                View widget = host.view(id);
                View note = widget.findViewById(R.id.todo);
                System.out.printf("tick %d  %-18s %-22s seconds %2s%2s  note: %s%n", tick,
                        widgets.get(id - 1).getEnclosingClass().getSimpleName(), text(widget, R.id.datum), text(widget, R.id.seconds),
                        text(widget, R.id.seconds2), note == null ? "-" : text(widget, R.id.todo));
            }
        }
    }
}
