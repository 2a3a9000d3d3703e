// Stand-in for the B4A runtime's Common keywords (no registry serves that runtime): only the
// keywords that this project calls, written from its callers, on Android's API.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.objects.ExceptionWrapper;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final float Density = Resources.getSystem().getDisplayMetrics().density;

    public static class Colors {
        public static final int Black = android.graphics.Color.BLACK;
        public static final int White = android.graphics.Color.WHITE;
        public static final int Yellow = android.graphics.Color.YELLOW;
    }

    /** Files by folder and name. The assets and picked content have folder names of their own. */
    public static class File {
        private static final String ASSETS = "AssetsDir";
        public static final String ContentDir = "ContentDir";

        public static String getDirInternal() {
            return BA.applicationContext.getFilesDir().toString();
        }

        public static String getDirAssets() {
            return ASSETS;
        }

        public static boolean Exists(String dir, String name) throws IOException {
            if (!ASSETS.equals(dir)) return new java.io.File(dir, name).exists();
            for (String asset : BA.applicationContext.getAssets().list("")) {
                if (asset.equals(name)) return true;
            }
            return false;
        }

        public static InputStream OpenInput(String dir, String name) throws IOException {
            if (ASSETS.equals(dir)) return BA.applicationContext.getAssets().open(name);
            if (ContentDir.equals(dir)) return BA.applicationContext.getContentResolver().openInputStream(Uri.parse(name));
            return new FileInputStream(new java.io.File(dir, name));
        }

        public static String ReadString(String dir, String name) throws IOException {
            try (InputStream in = OpenInput(dir, name)) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }

        public static void WriteString(String dir, String name, String text) throws IOException {
            try (OutputStream out = new FileOutputStream(new java.io.File(dir, name))) {
                out.write(text.getBytes(StandardCharsets.UTF_8));
            }
        }

        public static void Copy(String dirSource, String nameSource, String dirTarget, String nameTarget)
                throws IOException {
            try (InputStream in = OpenInput(dirSource, nameSource);
                 OutputStream out = new FileOutputStream(new java.io.File(dirTarget, nameTarget))) {
                in.transferTo(out);
            }
        }

        public static boolean Delete(String dir, String name) {
            return new java.io.File(dir, name).delete();
        }
    }

    /** Ticks are milliseconds since the epoch; formats and fields follow the device's time zone. */
    public static class DateTime {
        private static String timeFormat = "HH:mm:ss";
        private static String dateFormat = "MM/dd/yyyy";

        public static long getNow() {
            return System.currentTimeMillis();
        }

        private static int field(long ticks, int field) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(ticks);
            return calendar.get(field);
        }

        public static int GetHour(long ticks) {
            return field(ticks, Calendar.HOUR_OF_DAY);
        }

        public static int GetMinute(long ticks) {
            return field(ticks, Calendar.MINUTE);
        }

        /** 1 is Sunday, 7 is Saturday. */
        public static int GetDayOfWeek(long ticks) {
            return field(ticks, Calendar.DAY_OF_WEEK);
        }

        public static void setTimeFormat(String format) {
            timeFormat = format;
        }

        public static void setDateFormat(String format) {
            dateFormat = format;
        }

        public static String Time(long ticks) {
            return new SimpleDateFormat(timeFormat).format(new Date(ticks));
        }

        public static String Date(long ticks) {
            return new SimpleDateFormat(dateFormat).format(new Date(ticks));
        }
    }

    public static ObjectWrapper<Bitmap> LoadBitmap(String dir, String name) throws IOException {
        try (InputStream in = File.OpenInput(dir, name)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) throw new IOException("Not an image: " + name);
            return new ObjectWrapper<>(bitmap);
        }
    }

    /** The intent that a module name ("" for the caller's own module) or an Intent stands for. */
    private static Intent intentFor(BA ba, Object target) {
        if (target instanceof Intent) return (Intent) target;
        String module = target.toString().isEmpty() ? ba.className : ba.packageName + "." + target.toString().toLowerCase();
        return new Intent().setComponent(new ComponentName(ba.packageName, module));
    }

    public static void StartActivity(BA ba, Object activity) {
        Intent intent = intentFor(ba, activity);
        if (!(ba.context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ba.context.startActivity(intent);
    }

    public static void StartService(BA ba, Object service) {
        BA.applicationContext.startService(intentFor(ba, service));
    }

    public static void StopService(BA ba, Object service) {
        BA.applicationContext.stopService(intentFor(ba, service));
    }

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /**
     * This stub ignores logId and color and writes only the message to logcat under the B4A tag,
     * unlike B4A, whose LogColor also colors the line in the IDE's log.
     */
    public static void LogImpl(String logId, String message, int color) {
        Log.i("B4A", String.valueOf(message));
    }

    public static ExceptionWrapper LastException(BA ba) {
        return new ExceptionWrapper(ba.getLastException());
    }
}
