/*
 * Static helpers with no state shared between calls: image to Base64, asset and stream text, file
 * extension and MIME type, date formatting and ages, the app's own version, file size text, input
 * checks, Glide options, the soft keyboard and opening a URL. Each date formatter is built per
 * call, so none is shared between threads. Most failures become a fallback value ("", 0, null)
 * instead of an exception. getAge is the exception and throws ParseException.
 */
package com.selvelio.rsapp_android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.selvelio.rsapp_android.utils.encrypt.Base64Util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CommonUtils {

    /**
     * JPEG (quality 100) as Base64 without line breaks.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        // The stream needs no closing; everything stays in memory, and the Base64 text is about
        // 4/3 the size of the JPEG bytes.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        return Base64Util.encryptBASE64(bos.toByteArray());
    }

    /**
     * Text of an asset file (UTF-8), or "" when it cannot be read.
     */
    public static String getJson(Context context, String fileName) {
        try {
            // An asset that cannot be opened or read lands in the catch, so callers get "" for a
            // missing file just as for an empty one.
            return readText(context.getAssets().open(fileName));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Reads a stream to its end as UTF-8 text and closes it.
     */
    static String readText(InputStream in) throws java.io.IOException {
        // Package-private so HttpRequestUtil can reuse it. Bytes are collected first and decoded
        // once at the end, so a multi-byte UTF-8 character split across two 4096-byte reads still
        // decodes correctly.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            bos.write(buf, 0, n);
        }
        in.close();
        return new String(bos.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * Lower-case extension without the dot, "" when there is none.
     */
    public static String getExtensionName(String filename) {
        if (filename == null) {
            return "";
        }
        // Example: "a.b/file" has its dot at 1 before the slash at 3, so it gives ""; "photo.JPG"
        // gives "jpg"; "name." ends in the dot, so it gives ""; ".bashrc" gives "bashrc".
        int slash = filename.lastIndexOf('/');
        int dot = filename.lastIndexOf('.');
        if (dot < 0 || dot < slash || dot == filename.length() - 1) {
            return "";
        }
        return filename.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    public static String getMIMEType(File file) {
        String ext = getExtensionName(file.getName());
        // An empty or unknown extension gives null from MimeTypeMap, which becomes the wildcard
        // type.
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        return type == null ? "*/*" : type;
    }

    /** yyyy.MM.dd */
    public static String timeFormatYMD(Date date) {
        // A new formatter per call, since SimpleDateFormat keeps parse state and is not
        // thread-safe.
        return new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(date);
    }

    /** yyyy-MM-dd */
    public static String timeFormatY_M_D(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /** yyyy.MM */
    public static String timeFormatYM(Date date) {
        return new SimpleDateFormat("yyyy.MM", Locale.CHINA).format(date);
    }

    /** yyyy */
    public static String timeFormatY(Date date) {
        return new SimpleDateFormat("yyyy", Locale.CHINA).format(date);
    }

    public static int getVerCode(Context context) {
        PackageInfo info = packageInfo(context);
        // 0 when packageInfo returned null.
        return info == null ? 0 : info.versionCode;
    }

    public static String showVersion(Context context) {
        PackageInfo info = packageInfo(context);
        // Example: versionName "1.2.0" gives "V1.2.0"; a failed lookup gives just "V".
        return "V" + (info == null ? "" : info.versionName);
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            // Flags 0 asks for no extra details; any failure of this lookup of the app's own
            // package is reported as null.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String formatFileSize(long size) {
        // Example: 500 gives "500B" with no decimals, 1536 gives "1.50KB", 1048576 gives "1.00MB".
        // A negative size falls into the first branch, such as "-5B".
        DecimalFormat df = new DecimalFormat("#.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024L * 1024) {
            return df.format(size / 1024d) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format(size / (1024d * 1024)) + "MB";
        }
        return df.format(size / (1024d * 1024 * 1024)) + "GB";
    }

    /**
     * Age in whole years today for a birthday "yyyy-MM-dd"; throws when it does not parse.
     */
    public static int getAge(String birthday) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // Non-lenient, so an impossible day such as month 2, day 30 throws instead of rolling into
        // the next month.
        format.setLenient(false);
        return yearsUntilNow(format.parse(birthday));
    }

    /**
     * Age in whole years today for a birth month "yyyy.MM"; 0 when it does not parse.
     */
    public static int getAge2(String birthMonth) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy.MM", Locale.CHINA);
            format.setLenient(false);
            // The parsed date is day 1 of that month, so the age rises at the start of the birth
            // month.
            return yearsUntilNow(format.parse(birthMonth));
        } catch (Exception e) {
            return 0;
        }
    }

    private static int yearsUntilNow(Date birth) {
        Calendar now = Calendar.getInstance();
        Calendar b = Calendar.getInstance();
        b.setTime(birth);
        // Take the year difference, then subtract one if this year's birthday (month, then day) is
        // still ahead. Example: a year difference of 24 with the birth month later than the
        // current month gives 23. A future date gives a negative value, clamped to 0.
        int age = now.get(Calendar.YEAR) - b.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < b.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == b.get(Calendar.MONTH) && now.get(Calendar.DAY_OF_MONTH) < b.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return Math.max(age, 0);
    }

    public static boolean isMobileNO(String mobile) {
        // matches() needs the whole string to fit: 11 digits, starting with 1 and a second digit
        // from 3 to 9; spaces or a country prefix fail.
        return mobile != null && mobile.matches("^1[3-9]\\d{9}$");
    }

    /**
     * True when the start date is later than the end date (dates in the same format, compared by
     * their digits).
     */
    public static boolean beforeBigThanAfterDate(String start, String end) {
        // Non-digits are dropped and the remaining strings compared as text, which follows numeric
        // order only because both have the same digit count; a null start or end throws.
        String s = start.replaceAll("\\D", "");
        String e = end.replaceAll("\\D", "");
        return s.compareTo(e) > 0;
    }

    /**
     * Rounded to two decimals (half up).
     */
    public static float handleFloat(float value) {
        // Float.toString gives the shortest decimal, so 2.675f becomes "2.675" and rounds to 2.68,
        // where the float's exact binary value would round to 2.67.
        return new BigDecimal(Float.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    public static RequestOptions roundOption(int radius) {
        return new RequestOptions().transform(new RoundedCorners(radius));
    }

    public static RequestOptions circleOption() {
        return RequestOptions.circleCropTransform();
    }

    public static void hideKeyBoard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token of any view in the window works; a null view or a missing service does
        // nothing.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Opens the download address of a new version in the browser.
     */
    public static void update(Activity activity, String url) {
        // If no app can open the address, startActivity throws ActivityNotFoundException to the
        // caller.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(intent);
    }
}
