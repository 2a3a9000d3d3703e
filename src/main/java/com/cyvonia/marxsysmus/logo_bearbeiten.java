package com.cyvonia.marxsysmus;

/** The logo screen, opened from the main screen. */
public class logo_bearbeiten extends android.app.Activity {
}
