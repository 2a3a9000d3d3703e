package com.cyvonia.marxsysmus;

/** The launcher screen. Every widget service calls initializeProcessGlobals when it first starts. */
public class main extends android.app.Activity {
    static boolean processGlobalsRun = false;

    /** Runs each module's _process_globals once per process, so a second start keeps the running globals. */
    public static void initializeProcessGlobals() {
        if (main.processGlobalsRun == false) {
            main.processGlobalsRun = true;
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
}
