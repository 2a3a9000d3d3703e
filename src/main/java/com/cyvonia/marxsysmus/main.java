/*
 * Settings screen for the widgets, backed by files in internal storage that the widgets read:
 * FontColor.ldl holds the font colour as a number and ClockAPP.ldl holds the package that the
 * clock tap opens. activity_create fills the colour spinner and the list of launchable apps and
 * preselects the saved values without writing anything. The item-click events write the files.
 * initializeProcessGlobals is a static guard shared with the widget services, so their globals are
 * set up once per process.
 */
package com.cyvonia.marxsysmus;

import android.widget.ArrayAdapter;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ActivityWrapper;

/**
 * The launcher screen: the widgets' font colour and clock app, and the ways to the note and logo
 * screens. Every widget service calls initializeProcessGlobals when it first starts.
 */
public class main extends android.app.Activity {
    public static main mostCurrent;
    /**
     * Shared by all modules. Once true, it stays true for the life of the process unless something
     * outside resets it, as WidgetHost does.
     */
    static boolean processGlobalsRun = false;
    public BA activityBA;
    public ActivityWrapper _activity;
    public anywheresoftware.b4a.keywords.Common __c = null;
    public android.widget.Spinner _spincolor = null;
    public android.widget.Spinner _clocklist = null;
    public android.widget.TextView _lblclockapp = null;
    public android.widget.ImageView _openappicon = null;
    // the package names of the apps in clocklist, in its order
    public java.util.List<String> _apps = null;

    /** Runs each module's _process_globals once per process, so a second start keeps the running globals. */
    public static void initializeProcessGlobals() {
        if (main.processGlobalsRun == false) {
            main.processGlobalsRun = true;
            // The flag is set before the calls, so if one of them throws, a later call does not
            // run the rest.
            try {
                clock._process_globals();
                clock2._process_globals();
                clock3._process_globals();
                clock_inkl_termine._process_globals();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        activityBA = new BA(this, null, null, "com.cyvonia.marxsysmus", "com.cyvonia.marxsysmus.main");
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
anywheresoftware.b4a.phone.PackageManagerWrapper _pm = null;
java.util.List<String> _labels = null;
int _color = 0;
int _index = 0;
mostCurrent._activity.LoadLayout("main",mostCurrent.activityBA);
// The entry order has to match the selection indexes used below: 0 is the white default, 1 black
// and 2 yellow.
mostCurrent._spincolor.setAdapter(new ArrayAdapter<String>(mostCurrent,android.R.layout.simple_spinner_item,new String[] {"Weiß","Schwarz","Gelb"}));
// the saved colour is shown; opening the screen writes nothing
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"FontColor.ldl")) { 
// The text is parsed as a double and then cast, so a number written with a decimal point still
// compares equal to the int colour. The tests store -16777216.0 and expect position 1. Any other
// colour leaves selection 0.
_color = (int)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"FontColor.ldl")));
if (_color==anywheresoftware.b4a.keywords.Common.Colors.Black) { 
mostCurrent._spincolor.setSelection(1);
 };
if (_color==anywheresoftware.b4a.keywords.Common.Colors.Yellow) { 
mostCurrent._spincolor.setSelection(2);
 };
 };
// the apps that can be opened
_pm = new anywheresoftware.b4a.phone.PackageManagerWrapper();
_labels = new ArrayList<String>();
// _apps and _labels grow in step, so list position i is the package _apps.get(i).
// clocklist_itemclick relies on this.
mostCurrent._apps = new ArrayList<String>();
for (String _app : _pm.GetInstalledPackages()) {
// Only packages with a launch intent are listed. A package installed without a launcher activity
// is left out.
if (_pm.GetApplicationIntent(_app).IsInitialized()) { 
mostCurrent._apps.add(_app);
_labels.add(_pm.GetApplicationLabel(_app));
 };
 }
mostCurrent._clocklist.setAdapter(new ArrayAdapter<String>(mostCurrent,android.R.layout.simple_spinner_item,_labels));
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"ClockAPP.ldl")) { 
_index = mostCurrent._apps.indexOf(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"ClockAPP.ldl"));
// A saved package that is not in the list gives -1, which leaves the spinner on its first entry
// and shows no app.
if (_index>=0) { 
mostCurrent._clocklist.setSelection(_index);
_showclockapp(mostCurrent._apps.get(_index));
 };
 };
return "";
}
/**
 * Any value other than the two names, Weiß included, falls back to white.
 */
public static String  _spincolor_itemclick(int _position,Object _value) throws Exception{
int _color = 0;
_color = anywheresoftware.b4a.keywords.Common.Colors.White;
if ((_value).equals("Schwarz")) { 
_color = anywheresoftware.b4a.keywords.Common.Colors.Black;
 };
if ((_value).equals("Gelb")) { 
_color = anywheresoftware.b4a.keywords.Common.Colors.Yellow;
 };
// the widgets read the colour as a number
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"FontColor.ldl",String.valueOf(_color));
return "";
}
public static String  _clocklist_itemclick(int _position,Object _value) throws Exception{
// The position indexes _apps directly, which holds because the adapter was built from _labels in
// the same order.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"ClockAPP.ldl",mostCurrent._apps.get(_position));
_showclockapp(mostCurrent._apps.get(_position));
return "";
}
public static String  _showclockapp(String _app) throws Exception{
anywheresoftware.b4a.phone.PackageManagerWrapper _pm = null;
_pm = new anywheresoftware.b4a.phone.PackageManagerWrapper();
mostCurrent._lblclockapp.setText(BA.ObjectToCharSequence(_pm.GetApplicationLabel(_app)));
mostCurrent._openappicon.setImageDrawable(_pm.GetApplicationIcon(_app));
return "";
}
public static String  _btnnotiz_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,"Notiz");
return "";
}
public static String  _btnlogo_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,"logo_bearbeiten");
return "";
}
}
