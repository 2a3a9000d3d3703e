/*
 * Exercises the four widgets through their receivers and services, with WidgetHost playing the
 * system. The tests place the widgets, tick the main looper, tap views and send start, stop and
 * disable events, then read back the views and internal files. A fresh host per test clears the
 * process globals. Widget ids 1 to 4 follow the order of WIDGETS, so ids 3 and 4 have a note view
 * and ids 2 and 3 show logo2.
 */
package com.cyvonia.marxsysmus;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import static com.cyvonia.marxsysmus.WidgetHost.image;
import static com.cyvonia.marxsysmus.WidgetHost.recent;
import static com.cyvonia.marxsysmus.WidgetHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The four widgets, through their receivers and services as Android drives them. */
@RunWith(RobolectricTestRunner.class)
public class WidgetJobsTest {
    private static final List<Class<? extends BroadcastReceiver>> WIDGETS = List.of(clock.clock_BR.class,
            clock2.clock2_BR.class, clock3.clock3_BR.class, clock_inkl_termine.clock_inkl_termine_BR.class);
    /**
     * Indexed by DAY_OF_WEEK minus one, since Calendar counts Sunday as 1.
     */
    private static final String[] DAYS = {"Sonntag", "Montag", "Dienstag", "Mittwoch", "Donnerstag", "Freitag", "Samstag"};
    private WidgetHost host;

    @Before
    public void newProcess() {
        host = new WidgetHost();
    }

    /** Places the four widgets under the ids 1 to 4. */
    private void placeAll() {
        for (int i = 0; i < WIDGETS.size(); i++) host.place(i + 1, WIDGETS.get(i));
    }

    /** The seconds stand in "seconds" when even, in "seconds2" when odd. */
    private static void assertSeconds(View widget) {
        String even = text(widget, R.id.seconds);
        String odd = text(widget, R.id.seconds2);
        // Exactly one of the two fields holds text. For example, 42 sits in seconds with seconds2
        // empty, and 43 the other way round.
        assertTrue(even.isEmpty() != odd.isEmpty());
        String shown = even.isEmpty() ? odd : even;
        assertEquals(even.isEmpty(), Integer.parseInt(shown) % 2 == 1);
        // The seconds are checked against the last two seconds, so a redraw just before the check
        // still passes.
        assertTrue(recent("ss").contains(shown));
    }

    private static String today() {
        Calendar now = Calendar.getInstance();
        return DAYS[now.get(Calendar.DAY_OF_WEEK) - 1] + ", " + new SimpleDateFormat("dd.MM.yyyy").format(now.getTime());
    }

    private static boolean hasNote(int widget) {
        return widget == 3 || widget == 4;
    }

    @Test
    public void placedWidgetsShowTimeDateSecondsLogoAndNote() throws Exception {
        host.write("notiz.ldl", "Zahnarzt 15 Uhr");
        placeAll();
        // Placing the widgets leaves both logo files in internal storage.
        assertTrue(host.internal("logo.jpg").exists() && host.internal("logo2.jpg").exists());
        for (int id = 1; id <= 4; id++) {
            View widget = host.view(id);
            host.assertTime(widget, "");
            assertEquals(today(), text(widget, R.id.datum));
            assertSeconds(widget);
            String logo = id == 2 || id == 3 ? "logo2.png" : "logo.png";
            assertTrue("logo of widget " + id, image(widget, R.id.imageview5).sameAs(host.asset(logo)));
            if (hasNote(id)) assertEquals("Zahnarzt 15 Uhr", text(widget, R.id.todo));
        }
    }

    @Test
    public void aMissingLogoGivesWayToTheDefaultLogo() throws Exception {
        placeAll();
        // With both files gone, the tick must fall back to the packaged logos and still draw the
        // time.
        assertTrue(host.internal("logo.jpg").delete() && host.internal("logo2.jpg").delete());
        host.tick();
        for (int id = 1; id <= 4; id++) {
            String logo = id == 2 || id == 3 ? "logo2.png" : "logo.png";
            assertTrue("logo of widget " + id, image(host.view(id), R.id.imageview5).sameAs(host.asset(logo)));
            host.assertTime(host.view(id), "");
        }
    }

    @Test
    public void everyTickRedrawsInTheSavedFontColour() throws Exception {
        placeAll();
        // Blue has no digit set, so its row expects the yellow digits from the row before, while
        // the text views still take blue.
        String[][] colours = {{String.valueOf(Color.BLACK), "b"}, {String.valueOf(Color.YELLOW), "y"},
                {String.valueOf(Color.BLUE), "y"}};
        for (String[] colour : colours) {
            host.write("FontColor.ldl", colour[0]);
            host.tick();
            for (int id = 1; id <= 4; id++) {
                View widget = host.view(id);
                // a colour that has no digit set leaves the digits drawn before
                host.assertTime(widget, colour[1]);
                int textColour = Integer.parseInt(colour[0]);
                assertEquals(textColour, ((TextView) widget.findViewById(R.id.datum)).getCurrentTextColor());
                assertEquals(textColour, ((TextView) widget.findViewById(R.id.seconds2)).getCurrentTextColor());
                if (hasNote(id)) assertEquals(textColour, ((TextView) widget.findViewById(R.id.todo)).getCurrentTextColor());
                assertSeconds(widget);
            }
        }
    }

    @Test
    public void tapOnClockOpensTheSavedApp() throws Exception {
        host.install("org.example.wecker", "Wecker", true);
        host.write("ClockAPP.ldl", "org.example.wecker");
        placeAll();
        for (int id = 1; id <= 4; id++) {
            // Each widget's clock tap goes through its own receiver and service, but all of them
            // read the same ClockAPP.ldl.
            host.tap(id, R.id.clock);
            Intent started = shadowOf(host.app).getNextStartedActivity();
            assertEquals("org.example.wecker", started.getComponent().getPackageName());
        }
    }

    @Test
    public void tapOnClockOpensNothingWithoutSavedAppOrLaunchIntent() throws Exception {
        host.install("org.example.dienst", "Dienst", false);
        placeAll();
        // The first round has no ClockAPP.ldl; the second saves a package without a launch intent.
        // Toasts add up, so in the second round the count after widget id is id.
        for (String saved : new String[] {null, "org.example.dienst"}) {
            if (saved != null) host.write("ClockAPP.ldl", saved);
            for (int id = 1; id <= 4; id++) {
                host.tap(id, R.id.clock);
                assertNull(shadowOf(host.app).getNextStartedActivity());
                // an app that cannot be opened is named missing, as on the date
                assertEquals(saved == null ? 0 : id, ShadowToast.shownToastCount());
                if (saved != null) assertEquals("APP nicht installiert!", ShadowToast.getTextOfLatestToast());
            }
        }
    }

    @Test
    public void tapOnDateOpensTheCalendarOrSaysItIsMissing() throws Exception {
        placeAll();
        for (int id = 1; id <= 4; id++) {
            // No calendar app is installed yet, so every tap must show a toast and start nothing.
            host.tap(id, R.id.datum);
            assertEquals("APP nicht installiert!", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(host.app).getNextStartedActivity());
        }
        host.install("com.android.calendar", "Kalender", true);
        for (int id = 1; id <= 4; id++) {
            host.tap(id, R.id.datum);
            assertEquals("com.android.calendar", shadowOf(host.app).getNextStartedActivity().getComponent().getPackageName());
        }
    }

    @Test
    public void tapOnLogoOpensMainAndMarksWhichLogoItShows() throws Exception {
        placeAll();
        for (int id = 1; id <= 4; id++) {
            // The file is written before tapping clock and clock_inkl_termine, to show that their
            // tap deletes it while the tap on clock2 and clock3 creates it.
            if (id == 1 || id == 4) host.write("100.ldl", "true");
            host.tap(id, R.id.imageview5);
            assertEquals(main.class.getName(), shadowOf(host.app).getNextStartedActivity().getComponent().getClassName());
            // clock2 and clock3 show logo2.jpg, which 100.ldl stands for
            assertEquals(id == 2 || id == 3, host.internal("100.ldl").exists());
        }
    }

    @Test
    public void tapOnPanelRedrawsAtOnce() throws Exception {
        placeAll();
        host.write("FontColor.ldl", String.valueOf(Color.BLACK));
        for (int id = 1; id <= 4; id++) {
            // A panel1 tap redraws without a tick, so the black digits must show right after the
            // tap's service start has run.
            host.tap(id, R.id.panel1);
            host.assertTime(host.view(id), "b");
        }
    }

    @Test
    public void tapOnNoteOpensTheNoteScreen() throws Exception {
        placeAll();
        for (int id = 3; id <= 4; id++) {
            host.tap(id, R.id.todo);
            assertEquals(notiz.class.getName(), shadowOf(host.app).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void disabledWidgetStopsItsServiceForGoodWhileOtherStopsStartItAgain() throws Exception {
        placeAll();
        for (Class<? extends BroadcastReceiver> widget : WIDGETS) {
            // Each receiver is nested in its service class, so the enclosing class is the service
            // to destroy and watch.
            Class<? extends android.app.Service> serviceClass = widget.getEnclosingClass().asSubclass(android.app.Service.class);
            ComponentName service = new ComponentName(host.app, serviceClass);
            host.destroy(serviceClass);
            // Destroying the running service leads to a new start of the same service.
            assertEquals(service, shadowOf(host.app).getNextStartedService().getComponent());
            host.broadcast(new Intent("android.appwidget.action.APPWIDGET_DISABLED").setComponent(
                    new ComponentName(host.app, widget)));
            // After APPWIDGET_DISABLED the service is stopped, and destroying it now requests no
            // new start.
            assertEquals(service, shadowOf(host.app).getNextStoppedService().getComponent());
            host.destroy(serviceClass);
            assertNull(shadowOf(host.app).getNextStartedService());
        }
    }

    @Test
    public void aStartThatIsNoWidgetEventReloadsTheLogo() throws Exception {
        // The value is written with a trailing line break, so the file does not read exactly JA.
        host.write("update.ldl", "JA\n");
        placeAll();
        for (String logo : new String[] {"logo.jpg", "logo2.jpg"}) {
            Files.write(host.internal(logo).toPath(), host.app.getAssets().open("DOTS.png").readAllBytes());
        }
        host.tick();
        for (int id = 1; id <= 4; id++) {
            // only update.ldl reading exactly JA loads the logo on every refresh
            assertNull(((ImageView) host.view(id).findViewById(R.id.imageview5)).getDrawable());
            // A plain service intent, not a widget broadcast, makes the service load the logo
            // files, which now hold DOTS.png.
            host.start(new Intent(host.app, WIDGETS.get(id - 1).getEnclosingClass()));
            host.tick();
            assertTrue(image(host.view(id), R.id.imageview5).sameAs(host.asset("DOTS.png")));
        }
    }

    @Test
    public void aSecondWidgetKeepsTheGlobalsOfTheFirst() throws Exception {
        host.place(1, clock.clock_BR.class);
        // Kept so it can be compared by identity after the second placement.
        anywheresoftware.b4a.objects.RemoteViewsWrapper views = clock._widgetviews;
        host.place(3, clock3.clock3_BR.class);
        // The same object after clock3 starts shows that the guard in initializeProcessGlobals
        // left clock's globals in place.
        assertTrue(views == clock._widgetviews);
        host.write("FontColor.ldl", String.valueOf(Color.YELLOW));
        host.tick();
        // Widget 1 still redraws in the saved colour on a tick after the second widget's start.
        host.assertTime(host.view(1), "y");
    }
}
