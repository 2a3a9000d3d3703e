/*
 * Lets the user replace a widget logo in internal storage with a picture they pick. onCreate
 * builds the BA, and the BA raises activity_create, which loads the layout, sets up the chooser
 * and shows the current logo. A tap on the logo view opens the system content chooser. Its answer
 * comes back through onActivityResult as chooser_result, which stores the picked folder and file
 * in fields and previews the picture. The save button copies that file over the logo that
 * _logofile names, then closes the screen.
 */
package com.cyvonia.marxsysmus;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ActivityWrapper;

/**
 * The logo screen: replaces the logo that 100.ldl selects (logo2.jpg for clock2 and clock3, logo.jpg
 * for clock and clock_inkl_termine) with a picture that the user picks.
 */
public class logo_bearbeiten extends android.app.Activity {
    /**
     * The static event subs reach the views and the BA only through this handle, so onCreate and
     * onResume set it before any event can run.
     */
    public static logo_bearbeiten mostCurrent;
    public BA activityBA;
    public ActivityWrapper _activity;
    public anywheresoftware.b4a.keywords.Common __c = null;
    public android.widget.ImageView _logoview = null;
    public anywheresoftware.b4a.phone.ContentChooser _chooser = null;
    public String _pickeddir = "";
    public String _pickedfile = "";

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        activityBA = new BA(this, null, null, "com.cyvonia.marxsysmus", "com.cyvonia.marxsysmus.logo_bearbeiten");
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handing the result to the BA is what turns the chooser's answer into the chooser_result
        // event.
        activityBA.onActivityResult(requestCode, resultCode, data);
    }

public static String  _activity_create() throws Exception{
mostCurrent._activity.LoadLayout("logo",mostCurrent.activityBA);
mostCurrent._chooser = new anywheresoftware.b4a.phone.ContentChooser();
mostCurrent._chooser.Initialize("chooser");
// When no logo file is saved, the view keeps whatever image the layout gives it.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_logofile())) { 
mostCurrent._logoview.setImageBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_logofile()).getObject());
 };
return "";
}
/**
 * The widgets' logo tap leaves 100.ldl for clock2 and clock3, which show logo2.jpg.
 */
public static String  _logofile() throws Exception{
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"100.ldl")) { 
return "logo2.jpg";
 };
return "logo.jpg";
}
public static String  _logoview_click() throws Exception{
mostCurrent._chooser.Show(mostCurrent.activityBA,"image/*","Logo wählen");
return "";
}
/**
 * On a cancelled pick (success false) the fields keep any earlier pick, so a later save still
 * copies that earlier picture.
 */
public static String  _chooser_result(boolean _success,String _dir,String _filename) throws Exception{
if (_success) { 
mostCurrent._pickeddir = _dir;
mostCurrent._pickedfile = _filename;
mostCurrent._logoview.setImageBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(_dir,_filename).getObject());
 };
return "";
}
public static String  _btnsave_click() throws Exception{
// without a picked picture no file changes
if ((mostCurrent._pickedfile).equals("") == false) { 
anywheresoftware.b4a.keywords.Common.File.Copy(mostCurrent._pickeddir,mostCurrent._pickedfile,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_logofile());
 };
mostCurrent._activity.Finish();
return "";
}
}
