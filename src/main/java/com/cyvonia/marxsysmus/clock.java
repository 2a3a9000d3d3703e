/*
 * Runs an Android home-screen widget that shows the time as per-digit images, a weekday-and-date
 * line, a seconds field that alternates between two views, and a logo image. Static fields hold
 * the state, and the static event subs share it through processBA. The one-second Timer1 is
 * created in _process_globals and started in _service_create. Each tick goes through _refresh,
 * which reads settings files from internal storage, picks a digit image set, calls _updatedisplay
 * and then pushes all changes with UpdateWidget. The click handlers launch other apps or the Main
 * activity. _rv_disabled turns the timer off, and _service_destroy checks that to decide whether
 * to restart.
 */
package com.cyvonia.marxsysmus;

import android.app.Service;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.RemoteViewsWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

/**
 * Android Service hosting the widget. Its state is static so that the static event subs, raised by
 * name through processBA, can reach it without holding an instance.
 */
public class clock extends Service {
    /**
     * Set in onCreate and cleared in onDestroy. _service_start reaches the ServiceHelper through
     * it, so it must be non-null while start events run.
     */
    static clock mostCurrent;
	/**
	 * Created only on the first onCreate in the process. Being static, it stays the same object
	 * across later service restarts in that process.
	 */
	public static BA processBA;
     /**
      * Holds only the empty wrapper from _process_globals until _service_create replaces it with
      * views bound to the clock layout.
      */
     public static RemoteViewsWrapper _widgetviews = null;
    public static String _dayname = "";
public static int _dayofweek = 0;
public static int _fontcolor = 0;
/**
 * Twelve slots: 0 to 9 are digit images, and 10 and 11 hold the blank and dots images. Whichever
 * colour method ran last decides which file set is in here.
 */
public static String[] _imagenames = null;
public static anywheresoftware.b4a.objects.Timer _timer1 = null;
/**
 * Filled by _refresh from update.ldl. The value "JA" makes _updatedisplay reload the logo on every
 * refresh.
 */
public static String _updateflag = "";
public anywheresoftware.b4a.keywords.Common __c = null;
public main _main = null;
public clock_inkl_termine _clock_inkl_termine = null;
public notiz _notiz = null;
public logo_bearbeiten _logo_bearbeiten = null;
public clock2 _clock2 = null;
public clock3 _clock3 = null;
private ServiceHelper _service;
	public static Class<?> getObject() {
		return clock.class;
	}
@Override
	public void onCreate() {
		super.onCreate();
        mostCurrent = this;
        if (processBA == null) {
		    processBA = new BA(this, null, null, "com.cyvonia.marxsysmus", "com.cyvonia.marxsysmus.clock");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
            try {
                // Runs main.initializeProcessGlobals through reflection before any event is
                // raised. Any failure is rethrown as a RuntimeException, so the service never runs
                // with its statics uninitialized.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
				throw new RuntimeException(e);
			}
            // Builds the map from event name to method that raiseEvent and handleStart look up,
            // for example htSubs.get("service_start").
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.cyvonia.marxsysmus.clock", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // When this returns false, service_create is not raised here. The runnable queued in
        // onStartCommand raises it instead, just before the first start event.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, true)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (clock) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
	}
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		// The legacy start callback forwards to onStartCommand, so both entry points take the same
		// path.
		onStartCommand(intent, 0, 0);
	}
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// If the helper accepts the start, handleStart runs through the first runnable. Otherwise
    	// the queued runnable first raises service_create, then handles the start, then clears the
    	// wait.
    	if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (clock) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// With START_NOT_STICKY the system does not recreate the service on its own after killing
		// it.
		return START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
       super.onTaskRemoved(rootIntent);
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (clock) Start **");
    	// Raises service_start only if such a sub was loaded. If the sub takes a parameter, the
    	// raw intent is wrapped first, which is the case for _service_start here.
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
        BA.LogInfo("** Service (clock) Destroy **");
		// Raised before service and mostCurrent are cleared, so _service_destroy can still call
		// StartService through processBA.
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}


/**
 * Receiver that turns each broadcast into a start of this service. A non-null original intent
 * travels inside the "b4a_internal_intent" extra.
 */
public static class clock_BR extends android.content.BroadcastReceiver {

    @Override
    public void onReceive(android.content.Context context, android.content.Intent intent) {
        BA.LogInfo("** Receiver (clock) OnReceive **");
        android.content.Intent in = new android.content.Intent(context, clock.class);
        if (intent != null)
        in.putExtra("b4a_internal_intent", intent);
        ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, false, BA.class);
    }
}
	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Returning null means the service cannot be bound; it works only through start commands.
		return null;
	}public static String  _clock_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _intw = null;
anywheresoftware.b4a.phone.PackageManagerWrapper _pm = null;
String _app = "";
_intw = new anywheresoftware.b4a.objects.IntentWrapper();
_pm = new anywheresoftware.b4a.phone.PackageManagerWrapper();
// the package of the app to open is stored in ClockAPP.ldl
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"ClockAPP.ldl")) { 
_app = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"ClockAPP.ldl");
try { 
_intw = _pm.GetApplicationIntent(_app);
// An uninitialized intent is taken to mean the package cannot be launched.
if (_intw.IsInitialized()) {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,_intw.getObject());
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("APP nicht installiert!"),anywheresoftware.b4a.keywords.Common.True);
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("21769483",anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),0);
 };
 };
return "";
}
/**
 * Same flow as _clock_click, but for the fixed calendar package instead of a stored one.
 */
public static String  _datum_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _intw = null;
anywheresoftware.b4a.phone.PackageManagerWrapper _pm = null;
_intw = new anywheresoftware.b4a.objects.IntentWrapper();
_pm = new anywheresoftware.b4a.phone.PackageManagerWrapper();
try { 
_intw = _pm.GetApplicationIntent("com.android.calendar");
if (_intw.IsInitialized()) {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,_intw.getObject());
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("APP nicht installiert!"),anywheresoftware.b4a.keywords.Common.True);
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("21900553",anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),0);
 };
return "";
}
/**
 * Opens the Main activity, deletes 100.ldl if present, then refreshes the widget. A failed delete
 * only shows a toast, and the refresh still runs afterwards.
 */
public static String  _imageview5_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"Main");
try { 
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"100.ldl")) { 
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"100.ldl");
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("somethig went wrong!"),anywheresoftware.b4a.keywords.Common.False);
 };
_refresh();
return "";
}
/**
 * Loads the white digit file names and draws HH:MM across ImageView1 to ImageView4. For 09:47,
 * ImageView4 gets "7.png", ImageView3 "4.png", ImageView2 "9.png" and ImageView1 "0.png", so a
 * leading zero appears. Hour tens fall in 0..2 and minute tens in 0..5, so only slots 0 to 9 are
 * indexed.
 */
public static String  _new_clock() throws Exception{
int _hours = 0;
int _mins = 0;
int _ones = 0;
int _tens = 0;
_imagenames[(int) (0)] = "0.png";
_imagenames[(int) (1)] = "1.png";
_imagenames[(int) (2)] = "2.png";
_imagenames[(int) (3)] = "3.png";
_imagenames[(int) (4)] = "4.png";
_imagenames[(int) (5)] = "5.png";
_imagenames[(int) (6)] = "6.png";
_imagenames[(int) (7)] = "7.png";
_imagenames[(int) (8)] = "8.png";
_imagenames[(int) (9)] = "9.png";
_imagenames[(int) (10)] = "NOTHING.png";
_imagenames[(int) (11)] = "DOTS.png";
_hours = anywheresoftware.b4a.keywords.Common.DateTime.GetHour(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_mins = anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
// minute digits
_ones = _mins%10;
// Division as a double, then a cast, truncates toward zero. For 47 that gives 4.7 and then 4, the
// same as integer division for non-negative minutes.
_tens = (int) (_mins/(double)10);
_widgetviews.SetImage(processBA,"ImageView4",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_imagenames[_ones]).getObject()));
_widgetviews.SetImage(processBA,"ImageView3",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_imagenames[_tens]).getObject()));
// hour digits
_ones = _hours%10;
_tens = (int) (_hours/(double)10);
_widgetviews.SetImage(processBA,"ImageView2",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_imagenames[_ones]).getObject()));
if (_tens>=0) { 
_widgetviews.SetImage(processBA,"ImageView1",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_imagenames[_tens]).getObject()));
 }else {
_widgetviews.SetImage(processBA,"ImageView1",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_imagenames[(int) (0)]).getObject()));
 };
return "";
}
/**
 * Same digit layout and arithmetic as _new_clock, using the "b"-prefixed image files.
 */
public static String  _new_clock_black() throws Exception{
int _hours = 0;
int _mins = 0;
int _ones = 0;
int _tens = 0;
_imagenames[(int) (0)] = "b0.png";
_imagenames[(int) (1)] = "b1.png";
_imagenames[(int) (2)] = "b2.png";
_imagenames[(int) (3)] = "b3.png";
_imagenames[(int) (4)] = "b4.png";
_imagenames[(int) (5)] = "b5.png";
_imagenames[(int) (6)] = "b6.png";
_imagenames[(int) (7)] = "b7.png";
_imagenames[(int) (8)] = "b8.png";
_imagenames[(int) (9)] = "b9.png";
_imagenames[(int) (10)] = "bNOTHING.png";
_imagenames[(int) (11)] = "bDOTS.png";
_hours = anywheresoftware.b4a.keywords.Common.DateTime.GetHour(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_mins = anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
// minute digits
_ones = _mins%10;
_tens = (int) (_mins/(double)10);
_widgetviews.SetImage(processBA,"ImageView4",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_imagenames[_ones]).getObject()));
_widgetviews.SetImage(processBA,"ImageView3",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_imagenames[_tens]).getObject()));
// hour digits
_ones = _hours%10;
_tens = (int) (_hours/(double)10);
_widgetviews.SetImage(processBA,"ImageView2",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_imagenames[_ones]).getObject()));
if (_tens>=0) { 
_widgetviews.SetImage(processBA,"ImageView1",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_imagenames[_tens]).getObject()));
 }else {
_widgetviews.SetImage(processBA,"ImageView1",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_imagenames[(int) (0)]).getObject()));
 };
return "";
}
/**
 * Same digit layout and arithmetic as _new_clock, using the "y"-prefixed image files.
 */
public static String  _new_clock_yellow() throws Exception{
int _hours = 0;
int _mins = 0;
int _ones = 0;
int _tens = 0;
_imagenames[(int) (0)] = "y0.png";
_imagenames[(int) (1)] = "y1.png";
_imagenames[(int) (2)] = "y2.png";
_imagenames[(int) (3)] = "y3.png";
_imagenames[(int) (4)] = "y4.png";
_imagenames[(int) (5)] = "y5.png";
_imagenames[(int) (6)] = "y6.png";
_imagenames[(int) (7)] = "y7.png";
_imagenames[(int) (8)] = "y8.png";
_imagenames[(int) (9)] = "y9.png";
_imagenames[(int) (10)] = "yNOTHING.png";
_imagenames[(int) (11)] = "yDOTS.png";
_hours = anywheresoftware.b4a.keywords.Common.DateTime.GetHour(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_mins = anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
// minute digits
_ones = _mins%10;
_tens = (int) (_mins/(double)10);
_widgetviews.SetImage(processBA,"ImageView4",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_imagenames[_ones]).getObject()));
_widgetviews.SetImage(processBA,"ImageView3",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_imagenames[_tens]).getObject()));
// hour digits
_ones = _hours%10;
_tens = (int) (_hours/(double)10);
_widgetviews.SetImage(processBA,"ImageView2",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_imagenames[_ones]).getObject()));
if (_tens>=0) { 
_widgetviews.SetImage(processBA,"ImageView1",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_imagenames[_tens]).getObject()));
 }else {
_widgetviews.SetImage(processBA,"ImageView1",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_imagenames[(int) (0)]).getObject()));
 };
return "";
}
public static String  _panel1_click() throws Exception{
_refresh();
return "";
}
/**
 * Resets every static to its start value. The name array gets 12 empty strings until a colour
 * method fills it, and the timer exists but has no interval until _service_create initializes it.
 */
public static String  _process_globals() throws Exception{
_widgetviews = new anywheresoftware.b4a.objects.RemoteViewsWrapper();
_dayname = "";
_dayofweek = 0;
_fontcolor = 0;
_imagenames = new String[(int) (12)];
java.util.Arrays.fill(_imagenames,"");
_timer1 = new anywheresoftware.b4a.objects.Timer();
_updateflag = "";
return "";
}
/**
 * Disabling the timer before stopping matters: _service_destroy sees it off and does not start the
 * service again.
 */
public static String  _rv_disabled() throws Exception{
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.StopService(processBA,"");
return "";
}
public static String  _rv_requestupdate() throws Exception{
_refresh();
return "";
}
/**
 * The "rv" event prefix routes widget events to the _rv_ subs. The timer is set to 1000 ms, so
 * _timer1_tick, and with it _refresh, runs about once a second.
 */
public static String  _service_create() throws Exception{
_widgetviews = RemoteViewsWrapper.createRemoteViews(processBA, R.layout.clock_layout, "marxsysmus_clock", "rv");
_timer1.Initialize(processBA,"Timer1",1000);
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// copy the default logos from the assets on first start
if (!anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"logo.jpg")) { 
// Copies the asset bytes under a .jpg name, and only when the target is missing, so a logo already
// in internal storage is kept. _update_logo loads it by that name.
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logo.png",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"logo.jpg");
 };
if (!anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"logo2.jpg")) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logo2.png",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"logo2.jpg");
 };
_refresh();
return "";
}
public static String  _service_destroy() throws Exception{
// Restart the service when it is destroyed, unless the widget is gone: rv_disabled switched the
// timer off then.
if (_timer1.getEnabled()) { 
anywheresoftware.b4a.keywords.Common.StartService(processBA,"");
 };
return "";
}
/**
 * When HandleWidgetEvents reports False, the start was not consumed as a widget event. The service
 * then leaves automatic foreground mode and redraws the logo.
 */
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
if (_widgetviews.HandleWidgetEvents(processBA,_startingintent.getObject())==anywheresoftware.b4a.keywords.Common.False) {
mostCurrent._service.StopAutomaticForeground();
_update_logo();
 };
return "";
}
/**
 * Sets the weekday-and-date text and the seconds text, coloured by FontColor.ldl or white when
 * that file is missing. GetDayOfWeek runs from 1 for Sunday to 7 for Saturday. For example, 4
 * gives "Mittwoch, " followed by the date as dd.MM.yyyy, and any other value gives no prefix.
 */
public static String  _updatedisplay() throws Exception{
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"FontColor.ldl")) { 
// The file must hold a number. Text that cannot be parsed throws a NumberFormatException, which
// leaves this method without updating the widget.
_fontcolor = (int)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"FontColor.ldl")));
 }else {
_fontcolor = anywheresoftware.b4a.keywords.Common.Colors.White;
 };
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm");
// DateTime formats apply process-wide, which is why each needed format is set again before use.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd.MM.yyyy");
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
_widgetviews.SetText(processBA,"Datum",BA.ObjectToCharSequence(_dayname+(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))));
_widgetviews.SetTextColor(processBA,"Datum",_fontcolor);
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("ss");
// the seconds switch between two views on even and odd seconds
if (Double.parseDouble(anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))%2<1) { 
_widgetviews.SetText(processBA,"seconds",BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())));
_widgetviews.SetText(processBA,"seconds2",BA.ObjectToCharSequence(""));
 }else {
_widgetviews.SetText(processBA,"seconds",BA.ObjectToCharSequence(""));
_widgetviews.SetText(processBA,"seconds2",BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())));
 };
_widgetviews.SetTextColor(processBA,"Datum",_fontcolor);
_widgetviews.SetTextColor(processBA,"seconds",_fontcolor);
_widgetviews.SetTextColor(processBA,"seconds2",_fontcolor);
// Any content of update.ldl other than "JA" skips this, leaving the logo to be set by
// _service_start.
if ((_updateflag).equals("JA")) { 
_update_logo();
 };
return "";
}
/**
 * Fires every 1000 ms while enabled and redraws the whole widget each time.
 */
public static String  _timer1_tick() throws Exception{
_refresh();
return "";
}
/**
 * Tries the logo from internal storage first. On any exception it falls back to logo.png from the
 * assets.
 */
public static String  _update_logo() throws Exception{
try { 
_widgetviews.SetImage(processBA,"ImageView5",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"logo.jpg").getObject()));
 } 
       catch (Exception e) {
			processBA.setLastException(e);
_widgetviews.SetImage(processBA,"ImageView5",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logo.png").getObject()));
 };
return "";
}
/**
 * Reads the settings, draws the digits, then the text, and pushes everything with a single
 * UpdateWidget at the end. If the stored colour matches none of black, white or yellow, no digit
 * method runs, so the digit images are not set during that refresh.
 */
public static String  _refresh() throws Exception{
int _font = 0;
// A missing update.ldl counts as "JA", so the logo is reloaded on every refresh.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"update.ldl")) { 
_updateflag = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"update.ldl");
 }else {
_updateflag = "JA";
 };
// the digit images are chosen by the stored font color
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"FontColor.ldl")) { 
_font = (int)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"FontColor.ldl")));
if (_font==anywheresoftware.b4a.keywords.Common.Colors.Black) { 
_new_clock_black();
 };
if (_font==anywheresoftware.b4a.keywords.Common.Colors.White) { 
_new_clock();
 };
if (_font==anywheresoftware.b4a.keywords.Common.Colors.Yellow) { 
_new_clock_yellow();
 };
 }else {
_new_clock();
 };
_updatedisplay();
_widgetviews.UpdateWidget(processBA);
return "";
}
}
