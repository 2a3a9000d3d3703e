/*
 * Checks the note screen. When it opens it reads notiz.ldl, or shows empty text when the file is
 * missing. Saving writes the file, and after one tick both note widgets, clock3 and
 * clock_inkl_termine, show the text.
 */
package com.cyvonia.marxsysmus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.cyvonia.marxsysmus.WidgetHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The note screen, opened as Android starts an activity. */
@RunWith(RobolectricTestRunner.class)
public class NoteScreenTest {
    private WidgetHost host;

    @Before
    public void newProcess() {
        host = new WidgetHost();
    }

    private notiz open() {
        return Robolectric.buildActivity(notiz.class).setup().get();
    }

    @Test
    public void theScreenShowsTheSavedNoteOrNone() throws Exception {
        assertEquals("", open()._notiz_text.getText().toString());
        // The expected text keeps its line break, so the file must be read whole, not line by
        // line.
        host.write("notiz.ldl", "Milch kaufen\nBrot");
        assertEquals("Milch kaufen\nBrot", open()._notiz_text.getText().toString());
    }

    @Test
    public void aSavedNoteShowsOnBothNoteWidgets() {
        host.place(3, clock3.clock3_BR.class);
        host.place(4, clock_inkl_termine.clock_inkl_termine_BR.class);
        notiz screen = open();
        screen._notiz_text.setText("Zahnarzt 15 Uhr");
        screen.findViewById(R.id.btnsave).performClick();
        assertTrue(screen.isFinishing());
        // One second of looper time is enough for both widgets to reread the note file.
        host.tick();
        assertEquals("Zahnarzt 15 Uhr", text(host.view(3), R.id.todo));
        assertEquals("Zahnarzt 15 Uhr", text(host.view(4), R.id.todo));
    }
}
