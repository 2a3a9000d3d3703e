/*
 * Checks the logo screen end to end through WidgetHost. A widget's logo tap sets or clears
 * 100.ldl, and the screen then shows and replaces the matching logo file. The widget picks up the
 * new file on its next tick. Each test gets a fresh WidgetHost, so the process globals start anew.
 */
package com.cyvonia.marxsysmus;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;

import static com.cyvonia.marxsysmus.WidgetHost.image;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The logo screen, opened the way a widget's logo tap leads there. */
@RunWith(RobolectricTestRunner.class)
public class LogoScreenTest {
    private WidgetHost host;

    @Before
    public void newProcess() {
        host = new WidgetHost();
    }

    /** Taps the widget's logo, which marks its logo, then opens the logo screen. */
    private logo_bearbeiten openFrom(int widget) {
        // The tap has to come first: _logofile chooses between logo.jpg and logo2.jpg by whether
        // 100.ldl exists when the screen is created.
        host.tap(widget, R.id.imageview5);
        return Robolectric.buildActivity(logo_bearbeiten.class).setup().get();
    }

    /** Taps the logo and picks the asset's picture in the system's picker. */
    private void pick(logo_bearbeiten screen, String asset) throws Exception {
        byte[] picture = host.app.getAssets().open(asset).readAllBytes();
        // The URI only serves as a key. The registered supplier hands out the asset's bytes when
        // the chooser result is read through the content resolver.
        Uri uri = Uri.parse("content://media/external/images/media/7");
        shadowOf(host.app.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(picture));
        screen._logoview.performClick();
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        // The request arrives as a chooser intent, so the image type sits on the intent wrapped in
        // EXTRA_INTENT.
        assertEquals("image/*", request.intent.<Intent>getParcelableExtra(Intent.EXTRA_INTENT, Intent.class).getType());
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    private static Bitmap shown(logo_bearbeiten screen) {
        return ((BitmapDrawable) screen._logoview.getDrawable()).getBitmap();
    }

    @Test
    public void aPickedPictureBecomesTheLogoOfEachFamily() throws Exception {
        host.place(1, clock.clock_BR.class);
        host.place(2, clock2.clock2_BR.class);
        // Each row holds a widget id, its default logo asset and the asset to pick. clock2 runs
        // first, so logo2.jpg is replaced before clock's logo.jpg.
        String[][] families = {{"2", "logo2.png", "y7.png"}, {"1", "logo.png", "b3.png"}};
        for (String[] family : families) {
            int widget = Integer.parseInt(family[0]);
            logo_bearbeiten screen = openFrom(widget);
            assertTrue(shown(screen).sameAs(host.asset(family[1])));
            pick(screen, family[2]);
            assertTrue(shown(screen).sameAs(host.asset(family[2])));
            screen.findViewById(R.id.btnsave).performClick();
            assertTrue(screen.isFinishing());
            host.tick();
            assertTrue(image(host.view(widget), R.id.imageview5).sameAs(host.asset(family[2])));
        }
        // each family kept the other's logo
        assertTrue(image(host.view(2), R.id.imageview5).sameAs(host.asset("y7.png")));
    }

    @Test
    public void savingWithoutAPickKeepsTheLogo() throws Exception {
        host.place(1, clock.clock_BR.class);
        byte[] logo = Files.readAllBytes(host.internal("logo.jpg").toPath());
        logo_bearbeiten screen = openFrom(1);
        screen._logoview.performClick();
        // A cancelled result with no data leaves the picked fields empty, so save copies nothing.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        screen.findViewById(R.id.btnsave).performClick();
        assertTrue(screen.isFinishing());
        assertArrayEquals(logo, Files.readAllBytes(host.internal("logo.jpg").toPath()));
    }
}
