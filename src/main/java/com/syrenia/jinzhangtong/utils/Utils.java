package com.syrenia.jinzhangtong.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ScrollView;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Small shared helpers.
 */
public class Utils {
    private static final String PREFS = "config";
    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    /** Longest side, in pixels, that comp leaves a bitmap at. */
    private static final int COMP_MAX_SIDE = 1280;

    /** True for null, "" and text that is only blanks. */
    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s) || s.trim().isEmpty();
    }

    /** Colours the status bar with the colour resource colorRes. */
    public static void setWindowStatusBarColor(Activity activity, int colorRes) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }

    /** Keeps value under key in the app's "config" preferences. */
    public static void savePro(Context context, String key, String value) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /** The value savePro kept under key, "" when none. */
    public static String getValueProByKey(Context context, String key) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
        ToastUtils.toast("复制成功");
    }

    /** The value under key as text, "" when the map or the key is missing. */
    public static String mapValue(Map map, String key) {
        if (map == null || map.get(key) == null) {
            return "";
        }
        return String.valueOf(map.get(key));
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int w = Math.max(drawable.getIntrinsicWidth(), 1);
        int h = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * The device's id for the clock-in record. Android 10 and later give apps no IMEI, so this is
     * the ANDROID_ID.
     */
    public static String getIMEI(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : "";
    }

    // Dates, all for now in the phone's time zone.

    /** e.g. "05-06 08:30:00" */
    public static String getMDHMS() {
        return format("MM-dd HH:mm:ss");
    }

    /** e.g. "2024-05-06" */
    public static String getY_M_D() {
        return format("yyyy-MM-dd");
    }

    /** e.g. "20240506" */
    public static String getYMD() {
        return format("yyyyMMdd");
    }

    /** e.g. "05月06日" */
    public static String getM_D() {
        return format("MM月dd日");
    }

    /** e.g. "星期一" */
    public static String getWeek() {
        return WEEK_DAYS[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** e.g. "2024" */
    public static String getY() {
        return format("yyyy");
    }

    /** The month number, e.g. "5" */
    public static String getM() {
        return String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1);
    }

    /** e.g. "2024年05月" */
    public static String getYM() {
        return format("yyyy年MM月");
    }

    /** e.g. "2024-05" */
    public static String getY_M() {
        return format("yyyy-MM");
    }

    /** A time stamp for file names, e.g. "20240506083000" */
    public static String getPicTime() {
        return format("yyyyMMddHHmmss");
    }

    /** The hour and minute in a date-time text, e.g. "2024-05-06 08:30:00" gives "08:30". */
    public static String getHM(String datetime) {
        if (datetime == null) {
            return "";
        }
        Matcher m = Pattern.compile("(\\d{1,2}):(\\d{2})").matcher(datetime);
        if (m.find()) {
            return (m.group(1).length() == 1 ? "0" : "") + m.group(1) + ":" + m.group(2);
        }
        return datetime;
    }

    private static String format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    // Bitmaps.

    /** Scales bitmap down to at most COMP_MAX_SIDE pixels on its longest side. */
    public static Bitmap comp(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int longest = Math.max(w, h);
        if (longest <= COMP_MAX_SIDE) {
            return bitmap;
        }
        float scale = (float) COMP_MAX_SIDE / longest;
        return Bitmap.createScaledBitmap(bitmap, Math.round(w * scale), Math.round(h * scale), true);
    }

    /**
     * Saves bitmap as name.jpg in the app's pictures folder and returns its path (null if it could
     * not be written). Transparent parts turn white.
     */
    public static String saveToSdCard(Context context, Bitmap bitmap, String name) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "pictures");
        }
        dir.mkdirs();
        File file = new File(dir, name + ".jpg");
        Bitmap opaque = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(opaque);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        try (FileOutputStream out = new FileOutputStream(file)) {
            opaque.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            opaque.recycle();
        }
        return file.getAbsolutePath();
    }

    /**
     * Draws view into a new bitmap. A ScrollView is drawn whole, including the part scrolled out
     * of sight.
     */
    public static Bitmap getCacheBitmapFromView(View view) {
        View target = view;
        if (view instanceof ScrollView && ((ViewGroup) view).getChildCount() > 0) {
            target = ((ViewGroup) view).getChildAt(0);
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(target.getWidth(), 1), Math.max(target.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        target.draw(canvas);
        return bitmap;
    }
}
