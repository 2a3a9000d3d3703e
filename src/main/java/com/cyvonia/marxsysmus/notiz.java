package com.cyvonia.marxsysmus;

/** The note screen, opened by a tap on a widget's note. */
public class notiz extends android.app.Activity {
}
