/*
 * Runs an Android service that keeps a home-screen clock widget current. The widget shows the time
 * as four digit images, the date with a German weekday, a note, alternating seconds labels and a
 * logo. onCreate builds one shared static BA per process, loads the process globals through the
 * package's main class and raises service_create. service_create builds the RemoteViews, starts a
 * one-second timer and calls _refreshclock. Timer ticks, update requests and some clicks call
 * _refreshclock again, which reads settings files from internal storage, picks a digit image set,
 * fills the texts and pushes everything with UpdateWidget. All handlers share the static fields,
 * so the timer, the views and the image array live as long as the process, not the service
 * instance.
 */
package com.cyvonia.marxsysmus;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class clock3 extends  android.app.Service{
	/**
	 * Does no widget work itself: it wraps the received broadcast into an intent aimed at clock3,
	 * under the extra key b4a_internal_intent, and starts the service through StarterHelper. The
	 * original intent is attached only when it is non-null.
	 */
	public static class clock3_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			BA.LogInfo("** Receiver (clock3) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, clock3.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startServiceFromReceiver
					(context, in, false, BA.class);
		}

	}
	/**
	 * Set in onCreate and cleared in onDestroy, so it points at a live instance only in between.
	 * _service_start reads mostCurrent._service and depends on that.
	 */
	static clock3 mostCurrent;
	/**
	 * Created once per process and kept across service instances. Every static handler in this
	 * class raises events, reads the sub table and reaches the widget through it.
	 */
	public static BA processBA;
	private ServiceHelper _service;
	public static Class<?> getObject() {
		return clock3.class;
	}
    @Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // Creating the BA, initializing the globals, loading the sub table and calling
        // ServiceHelper.init happen only on the first creation in a process. Later creations reuse
        // them and only bind the new instance.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "com.cyvonia.marxsysmus", "com.cyvonia.marxsysmus.clock3");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
            try {
                // Calls initializeProcessGlobals on the package's main class by reflection. Any
                // failure is rethrown unchecked, so creation stops instead of continuing without
                // the globals.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
				throw new RuntimeException(e);
			}
            // Builds the table of subs that handleStart later searches for service_start.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.cyvonia.marxsysmus.clock3", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // service_create is raised here only when StarterHelper allows it. Otherwise the deferred
        // runnable in onStartCommand raises it just before the first start.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, true)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (clock3) Create ***");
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
    	// When StarterHelper.onStartCommand returns true it has taken the runnable and runs
    	// handleStart itself, so the if body stays empty. When it returns false, the runnable
    	// queued with addWaitForLayout raises service_create, then handles the start, then clears
    	// the wait.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
	        ;
    	else {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (clock3) Create **");
                    processBA.raiseEvent(null, "service_create");
                    handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY means the system does not recreate the service after killing it.
		// Restarts come from _service_destroy or from later widget broadcasts.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    /**
     * Looks up service_start in the sub table and does nothing when there is none. If the sub
     * takes a parameter, the raw intent is first turned into an IntentWrapper by
     * handleStartIntent.
     */
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (clock3) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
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
        BA.LogInfo("** Service (clock3) Destroy **");
    	// The destroy event is raised before service and mostCurrent are cleared, so the handler
    	// still runs with them set. That handler may start the service again.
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
/**
 * Holds the widget's view changes. The placeholder from _process_globals is replaced in
 * _service_create. SetImage and SetText calls collect here until _refreshclock calls UpdateWidget.
 */
public static anywheresoftware.b4a.objects.RemoteViewsWrapper _widgetviews = null;
public static String _dayname = "";
public static int _dayofweek = 0;
public static int _fontcolor = 0;
/**
 * Twelve asset file names. Slots 0 to 9 hold the digits. Each _new_clock variant rewrites the
 * whole array with its own prefix before indexing it.
 */
public static String[] _digitimages = null;
public static anywheresoftware.b4a.objects.Timer _clocktimer = null;
/**
 * Read from update.ldl, or "JA" when that file is missing. _updatetexts reloads the logo only when
 * the value equals "JA".
 */
public static String _updateflag = "";
public main _mainactivity = null;
public clock _clock = null;
public clock_inkl_termine _clock_inkl_termine = null;
public notiz _notizactivity = null;
public logo_bearbeiten _logo_bearbeiten = null;
public clock2 _clock2 = null;
/**
 * Reads a package name from ClockAPP.ldl in internal storage and does nothing when that file is
 * absent. If the package has no launch intent, a German toast is shown. Any exception is stored
 * and its message logged, so a click never throws out of here.
 */
public static String _clock_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _ic = null;
anywheresoftware.b4a.phone.PackageManagerWrapper _pm = null;
String _lastapp = "";
_ic = new anywheresoftware.b4a.objects.IntentWrapper();
_pm = new anywheresoftware.b4a.phone.PackageManagerWrapper();
// launch the app whose package name is stored in ClockAPP.ldl
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"ClockAPP.ldl")) { 
_lastapp = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"ClockAPP.ldl");
try {
_ic = _pm.GetApplicationIntent(_lastapp);
if (_ic.IsInitialized()) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,_ic.getObject());
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("APP nicht installiert!"),anywheresoftware.b4a.keywords.Common.True);
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("26815755",anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),0);
 };
 };
return "";
}
/**
 * Same flow as _clock_click, but always targets the fixed package com.android.calendar.
 */
public static String _datum_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _ic = null;
anywheresoftware.b4a.phone.PackageManagerWrapper _pm = null;
_ic = new anywheresoftware.b4a.objects.IntentWrapper();
_pm = new anywheresoftware.b4a.phone.PackageManagerWrapper();
try {
_ic = _pm.GetApplicationIntent("com.android.calendar");
if (_ic.IsInitialized()) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,_ic.getObject());
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("APP nicht installiert!"),anywheresoftware.b4a.keywords.Common.True);
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("26946825",anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),0);
 };
return "";
}
/**
 * Opens the Main activity and writes "true" to 100.ldl, with a toast if the write fails. The
 * widget is refreshed either way.
 */
public static String _imageview5_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"Main");
try {
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"100.ldl","true");
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("somethig went wrong!"),anywheresoftware.b4a.keywords.Common.False);
 };
_refreshclock();
return "";
}
/**
 * Maps the current time onto four image views. Example at 14:37: _minuten1 is 7 and _minuten01 is
 * 3, _stunden1 is 4 and _stunden01 is 1, so ImageView1 to ImageView4 show 1, 4, 3, 7. At 09:05 the
 * tens digits are 0, which gives leading zeros.
 */
public static String _new_clock() throws Exception{
int _minute = 0;
int _minuten1 = 0;
int _minuten01 = 0;
int _stunden1 = 0;
int _stunden01 = 0;
int _stunde = 0;
// digit images: index 0-9 digits, 10 blank, 11 separator dots
_digitimages[(int) (0)] = "0.png";
_digitimages[(int) (1)] = "1.png";
_digitimages[(int) (2)] = "2.png";
_digitimages[(int) (3)] = "3.png";
_digitimages[(int) (4)] = "4.png";
_digitimages[(int) (5)] = "5.png";
_digitimages[(int) (6)] = "6.png";
_digitimages[(int) (7)] = "7.png";
_digitimages[(int) (8)] = "8.png";
_digitimages[(int) (9)] = "9.png";
_digitimages[(int) (10)] = "NOTHING.png";
_digitimages[(int) (11)] = "DOTS.png";
_stunde = anywheresoftware.b4a.keywords.Common.DateTime.GetHour(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_minute = anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_minuten1 = _minute%10;
// Dividing by 10.0 and truncating to int gives the tens digit, for example 59 / 10.0 = 5.9 becomes
// 5. Minutes give 0 to 5 and hours 0 to 2, all valid indices into the image array.
_minuten01 = (int) (_minute/(double)10);
_stunden1 = _stunde%10;
_stunden01 = (int) (_stunde/(double)10);
_widgetviews.SetImage(processBA,"ImageView4",(Object)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_digitimages[_minuten1]).getObject()));
_widgetviews.SetImage(processBA,"ImageView3",(Object)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_digitimages[_minuten01]).getObject()));
_widgetviews.SetImage(processBA,"ImageView2",(Object)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_digitimages[_stunden1]).getObject()));
if (_stunden01>=0) { 
_widgetviews.SetImage(processBA,"ImageView1",(Object)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_digitimages[_stunden01]).getObject()));
 }else {
_widgetviews.SetImage(processBA,"ImageView1",(Object)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_digitimages[0]).getObject()));
 };
return "";
}
/**
 * Same digit mapping as _new_clock, using the b-prefixed asset set. _refreshclock calls it when
 * the stored font colour equals Colors.Black.
 */
public static String _new_clock_black() throws Exception{
int _minute = 0;
int _minuten1 = 0;
int _minuten01 = 0;
int _stunden1 = 0;
int _stunden01 = 0;
int _stunde = 0;
_digitimages[(int) (0)] = "b0.png";
_digitimages[(int) (1)] = "b1.png";
_digitimages[(int) (2)] = "b2.png";
_digitimages[(int) (3)] = "b3.png";
_digitimages[(int) (4)] = "b4.png";
_digitimages[(int) (5)] = "b5.png";
_digitimages[(int) (6)] = "b6.png";
_digitimages[(int) (7)] = "b7.png";
_digitimages[(int) (8)] = "b8.png";
_digitimages[(int) (9)] = "b9.png";
_digitimages[(int) (10)] = "bNOTHING.png";
_digitimages[(int) (11)] = "bDOTS.png";
_stunde = anywheresoftware.b4a.keywords.Common.DateTime.GetHour(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_minute = anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_minuten1 = _minute%10;
_minuten01 = (int) (_minute/(double)10);
_stunden1 = _stunde%10;
_stunden01 = (int) (_stunde/(double)10);
_widgetviews.SetImage(processBA,"ImageView4",(Object)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_digitimages[_minuten1]).getObject()));
_widgetviews.SetImage(processBA,"ImageView3",(Object)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_digitimages[_minuten01]).getObject()));
_widgetviews.SetImage(processBA,"ImageView2",(Object)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_digitimages[_stunden1]).getObject()));
if (_stunden01>=0) { 
_widgetviews.SetImage(processBA,"ImageView1",(Object)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_digitimages[_stunden01]).getObject()));
 }else {
_widgetviews.SetImage(processBA,"ImageView1",(Object)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_digitimages[0]).getObject()));
 };
return "";
}
/**
 * Same digit mapping as _new_clock, using the y-prefixed asset set. _refreshclock calls it when
 * the stored font colour equals Colors.Yellow.
 */
public static String _new_clock_yellow() throws Exception{
int _minute = 0;
int _minuten1 = 0;
int _minuten01 = 0;
int _stunden1 = 0;
int _stunden01 = 0;
int _stunde = 0;
_digitimages[(int) (0)] = "y0.png";
_digitimages[(int) (1)] = "y1.png";
_digitimages[(int) (2)] = "y2.png";
_digitimages[(int) (3)] = "y3.png";
_digitimages[(int) (4)] = "y4.png";
_digitimages[(int) (5)] = "y5.png";
_digitimages[(int) (6)] = "y6.png";
_digitimages[(int) (7)] = "y7.png";
_digitimages[(int) (8)] = "y8.png";
_digitimages[(int) (9)] = "y9.png";
_digitimages[(int) (10)] = "yNOTHING.png";
_digitimages[(int) (11)] = "yDOTS.png";
_stunde = anywheresoftware.b4a.keywords.Common.DateTime.GetHour(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_minute = anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_minuten1 = _minute%10;
_minuten01 = (int) (_minute/(double)10);
_stunden1 = _stunde%10;
_stunden01 = (int) (_stunde/(double)10);
_widgetviews.SetImage(processBA,"ImageView4",(Object)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_digitimages[_minuten1]).getObject()));
_widgetviews.SetImage(processBA,"ImageView3",(Object)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_digitimages[_minuten01]).getObject()));
_widgetviews.SetImage(processBA,"ImageView2",(Object)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_digitimages[_stunden1]).getObject()));
if (_stunden01>=0) { 
_widgetviews.SetImage(processBA,"ImageView1",(Object)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_digitimages[_stunden01]).getObject()));
 }else {
_widgetviews.SetImage(processBA,"ImageView1",(Object)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_digitimages[0]).getObject()));
 };
return "";
}
/**
 * A tap on the panel redraws the widget at once instead of waiting for the next tick.
 */
public static String _panel1_click() throws Exception{
_refreshclock();
return "";
}
/**
 * Resets all static state. The array gets 12 slots, each filled with an empty string, so no entry
 * is null before a _new_clock variant writes the real names.
 */
public static String _process_globals() throws Exception{
_widgetviews = new anywheresoftware.b4a.objects.RemoteViewsWrapper();
_dayname = "";
_dayofweek = 0;
_fontcolor = 0;
_digitimages = new String[(int) (12)];
java.util.Arrays.fill(_digitimages,"");
_clocktimer = new anywheresoftware.b4a.objects.Timer();
_updateflag = "";
return "";
}
/**
 * The timer is switched off first because _service_destroy checks it to decide whether to restart.
 * With the timer off, the stop that follows is not undone.
 */
public static String _rv_disabled() throws Exception{
_clocktimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.StopService(processBA,"");
return "";
}
/**
 * The rv prefix of this sub matches the event name passed to createRemoteViews in _service_create.
 */
public static String _rv_requestupdate() throws Exception{
_refreshclock();
return "";
}
public static String _service_create() throws Exception{
// Event name rv routes widget events to the _rv_ subs here. The layout supplies the view names
// used in SetImage and SetText, such as ImageView1 and Datum.
_widgetviews = anywheresoftware.b4a.objects.RemoteViewsWrapper.createRemoteViews(processBA,R.layout.clock3_layout,"Marxsysmus_Clock3","rv");
// refresh the widget once per second
_clocktimer.Initialize(processBA,"Timer1",1000);
_clocktimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// copy the default logos from the assets on first start
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"logo.jpg")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logo.png",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"logo.jpg");
 };
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"logo2.jpg")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logo2.png",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"logo2.jpg");
 };
// Draws the widget right away rather than leaving it blank until the first tick, one second later.
_refreshclock();
return "";
}
public static String _service_destroy() throws Exception{
// Restart the service when it is destroyed, unless the widget is gone: rv_disabled switched the
// timer off then.
if (_clocktimer.getEnabled()) { 
anywheresoftware.b4a.keywords.Common.StartService(processBA,"");
 };
return "";
}
/**
 * HandleWidgetEvents dispatches widget intents to the rv_ subs and then returns true. For any
 * other start, automatic foreground mode is stopped and the logo is reloaded. This relies on
 * mostCurrent having been set in onCreate.
 */
public static String _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
if (_widgetviews.HandleWidgetEvents(processBA,_startingintent.getObject())==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._service.StopAutomaticForeground();
_update_logo();
 };
return "";
}
/**
 * The note is empty when notiz.ldl is missing. The colour is parsed as a double and cast to int,
 * so "-1" becomes -1, the value of Colors.White. Text that is not a number throws
 * NumberFormatException, which passes up through _refreshclock.
 */
public static String _updatetexts() throws Exception{
String _notiz = "";
String _value = "";
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"notiz.ldl")) { 
_notiz = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"notiz.ldl");
 };
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"FontColor.ldl")) { 
_value = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"FontColor.ldl");
_fontcolor = (int) (Double.parseDouble(_value));
 }else {
_fontcolor = anywheresoftware.b4a.keywords.Common.Colors.White;
 };
// These formats are global DateTime settings. The time format changes to ss below, so any caller
// that needs HH:mm must set it again.
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm");
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd.MM.yyyy");
// Day numbers run from 1 for Sunday to 7 for Saturday. Any other value falls to default and leaves
// the prefix empty.
_dayofweek = anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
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
_widgetviews.SetText(processBA,"todo",BA.ObjectToCharSequence(_notiz));
// The weekday prefix is joined to the dd.MM.yyyy date, for example Dienstag, followed by the day,
// month and year.
_widgetviews.SetText(processBA,"Datum",BA.ObjectToCharSequence(_dayname+anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())));
// the seconds alternate between two labels on even and odd seconds
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("ss");
// The ss text is parsed as a number. At second 08, 8 % 2 is 0, so seconds shows 08 and seconds2 is
// blanked. At 07 the two labels swap.
if (Double.parseDouble(anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))%2<1) { 
_widgetviews.SetText(processBA,"seconds",BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())));
_widgetviews.SetText(processBA,"seconds2",BA.ObjectToCharSequence(""));
 }else {
_widgetviews.SetText(processBA,"seconds",BA.ObjectToCharSequence(""));
_widgetviews.SetText(processBA,"seconds2",BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())));
 };
// Only the text views take the stored colour. The digits come from coloured image files instead.
_widgetviews.SetTextColor(processBA,"Datum",_fontcolor);
_widgetviews.SetTextColor(processBA,"todo",_fontcolor);
_widgetviews.SetTextColor(processBA,"seconds",_fontcolor);
_widgetviews.SetTextColor(processBA,"seconds2",_fontcolor);
// Since _updateflag is "JA" whenever update.ldl is missing, the logo is reloaded on every
// one-second refresh unless that file holds another value.
if ((_updateflag).equals("JA")) { 
_update_logo();};
return "";
}
public static String _timer1_tick() throws Exception{
_refreshclock();
return "";
}
public static String _todo_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"Notiz");
return "";
}
/**
 * Loads logo2.jpg from internal storage. If loading fails, it falls back to the bundled logo2.png
 * asset.
 */
public static String _update_logo() throws Exception{
try {
_widgetviews.SetImage(processBA,"ImageView5",(Object)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"logo2.jpg").getObject()));
 } 
       catch (Exception e) {
			processBA.setLastException(e);
_widgetviews.SetImage(processBA,"ImageView5",(Object)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logo2.png").getObject()));
 };
return "";
}
/**
 * The refresh path shared by the timer, update requests and clicks. A stored colour other than
 * black, white or yellow matches none of the three checks, so no digit images are set in that
 * pass. Without FontColor.ldl, the white set is used.
 */
public static String _refreshclock() throws Exception{
int _fontvalue = 0;
// the logo is refreshed unless update.ldl says otherwise
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"update.ldl")) { 
_updateflag = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"update.ldl");
 }else {
_updateflag = "JA";
 };
// the stored font colour selects the set of digit images
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"FontColor.ldl")) { 
_fontvalue = (int) (Double.parseDouble(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"FontColor.ldl")));
if (_fontvalue==anywheresoftware.b4a.keywords.Common.Colors.Black) { 
_new_clock_black();
 };
if (_fontvalue==anywheresoftware.b4a.keywords.Common.Colors.White) { 
_new_clock();
 };
if (_fontvalue==anywheresoftware.b4a.keywords.Common.Colors.Yellow) { 
_new_clock_yellow();
 };
 }else {
_new_clock();
 };
_updatetexts();
// Called last so that every image and text change from this pass reaches the widget in one push.
_widgetviews.UpdateWidget(processBA);
return "";
}
}
