package com.prilario.scw.kit;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class AppKit {
    private static long lastClickTime;

    //设备id，当前Android只允许应用读取ANDROID_ID
    public static String IMEI(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * Base64.DEFAULT breaks lines; removing "\n" and "\r" makes the ciphertext one query value.
     */
    public static String ChangeStr(String str) {
        return str.replace("\n", "").replace("\r", "");
    }

    /**
     * True when at least 1000 ms passed since the previous call (the first call is true). Every
     * call resets the time.
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        boolean ok = time - lastClickTime >= 1000;
        lastClickTime = time;
        return ok;
    }

    //"yyyy-MM-dd HH:mm:ss" 转毫秒
    public static long dateToStamp(String s) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.parse(s).getTime();
    }
}
