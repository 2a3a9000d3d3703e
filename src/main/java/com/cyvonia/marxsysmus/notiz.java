/*
 * Edits the note kept in notiz.ldl in internal storage. activity_create fills the text field from
 * the file when it exists and otherwise leaves it empty. The save button writes the whole field
 * back, replacing the file, and closes the screen.
 */
package com.cyvonia.marxsysmus;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ActivityWrapper;

/** The note screen: writes the note that clock3 and clock_inkl_termine show. */
public class notiz extends android.app.Activity {
    /**
     * The static event subs reach the text field only through this handle, which onCreate and
     * onResume set.
     */
    public static notiz mostCurrent;
    public BA activityBA;
    public ActivityWrapper _activity;
    public anywheresoftware.b4a.keywords.Common __c = null;
    public android.widget.EditText _notiz_text = null;

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        activityBA = new BA(this, null, null, "com.cyvonia.marxsysmus", "com.cyvonia.marxsysmus.notiz");
        activityBA.loadHtSubs(this.getClass());
        _activity = new ActivityWrapper(this);
        activityBA.raiseEvent2(null, true, "activity_create", false);
    }

    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        activityBA.setActivityPaused(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        activityBA.setActivityPaused(true);
    }

public static String  _activity_create() throws Exception{
mostCurrent._activity.LoadLayout("notiz",mostCurrent.activityBA);
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"notiz.ldl")) { 
mostCurrent._notiz_text.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"notiz.ldl")));
 };
return "";
}
public static String  _btnsave_click() throws Exception{
// the note widgets show the file on their next tick
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"notiz.ldl",mostCurrent._notiz_text.getText().toString());
// Finish comes after the write, and no other path writes the file, so leaving the screen any other
// way, such as with back, saves nothing.
mostCurrent._activity.Finish();
return "";
}
}
