/*
 * Drives a home-screen widget that shows a digital clock built from digit images, the weekday and
 * date, a seconds counter and a note, refreshed once a second by a timer while the service lives.
 * Android reaches the service through the nested receiver or startService. On the first creation
 * in a process, onCreate builds the shared processBA; the service_create event then builds the
 * widget, starts the timer and seeds the logo files. Each refresh path (timer tick, widget update
 * request, panel or logo click) funnels into _refreshwidget, which reads small .ldl files from
 * internal storage, picks a digit image set, writes the text fields and then pushes everything
 * with UpdateWidget. All widget state lives in static fields shared by these methods, so they
 * assume service_create has already replaced the empty _widget and initialized the timer.
 */
package com.cyvonia.marxsysmus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

//Service name:clock_inkl_termine
public class clock_inkl_termine extends
android.app.Service{
	/**
	 * Forwards each broadcast to the service. The received intent rides along as the extra
	 * b4a_internal_intent so the start handling can pass it on to the widget's event handling; a
	 * null intent starts the service without that extra.
	 */
	public static class clock_inkl_termine_BR extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			BA.LogInfo("** Receiver (clock_inkl_termine) OnReceive **");
			Intent serviceIntent = new Intent(context, clock_inkl_termine.class);
			if (intent != null)
				serviceIntent.putExtra("b4a_internal_intent", intent);
			ServiceHelper.StarterHelper.startServiceFromReceiver(context, serviceIntent, false, BA.class);
		}

	}
    /**
     * Set in onCreate and cleared in onDestroy. _service_start reaches the ServiceHelper through
     * it, so it is only usable while an instance is alive.
     */
    static clock_inkl_termine mostCurrent;
	/**
	 * Created once per process in onCreate and kept across service instances; every static method
	 * below raises events and updates the widget through it.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return clock_inkl_termine.class;
	}
	@Override
    public void onCreate() {
        super.onCreate();
        mostCurrent = this;
		// Only the first instance in a process builds processBA, runs
		// main.initializeProcessGlobals by reflection and loads the sub table. A reflection
		// failure is rethrown unchecked, which aborts creation.
		if (processBA == null) {
			processBA = new BA(this, null, null, "com.cyvonia.marxsysmus", "com.cyvonia.marxsysmus.clock_inkl_termine");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
			    }
            try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }

            // Fills processBA.htSubs, which handleStart later queries for service_start, so this
            // must happen before any start handling.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.cyvonia.marxsysmus.clock_inkl_termine", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // When the starter helper allows it, service_create is raised here; otherwise
        // onStartCommand queues it together with the start.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, true)) {
            processBA.setActivityPaused(false);
           BA.LogInfo("*** Service (clock_inkl_termine) Create ***");
           processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }
	@Override
		public void onStart(android.content.Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// If the starter helper takes the runnable, it runs handleStart itself. Otherwise creation
    	// and start are queued in one runnable, so in that path service_create runs before
    	// service_start.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }
        }))
	        ;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
					processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (clock_inkl_termine) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// The system is not asked to recreate the service after killing it; in the shown code only
		// _service_destroy calls StartService again.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (clock_inkl_termine) Start **");
    	// The parameter count of the registered sub decides how it is called. _service_start here
    	// takes an IntentWrapper, so the wrapped-intent branch is the one this class reaches.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
    
    @Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (clock_inkl_termine) Destroy **");
		// service_destroy is raised before processBA.service and mostCurrent are cleared, so
		// _service_destroy can still start the service again through processBA.
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
    }

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}public anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4a.objects.RemoteViewsWrapper  _widget = null;
public static String  _dayname = "";
public static int  _dayofweek = 0;
public static int  _fontcolor = 0;
/**
 * Holds twelve asset names. Each _new_clock variant overwrites all twelve before reading, and the
 * digit lookups only ever reach indices 0 to 9.
 */
public static String[]  _clockimages = null;
public static anywheresoftware.b4a.objects.Timer  _updatetimer = null;
/**
 * Holds the text of update.ldl, or JA when that file is missing. _updatetext reloads the logo only
 * when it equals JA exactly, case included.
 */
public static String  _updateflag = "";
public com.cyvonia.marxsysmus.main _main = null;
public com.cyvonia.marxsysmus.clock _clock = null;
public com.cyvonia.marxsysmus.notiz _notiz = null;
public com.cyvonia.marxsysmus.logo_bearbeiten _logo_bearbeiten = null;
public com.cyvonia.marxsysmus.clock2 _clock2 = null;
public com.cyvonia.marxsysmus.clock3 _clock3 = null;
public static String  _clock_click() throws Exception{
IntentWrapper _intw = null;
anywheresoftware.b4a.phone.PackageManagerWrapper _pm = null;
String _applistclockapp = "";
_intw = new IntentWrapper();
_pm = new anywheresoftware.b4a.phone.PackageManagerWrapper();
// the package of the clock app to launch is stored in ClockAPP.ldl
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"ClockAPP.ldl")) { 
// If ClockAPP.ldl is missing, the click does nothing. The file's text is used unchanged as the
// package name.
_applistclockapp = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"ClockAPP.ldl");
// GetApplicationIntent gives an uninitialized intent when no launchable app matches, which leads
// to the toast. Any exception shows a short error toast instead.
try { _intw = _pm.GetApplicationIntent(_applistclockapp);
if (_intw.IsInitialized()) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,_intw.getObject());
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("APP nicht installiert!"),anywheresoftware.b4a.keywords.Common.True);
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e); anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("somethig went wrong!"),anywheresoftware.b4a.keywords.Common.False);
 };
 };
return "";
}
public static String  _datum_click() throws Exception{
IntentWrapper _intw = null;
anywheresoftware.b4a.phone.PackageManagerWrapper _pm = null;
_intw = new IntentWrapper();
_pm = new anywheresoftware.b4a.phone.PackageManagerWrapper();
// Uses a fixed calendar package. Unlike _clock_click, an exception is only logged and not shown to
// the user.
try { _intw = _pm.GetApplicationIntent("com.android.calendar");
if (_intw.IsInitialized()) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,_intw.getObject());}
else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("APP nicht installiert!"),anywheresoftware.b4a.keywords.Common.True);};
 } 
       catch (Exception e) {
			processBA.setLastException(e); anywheresoftware.b4a.keywords.Common.LogImpl("23014665",anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),0);
 };
return "";
}
public static String  _imageview5_click() throws Exception{
// Main is opened first, then 100.ldl is deleted. A failed delete is only logged, and the widget is
// refreshed either way.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"Main");
try { if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"100.ldl")) { 
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"100.ldl");
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e); anywheresoftware.b4a.keywords.Common.LogImpl("22949131",anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),0);
 };
_refreshwidget();
return "";
}
/**
 * Black digit set. The digit split is the same as in _new_clock, where it is traced.
 */
public static String  _new_clock_black() throws Exception{
int _minute = 0;
int _hour = 0;
int _hourtens = 0;
_clockimages[(int) (0)] = "b0.png";
_clockimages[(int) (1)] = "b1.png";
_clockimages[(int) (2)] = "b2.png";
_clockimages[(int) (3)] = "b3.png";
_clockimages[(int) (4)] = "b4.png";
_clockimages[(int) (5)] = "b5.png";
_clockimages[(int) (6)] = "b6.png";
_clockimages[(int) (7)] = "b7.png";
_clockimages[(int) (8)] = "b8.png";
_clockimages[(int) (9)] = "b9.png";
_clockimages[(int) (10)] = "bNOTHING.png";
_clockimages[(int) (11)] = "bDOTS.png";
_hour = anywheresoftware.b4a.keywords.Common.DateTime.GetHour(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_minute = anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_widget.SetImage(processBA,"ImageView4",(Object)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_clockimages[_minute % 10]).getObject()));
_widget.SetImage(processBA,"ImageView3",(Object)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_clockimages[(int) (_minute / (double) 10)]).getObject()));
_hourtens = (int) (_hour / (double) 10);
_widget.SetImage(processBA,"ImageView2",(Object)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_clockimages[_hour % 10]).getObject()));
if (_hourtens>=0) { 
_widget.SetImage(processBA,"ImageView1",(Object)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_clockimages[_hourtens]).getObject()));
 }else {
_widget.SetImage(processBA,"ImageView1",(Object)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_clockimages[(int) (0)]).getObject()));
 };
return "";
}
/**
 * Yellow digit set. Like the black set, it leaves the time format untouched; _updatetext sets
 * HH:mm itself before formatting.
 */
public static String  _new_clock_yellow() throws Exception{
int _minute = 0;
int _hour = 0;
int _hourtens = 0;
_clockimages[(int) (0)] = "y0.png";
_clockimages[(int) (1)] = "y1.png";
_clockimages[(int) (2)] = "y2.png";
_clockimages[(int) (3)] = "y3.png";
_clockimages[(int) (4)] = "y4.png";
_clockimages[(int) (5)] = "y5.png";
_clockimages[(int) (6)] = "y6.png";
_clockimages[(int) (7)] = "y7.png";
_clockimages[(int) (8)] = "y8.png";
_clockimages[(int) (9)] = "y9.png";
_clockimages[(int) (10)] = "yNOTHING.png";
_clockimages[(int) (11)] = "yDOTS.png";
_hour = anywheresoftware.b4a.keywords.Common.DateTime.GetHour(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_minute = anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_widget.SetImage(processBA,"ImageView4",(Object)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_clockimages[_minute % 10]).getObject()));
_widget.SetImage(processBA,"ImageView3",(Object)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_clockimages[(int) (_minute / (double) 10)]).getObject()));
_hourtens = (int) (_hour / (double) 10);
_widget.SetImage(processBA,"ImageView2",(Object)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_clockimages[_hour % 10]).getObject()));
if (_hourtens>=0) { 
_widget.SetImage(processBA,"ImageView1",(Object)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_clockimages[_hourtens]).getObject()));
 }else {
_widget.SetImage(processBA,"ImageView1",(Object)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_clockimages[(int) (0)]).getObject()));
 };
return "";
}
public static String  _new_clock() throws Exception{
int _minute = 0;
int _hour = 0;
int _hourtens = 0;
_clockimages[(int) (0)] = "0.png";
_clockimages[(int) (1)] = "1.png";
_clockimages[(int) (2)] = "2.png";
_clockimages[(int) (3)] = "3.png";
_clockimages[(int) (4)] = "4.png";
_clockimages[(int) (5)] = "5.png";
_clockimages[(int) (6)] = "6.png";
_clockimages[(int) (7)] = "7.png";
_clockimages[(int) (8)] = "8.png";
_clockimages[(int) (9)] = "9.png";
_clockimages[(int) (10)] = "NOTHING.png";
_clockimages[(int) (11)] = "DOTS.png";
_hour = anywheresoftware.b4a.keywords.Common.DateTime.GetHour(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_minute = anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
// Digits are split by position. For example, at 14:37 ImageView4 gets index 7, ImageView3 gets
// index 3 (37/10.0 = 3.7, truncated), ImageView2 gets 4 and ImageView1 gets 1. Values below 10
// show a leading 0 image.
_widget.SetImage(processBA,"ImageView4",(Object)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_clockimages[_minute % 10]).getObject()));
_widget.SetImage(processBA,"ImageView3",(Object)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_clockimages[(int) (_minute / (double) 10)]).getObject()));
_hourtens = (int) (_hour / (double) 10);
_widget.SetImage(processBA,"ImageView2",(Object)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_clockimages[_hour % 10]).getObject()));
if (_hourtens>=0) { 
_widget.SetImage(processBA,"ImageView1",(Object)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_clockimages[_hourtens]).getObject()));
 }else {
_widget.SetImage(processBA,"ImageView1",(Object)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_clockimages[(int) (0)]).getObject()));
 };
// Resets the process-wide time format, which _updatetext leaves at ss after each refresh.
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm");
return "";
}
/**
 * Click handler that only forces a full refresh.
 */
public static String  _panel1_click() throws Exception{
_refreshwidget();
return "";
}
/**
 * Resets every static to its empty start value. _widget here is a bare wrapper that service_create
 * replaces, and _clockimages gets twelve empty slots.
 */
public static String  _process_globals() throws Exception{
_widget = new anywheresoftware.b4a.objects.RemoteViewsWrapper();
_dayname = "";
_dayofweek = 0;
_fontcolor = 0;
_clockimages = new String[(int) (12)];
java.util.Arrays.fill(_clockimages,"");
_updatetimer = new anywheresoftware.b4a.objects.Timer();
_updateflag = "";
return "";
}
public static String  _rv_disabled() throws Exception{
// Reached when the widget is disabled. Switching the timer off before stopping makes
// _service_destroy skip its restart.
_updatetimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.StopService(processBA,"");
return "";
}
public static String  _rv_requestupdate() throws Exception{
_refreshwidget();
return "";
}
public static String  _service_create() throws Exception{
// The event prefix rv routes widget update and disable events to _rv_requestupdate and
// _rv_disabled. The next line's prefix Timer2 with 1000 ms routes one tick per second to
// _timer2_tick.
_widget = anywheresoftware.b4a.objects.RemoteViewsWrapper.createRemoteViews(processBA,R.layout.clock_inkl_termine_layout,"marx_termin","rv");
_updatetimer.Initialize(processBA,"Timer2",1000);
_updatetimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// copy the default logos from the assets on first start
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"logo.jpg")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logo.png",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"logo.jpg");};
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"logo2.jpg")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logo2.png",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"logo2.jpg");};
// An initial refresh fills the widget before the first timer tick.
_refreshwidget();
return "";
}
public static String  _service_destroy() throws Exception{
// Restart the service when it is destroyed, unless the widget is gone: rv_disabled switched the
// timer off then.
if (_updatetimer.getEnabled()) { 
anywheresoftware.b4a.keywords.Common.StartService(processBA,"");
 };
return "";
}
public static String  _service_start(IntentWrapper _startingintent) throws Exception{
// HandleWidgetEvents returns False when the starting intent is not a widget event. Only then is
// automatic foreground mode stopped and the logo reloaded.
if (_widget.HandleWidgetEvents(processBA,_startingintent.getObject())==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._service.StopAutomaticForeground();
_update_logo();
 };
return "";
}
public static String  _updatetext() throws Exception{
String _extratext = "";
_extratext = "";
// A missing notiz.ldl leaves the note field empty. FontColor.ldl is parsed through Double, so
// content that is not a number throws out of the whole refresh.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"notiz.ldl")) { 
_extratext = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"notiz.ldl");
 };
_fontcolor = anywheresoftware.b4a.keywords.Common.Colors.White;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"FontColor.ldl")) { 
_fontcolor = (int) (Double.parseDouble(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"FontColor.ldl")));
 };
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm");
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd.MM.yyyy");
_dayofweek = anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
// GetDayOfWeek counts from 1 = Sunday to 7 = Saturday, so 4 gives Mittwoch. Any other value leaves
// only the date.
switch (_dayofweek) {
case 1: {
_dayname = "Sonntag, ";
 break; }
case 2: {
_dayname = "Montag, ";
 break; }
case 3: {
_dayname = "Dienstag, ";
 break; }
case 4: {
_dayname = "Mittwoch, ";
 break; }
case 5: {
_dayname = "Donnerstag, ";
 break; }
case 6: {
_dayname = "Freitag, ";
 break; }
case 7: {
_dayname = "Samstag, ";
 break; }
default: {
_dayname = "";
 break; }
}
;
_widget.SetText(processBA,"todo",BA.ObjectToCharSequence(_extratext));
// Shows the weekday name followed by the date in dd.MM.yyyy, set two lines above.
_widget.SetText(processBA,"Datum",BA.ObjectToCharSequence(_dayname+anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())));
// The time format is process-wide, so from here on DateTime.Time returns only two-digit seconds;
// _new_clock and this method set "HH:mm" again before formatting, and anything formatting a time
// after a refresh sees seconds.
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("ss");
// even seconds go to the "seconds" field, odd ones to "seconds2"
if (Double.parseDouble(anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))%2<1) { 
// Worked case: with format ss, a reading of 06 parses to 6 and 6 % 2 = 0, so this branch runs. A
// reading of 07 gives 1 and takes the else branch.
_widget.SetText(processBA,"seconds",BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())));
_widget.SetText(processBA,"seconds2",BA.ObjectToCharSequence(""));
 }else {
_widget.SetText(processBA,"seconds",BA.ObjectToCharSequence(""));
_widget.SetText(processBA,"seconds2",BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())));
 };
// The font color applies to the text fields only; the digit images carry the color of the set
// chosen in _refreshwidget.
_widget.SetTextColor(processBA,"Datum",_fontcolor);
_widget.SetTextColor(processBA,"todo",_fontcolor);
_widget.SetTextColor(processBA,"seconds",_fontcolor);
_widget.SetTextColor(processBA,"seconds2",_fontcolor);
// If update.ldl holds anything other than JA, a refresh does not touch the logo and only
// _service_start reloads it.
if ((_updateflag).equals("JA")) { 
_update_logo();};
return "";
}
/**
 * Fires each second while the timer is enabled, so the widget and its seconds field change once
 * per tick.
 */
public static String  _timer2_tick() throws Exception{
_refreshwidget();
return "";
}
/**
 * Opens the note activity; the note text it shows on the widget comes from notiz.ldl in
 * _updatetext.
 */
public static String  _todo_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"Notiz");
return "";
}
public static String  _update_logo() throws Exception{
// If loading the stored logo.jpg from internal storage throws, the bundled logo.png asset is shown
// instead.
try { _widget.SetImage(processBA,"ImageView5",(Object)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"logo.jpg").getObject()));
 } 
       catch (Exception e) {
			processBA.setLastException(e); _widget.SetImage(processBA,"ImageView5",(Object)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logo.png").getObject()));
 };
return "";
}
public static String  _refreshwidget() throws Exception{
int _farbe = 0;
// A missing update.ldl counts as JA, so the logo is then reloaded on every refresh.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"update.ldl")) { 
_updateflag = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"update.ldl");
 }else {
_updateflag = "JA";
 };
// pick the digit image set that matches the stored font color
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"FontColor.ldl")) { 
// Only an exact match to black, white or yellow picks a digit set. Any other stored color sets no
// digit images in this refresh; a missing file uses the white set.
_farbe = (int) (Double.parseDouble(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"FontColor.ldl")));
if (_farbe==anywheresoftware.b4a.keywords.Common.Colors.Black) { 
_new_clock_black();};
if (_farbe==anywheresoftware.b4a.keywords.Common.Colors.White) { 
_new_clock();};
if (_farbe==anywheresoftware.b4a.keywords.Common.Colors.Yellow) { 
_new_clock_yellow();};
 }else {
_new_clock();
 };
// Runs after the digit methods because it sets its own date and time formats and leaves the time
// format at ss.
_updatetext();
// Pushes all the image and text changes gathered above to the home screen in one call.
_widget.UpdateWidget(processBA);
return "";
}
}
