/*
 * Keeps a home-screen clock widget current from an Android service. On first creation it sets up
 * the shared processBA, builds the remote views and starts a one-second timer. Each tick re-reads
 * settings files from internal storage, picks a digit image set by the saved font colour, draws
 * hours and minutes as four images and the date and seconds as text, then pushes everything in one
 * update. Widget clicks and service lifecycle calls reach the underscore-prefixed static handlers
 * as events raised through processBA, and those handlers share the static fields. _zahlen and
 * _refreshtimer are created only in _process_globals, so that must run before any other handler.
 */
package com.cyvonia.marxsysmus;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class clock2 extends  android.app.Service{
	/**
	 * Forwards every broadcast it receives to the clock2 service, nesting the original intent
	 * under "b4a_internal_intent" so the start handling can see what triggered it.
	 */
	public static class clock2_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
            BA.LogInfo("** Receiver (clock2) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, clock2.class);
			// A null intent is simply not attached; the service is still started.
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
            ServiceHelper.StarterHelper.startServiceFromReceiver
                (context, in, false, BA.class);
		}

	}
    /**
     * Set in onCreate and cleared in onDestroy; _service_start reaches the ServiceHelper through
     * it, so it is usable only between those two calls.
     */
    static clock2 mostCurrent;
	/**
	 * Static and shared by every service instance; it is built once per process, which is why
	 * onCreate tests it for null.
	 */
	public static BA processBA;
    private ServiceHelper _service;
     public static Class<?> getObject() {
		return clock2.class;
	}

	@Override
	public void onCreate() {
		super.onCreate();
        mostCurrent = this;
		// Only the first creation in a process builds processBA and loads globals; later
		// re-creations reuse it and just rebind the service and helper below.
		if (processBA == null) {
			processBA = new BA(this, null, null, "com.cyvonia.marxsysmus", "com.cyvonia.marxsysmus.clock2");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
			try {
                // Runs main's initializeProcessGlobals by reflection; any failure is rethrown
                // unchecked, so service creation aborts instead of running with uninitialized
                // globals.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
            // Builds the table of handler methods that raiseEvent and the htSubs lookup in
            // handleStart depend on.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.cyvonia.marxsysmus.clock2", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // When this returns false, service_create is not raised here; onStartCommand then queues
        // it together with the first start so creation still precedes service_start.
        if (!ServiceHelper.StarterHelper.startFromServiceCreate(processBA, true)) {
			
		} else {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (clock2) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
        
	}
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		// The legacy start callback is routed through onStartCommand with zero flags and start id.
		onStartCommand(intent, 0, 0);
	}
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// If StarterHelper takes the runnable, it decides when handleStart runs; otherwise the
    	// deferred create event and the start are queued to run together, in that order, once the
    	// layout wait ends.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
        {
        		
        }
        else {
            ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
                public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (clock2) Create **");
                    processBA.raiseEvent(null, "service_create");
                    handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
                }
            });
        }
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
        // The system does not recreate the service after killing it; staying alive instead relies
        // on _service_destroy restarting it.
        return android.app.Service.START_NOT_STICKY;
    }
    @Override
	public void onTaskRemoved(android.content.Intent rootIntent) {
         super.onTaskRemoved(rootIntent);
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (clock2) Start **");
    	// Looks up the service_start handler; when none exists nothing is raised, and the
    	// parameter count decides whether the start intent is wrapped and passed along.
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
        BA.LogInfo("** Service (clock2) Destroy **");
    	// The destroy event is raised while processBA.service is still set, so _service_destroy
    	// can still issue StartService.
    	processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Binding is not supported; clients can only start the service.
		return null;
	}

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Built in _service_create; SetImage and SetText calls only change this copy, and nothing reaches
 * the screen until UpdateWidget runs.
 */
public static anywheresoftware.b4a.objects.RemoteViewsWrapper _widgetviews = null;
public static String _dayname = "";
public static int _dayofweek = 0;
public static int _fontfarbe = 0;
/**
 * Twelve asset names indexed by digit value: slots 0 to 9 hold the digit images, 10 and 11 the
 * blank and dots images of the current colour set.
 */
public static String[] _zahlen = null;
/**
 * Fires every 1000 ms; its enabled state also tells _service_destroy whether to restart the
 * service.
 */
public static anywheresoftware.b4a.objects.Timer _refreshtimer = null;
/**
 * Text read from update.ldl; only the exact value "JA" makes each display update reload the logo.
 */
public static String _updateflag = "";
public com.cyvonia.marxsysmus.main _main = null;
public com.cyvonia.marxsysmus.clock _clock = null;
public com.cyvonia.marxsysmus.clock_inkl_termine _clock_inkl_termine = null;
public com.cyvonia.marxsysmus.notiz _notiz = null;
public com.cyvonia.marxsysmus.logo_bearbeiten _logo_bearbeiten = null;
public com.cyvonia.marxsysmus.clock3 _clock3 = null;
/**
 * Does nothing when ClockAPP.ldl is missing; otherwise it opens the launch intent of the package
 * name stored there.
 */
public static String  _clock_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _intw = null;
anywheresoftware.b4a.phone.PackageManagerWrapper _pm = null;
String _app = "";
_intw = new anywheresoftware.b4a.objects.IntentWrapper();
_pm = new anywheresoftware.b4a.phone.PackageManagerWrapper();
// The package to launch is stored in ClockAPP.ldl
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"ClockAPP.ldl")) { 
_app = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"ClockAPP.ldl");
try { 
_intw = _pm.GetApplicationIntent(_app);
// An uninitialized wrapper means no launch intent was found for that package, which is reported to
// the user by toast.
if (_intw.IsInitialized()) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,_intw.getObject());
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("APP nicht installiert!"),anywheresoftware.b4a.keywords.Common.True);
 };
 } 
       catch (Exception e) {
			// Lookup or launch failures are recorded on processBA and only logged with their
			// message, so the click never throws.
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("25701643",anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),0);
 };
 };
return "";
}
/**
 * Same launch pattern as _clock_click, but always for the fixed calendar package.
 */
public static String  _datum_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _icalendar = null;
anywheresoftware.b4a.phone.PackageManagerWrapper _pm = null;
_icalendar = new anywheresoftware.b4a.objects.IntentWrapper();
_pm = new anywheresoftware.b4a.phone.PackageManagerWrapper();
try { 
_icalendar = _pm.GetApplicationIntent("com.android.calendar");
if (_icalendar.IsInitialized()) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,_icalendar.getObject());
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("APP nicht installiert!"),anywheresoftware.b4a.keywords.Common.True);
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("25832713",anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),0);
 };
return "";
}
/**
 * Opens Main, writes "true" to 100.ldl and then redraws the widget at once; a failed write is
 * logged and the redraw still happens.
 */
public static String  _imageview5_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"Main");
try { 
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"100.ldl","true");
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("25767179",anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),0);
 };
_refreshwidget();
return "";
}
/**
 * Splits the time into four digits and loads each digit's image from the assets into ImageView1 to
 * ImageView4. For 14:07 the minutes give 7 % 10 = 7 and 7 / 10 = 0, the hours 14 % 10 = 4 and 14 /
 * 10 = 1, so the views show 1, 4, 0, 7.
 */
public static String  _new_clock() throws Exception{
int _stunde = 0;
int _minute = 0;
int _minute_rest = 0;
int _minute_zahl = 0;
int _stunde_rest = 0;
int _stunde_zahl = 0;
_zahlen[(int) (0)] = "0.png";
_zahlen[(int) (1)] = "1.png";
_zahlen[(int) (2)] = "2.png";
_zahlen[(int) (3)] = "3.png";
_zahlen[(int) (4)] = "4.png";
_zahlen[(int) (5)] = "5.png";
_zahlen[(int) (6)] = "6.png";
_zahlen[(int) (7)] = "7.png";
_zahlen[(int) (8)] = "8.png";
_zahlen[(int) (9)] = "9.png";
_zahlen[(int) (10)] = "NOTHING.png";
_zahlen[(int) (11)] = "DOTS.png";
_stunde = anywheresoftware.b4a.keywords.Common.DateTime.GetHour(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_minute = anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_minute_rest = _minute%10;
_widgetviews.SetImage(processBA,"ImageView4",(Object)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_zahlen[_minute_rest]).getObject()));
// The double division and int cast truncate, giving the tens digit: 0 to 5 for minutes.
_minute_zahl = (int) (_minute/(double)10);
_widgetviews.SetImage(processBA,"ImageView3",(Object)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_zahlen[_minute_zahl]).getObject()));
_stunde_rest = _stunde%10;
// Hours run 0 to 23, so the tens digit is 0, 1 or 2.
_stunde_zahl = (int) (_stunde/(double)10);
_widgetviews.SetImage(processBA,"ImageView2",(Object)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_zahlen[_stunde_rest]).getObject()));
if (_stunde_zahl>=0) { 
_widgetviews.SetImage(processBA,"ImageView1",(Object)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_zahlen[_stunde_zahl]).getObject()));
 }else {
_widgetviews.SetImage(processBA,"ImageView1",(Object)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_zahlen[0]).getObject()));
 };
return "";
}
/**
 * Identical digit logic to _new_clock, drawing from the asset set prefixed with "b".
 */
public static String  _new_clock_black() throws Exception{
int _stunde = 0;
int _minute = 0;
int _minute_rest = 0;
int _minute_zahl = 0;
int _stunde_rest = 0;
int _stunde_zahl = 0;
_zahlen[(int) (0)] = "b0.png";
_zahlen[(int) (1)] = "b1.png";
_zahlen[(int) (2)] = "b2.png";
_zahlen[(int) (3)] = "b3.png";
_zahlen[(int) (4)] = "b4.png";
_zahlen[(int) (5)] = "b5.png";
_zahlen[(int) (6)] = "b6.png";
_zahlen[(int) (7)] = "b7.png";
_zahlen[(int) (8)] = "b8.png";
_zahlen[(int) (9)] = "b9.png";
_zahlen[(int) (10)] = "bNOTHING.png";
_zahlen[(int) (11)] = "bDOTS.png";
_stunde = anywheresoftware.b4a.keywords.Common.DateTime.GetHour(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_minute = anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_minute_rest = _minute%10;
_widgetviews.SetImage(processBA,"ImageView4",(Object)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_zahlen[_minute_rest]).getObject()));
_minute_zahl = (int) (_minute/(double)10);
_widgetviews.SetImage(processBA,"ImageView3",(Object)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_zahlen[_minute_zahl]).getObject()));
_stunde_rest = _stunde%10;
_stunde_zahl = (int) (_stunde/(double)10);
_widgetviews.SetImage(processBA,"ImageView2",(Object)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_zahlen[_stunde_rest]).getObject()));
if (_stunde_zahl>=0) { 
_widgetviews.SetImage(processBA,"ImageView1",(Object)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_zahlen[_stunde_zahl]).getObject()));
 }else {
_widgetviews.SetImage(processBA,"ImageView1",(Object)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_zahlen[0]).getObject()));
 };
return "";
}
/**
 * Identical digit logic to _new_clock, drawing from the asset set prefixed with "y".
 */
public static String  _new_clock_yellow() throws Exception{
int _stunde = 0;
int _minute = 0;
int _minute_rest = 0;
int _minute_zahl = 0;
int _stunde_rest = 0;
int _stunde_zahl = 0;
_zahlen[(int) (0)] = "y0.png";
_zahlen[(int) (1)] = "y1.png";
_zahlen[(int) (2)] = "y2.png";
_zahlen[(int) (3)] = "y3.png";
_zahlen[(int) (4)] = "y4.png";
_zahlen[(int) (5)] = "y5.png";
_zahlen[(int) (6)] = "y6.png";
_zahlen[(int) (7)] = "y7.png";
_zahlen[(int) (8)] = "y8.png";
_zahlen[(int) (9)] = "y9.png";
_zahlen[(int) (10)] = "yNOTHING.png";
_zahlen[(int) (11)] = "yDOTS.png";
_stunde = anywheresoftware.b4a.keywords.Common.DateTime.GetHour(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_minute = anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_minute_rest = _minute%10;
_widgetviews.SetImage(processBA,"ImageView4",(Object)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_zahlen[_minute_rest]).getObject()));
_minute_zahl = (int) (_minute/(double)10);
_widgetviews.SetImage(processBA,"ImageView3",(Object)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_zahlen[_minute_zahl]).getObject()));
_stunde_rest = _stunde%10;
_stunde_zahl = (int) (_stunde/(double)10);
_widgetviews.SetImage(processBA,"ImageView2",(Object)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_zahlen[_stunde_rest]).getObject()));
if (_stunde_zahl>=0) { 
_widgetviews.SetImage(processBA,"ImageView1",(Object)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_zahlen[_stunde_zahl]).getObject()));
 }else {
_widgetviews.SetImage(processBA,"ImageView1",(Object)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_zahlen[0]).getObject()));
 };
return "";
}
/**
 * Lets a tap redraw the widget at once instead of waiting for the next timer tick.
 */
public static String  _panel1_click() throws Exception{
_refreshwidget();
return "";
}
public static String  _process_globals() throws Exception{
_widgetviews = new anywheresoftware.b4a.objects.RemoteViewsWrapper();
_dayname = "";
_dayofweek = 0;
_fontfarbe = 0;
// Starts as twelve empty names; a _new_clock variant must fill it before any digit image is
// loaded.
_zahlen = new String[(int) (12)];
java.util.Arrays.fill(_zahlen,"");
_refreshtimer = new anywheresoftware.b4a.objects.Timer();
_updateflag = "";
return "";
}
public static String  _rv_disabled() throws Exception{
// The empty name refers to this service. The timer is switched off first, so service_destroy
// leaves the service stopped.
_refreshtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.StopService(processBA,"");
return "";
}
/**
 * The "rv" prefix given to createRemoteViews routes the widget's update requests here, and the
 * removal event to _rv_disabled.
 */
public static String  _rv_requestupdate() throws Exception{
_refreshwidget();
return "";
}
public static String  _service_create() throws Exception{
// The last argument "rv" is the event prefix for widget events.
_widgetviews = anywheresoftware.b4a.objects.RemoteViewsWrapper.createRemoteViews(processBA,R.layout.clock2_layout,"Marxsysmus_Clock2","rv");
// "Timer1" is the event name, so each tick raises _timer1_tick once per second.
_refreshtimer.Initialize(processBA,"Timer1",1000);
_refreshtimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// Copy the default logos from the assets on first start
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"logo.jpg")==anywheresoftware.b4a.keywords.Common.False) { 
// The PNG assets are stored under .jpg names and copied only when missing, so a logo already saved
// in internal storage is kept.
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logo.png",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"logo.jpg");
 };
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"logo2.jpg")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logo2.png",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"logo2.jpg");
 };
_refreshwidget();
return "";
}
public static String  _service_destroy() throws Exception{
// Restart the service when it is destroyed, unless the widget is gone: rv_disabled switched the
// timer off then.
if (_refreshtimer.getEnabled()) { 
anywheresoftware.b4a.keywords.Common.StartService(processBA,"");
 };
return "";
}
/**
 * Widget events in the intent are dispatched to the rv_ handlers; for any other start the
 * automatic foreground mode is stopped and the logo reloaded.
 */
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
if (_widgetviews.HandleWidgetEvents(processBA,_startingintent.getObject())==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._service.StopAutomaticForeground();
_update_logo();
 };
return "";
}
/**
 * Writes date, seconds and text colours into the remote views; it does not push them, which is
 * left to _refreshwidget.
 */
public static String  _updatedisplay() throws Exception{
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"FontColor.ldl")) { 
// FontColor.ldl holds the colour as numeric text; a value that does not parse throws out of this
// method.
_fontfarbe = (int)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"FontColor.ldl")));
 }else {
_fontfarbe = anywheresoftware.b4a.keywords.Common.Colors.White;
 };
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm");
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd.MM.yyyy");
// Day of week runs from 1 for Sunday to 7 for Saturday; any other value leaves the name empty.
_dayofweek = anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
switch (_dayofweek) {
default: {
_dayname = "";
 break; }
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
}
;
// The label shows the day-name prefix followed by day.month.year in the format set above.
_widgetviews.SetText(processBA,"Datum",BA.ObjectToCharSequence(_dayname+anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())));
// Switches the shared time format to seconds only; the next call sets "HH:mm" again at its start.
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("ss");
// Seconds alternate between two labels on even and odd values
if ((Double.parseDouble(anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))%2) < 1) { 
_widgetviews.SetText(processBA,"seconds",BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())));
_widgetviews.SetText(processBA,"seconds2",BA.ObjectToCharSequence(""));
 }else {
_widgetviews.SetText(processBA,"seconds",BA.ObjectToCharSequence(""));
_widgetviews.SetText(processBA,"seconds2",BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())));
 };
_widgetviews.SetTextColor(processBA,"Datum",_fontfarbe);
_widgetviews.SetTextColor(processBA,"seconds",_fontfarbe);
_widgetviews.SetTextColor(processBA,"seconds2",_fontfarbe);
// The comparison is case-sensitive; any other text in update.ldl skips the logo reload here.
if ((_updateflag).equals("JA")) { 
_update_logo();
 };
return "";
}
public static String  _timer1_tick() throws Exception{
_refreshwidget();
return "";
}
public static String  _update_logo() throws Exception{
// Loads the saved logo2.jpg; if that throws, the logo2.png bundled in the assets is shown instead.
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
 * Runs on every tick and click: it reads the update flag, redraws the digits, writes the text and
 * pushes one combined update.
 */
public static String  _refreshwidget() throws Exception{
int _fontvalue = 0;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"update.ldl")) { 
_updateflag = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"update.ldl");
 }else {
// Without update.ldl the flag defaults to "JA", so the logo is reloaded on every refresh.
_updateflag = "JA";
 };
// The digit image set follows the saved font colour
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"FontColor.ldl")) { 
// A stored colour other than black, white or yellow calls no digit method, so the images from the
// last draw stay on screen.
_fontvalue = (int)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"FontColor.ldl")));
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
_updatedisplay();
// Only this call sends the accumulated image and text changes to the widget.
_widgetviews.UpdateWidget(processBA);
return "";
}
}
