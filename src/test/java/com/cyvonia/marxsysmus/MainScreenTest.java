/*
 * Drives the main screen through Robolectric against the same internal files that the widgets
 * read. WidgetHost supplies a fresh process, placed widgets and installed apps. The tests check
 * three things: saved values are preselected without being rewritten; choices are written and
 * reach the widgets on the next tick or tap; and the buttons start the note and logo screens.
 */
package com.cyvonia.marxsysmus;

import android.graphics.Color;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The main screen, opened as Android starts an activity. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private WidgetHost host;

    @Before
    public void newProcess() {
        host = new WidgetHost();
    }

    private main open() {
        return Robolectric.buildActivity(main.class).setup().get();
    }

    /** Picks an entry in a list as a user does. */
    private void choose(Spinner list, int position) {
        // setSelection alone does not reach the listener. Idling the main looper delivers the
        // selection, which raises the itemclick event that writes the file.
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void colourChoiceIsSavedAndSwitchesTheWidgetsDigits() throws Exception {
        host.place(1, clock.clock_BR.class);
        // The colour is stored with a decimal point, which the screen's double parsing accepts;
        // position 1 is the second spinner entry.
        host.write("FontColor.ldl", "-16777216.0");
        main screen = open();
        assertEquals(1, screen._spincolor.getSelectedItemPosition());
        // opening the screen writes nothing
        assertEquals("-16777216.0", Files.readString(host.internal("FontColor.ldl").toPath()));
        choose(screen._spincolor, 2);
        assertEquals(String.valueOf(Color.YELLOW), Files.readString(host.internal("FontColor.ldl").toPath()));
        host.tick();
        host.assertTime(host.view(1), "y");
    }

    @Test
    public void appChoiceIsSavedShownAndOpenedByTheWidget() throws Exception {
        host.install("org.example.wecker", "Wecker", true);
        host.install("org.example.dienst", "Dienst", false);
        main screen = open();
        assertFalse(screen._apps.contains("org.example.dienst"));
        choose(screen._clocklist, screen._apps.indexOf("org.example.wecker"));
        assertEquals("org.example.wecker", Files.readString(host.internal("ClockAPP.ldl").toPath()));
        // A second screen shows that the saved package is read back at start and displayed with
        // its label and icon.
        main again = open();
        assertEquals("Wecker", again._lblclockapp.getText().toString());
        assertNotNull(again._openappicon.getDrawable());
        host.place(1, clock.clock_BR.class);
        host.tap(1, R.id.clock);
        assertEquals("org.example.wecker", shadowOf(host.app).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void buttonsOpenTheNoteAndLogoScreens() {
        main screen = open();
        screen.findViewById(R.id.btnnotiz).performClick();
        assertEquals(notiz.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.findViewById(R.id.btnlogo).performClick();
        assertEquals(logo_bearbeiten.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theDesignerScriptPlacesTheViews() {
        main screen = open();
        TextView label3 = screen.findViewById(R.id.label3);
        // The colour spinner starts at label3's right edge on the same row, and clocklist shares
        // label2's top.
        assertEquals(label3.getRight(), screen._spincolor.getLeft());
        assertEquals(label3.getTop(), screen._spincolor.getTop());
        assertEquals(screen.findViewById(R.id.clocklist).getTop(), screen.findViewById(R.id.label2).getTop());
    }
}
