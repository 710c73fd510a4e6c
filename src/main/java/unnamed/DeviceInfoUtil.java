/*
 * Collects device identifiers and screen metrics. The identifier getters (IMEI per slot, IMEI,
 * Android ID) use the static fields as a memory cache in front of AppConfig keys: each call checks
 * the field, then the stored key, and only then asks the system, writing a result back to both.
 * fetchMacAddress is the only method that writes the MAC fields and keys, picking a source by API
 * level; getMacAddress and getMacAddressY only read what it stored. The screen helpers fill
 * DisplayMetrics from the window manager and convert between px and dp with rounding.
 */
package unnamed;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.garrilix.common.app.AppCommon;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public  class DeviceInfoUtil {
    /**
     * An empty string in any of these fields means "not cached yet", so the matching getter falls
     * through to AppConfig or the system.
     */
    public static String imei = "";
    /**
     * MAC in the colon-separated form as it was obtained; macAddress holds the same value with the
     * colons stripped.
     */
    public static String macAddressY = "";
    public static String androidId = "";
    public static String macAddress = "";
    public static String imei1 = "";
    public static String imei0 = "";

    /**
     * If the window service is missing, dm is never filled and the method returns the height held
     * by an unfilled DisplayMetrics.
     */
    public static int getScreenHeight(Context context) {
        // 获取屏幕分辨率
        DisplayMetrics dm = new DisplayMetrics();
        android.view.WindowManager wm = (android.view.WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(dm);
        }
        return dm.heightPixels;
    }
    public static int getScreenWidth(Context context) {
        // 获取屏幕分辨率
        DisplayMetrics dm = new DisplayMetrics();
        android.view.WindowManager wm = (android.view.WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(dm);
        }
        return dm.widthPixels;
    }

    /**
     * Returns null when the context, the Wi-Fi service or the connection info is missing.
     * Exceptions from getConnectionInfo are swallowed and treated as no info. A non-empty address
     * is upper-cased with Locale.ENGLISH, so the result does not depend on the device locale.
     */
    private static String getWifiMacAddress(Context context) {

        if (context == null) {
            return null;
        }

        String macAddress = null;

        WifiManager wm = ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE));

        if (wm == null) {
            return null;
        }

        WifiInfo connectionInfo=null;
        try {
           connectionInfo = wm.getConnectionInfo();
        } catch (Exception E) {

        }
        if (connectionInfo == null) {
            return null;

        }
        macAddress = connectionInfo.getMacAddress();

        if (!TextUtils.isEmpty(macAddress)) {
            macAddress = macAddress.toUpperCase(Locale.ENGLISH);
        }

        return macAddress;
    }
    /**
     * Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10 dp at density
     * 2.625 gives 26.25 + 0.5 = 26.75, which becomes 26. If the resources can't be read, the dp
     * value is returned truncated, as if the density were 1.
     */
    public static int dpToPx(Context context, float dpValue) {
        float density;
        try {
            density = context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            return (int)dpValue;
        }

        return (int)(dpValue * density + 0.5F);
    }

    /**
     * Divides the pixel height by the density and treats a non-positive density as 1. For example,
     * 2340 px / 2.75 = 850.9, plus 0.5, gives 851 dp.
     */
    public static int getScreenHeightDp(Context context) {
        // 获取屏幕密度
        float density = context.getResources().getDisplayMetrics().density;

        // 获取屏幕分辨率
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(dm);
        }

        // 根据屏幕密度将屏幕高度从像素转换为 dp（独立像素）
        return (int) (dm.heightPixels / (density <= 0 ? 1.0f : density) + 0.5f);
    }
    /**
     * Reads only the first line of the wlan0 sysfs address file. The result is null when the file
     * can't be opened or is empty.
     */
    private static String readMacFromFile(){
        String mac = null;
        try (BufferedReader reader = new BufferedReader(new FileReader(
                new File("/sys/class/net/wlan0/address")))) {
            mac = reader.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mac;
    }

    /**
     * Returns "" above API 28 or without READ_PHONE_STATE. Slot 0 uses imei0 and KEY_IMEI_0; every
     * other slot value shares imei1 and KEY_IMEI_1, while the real slot number is still passed to
     * getImei. The lookup order is field, stored key, then a reflective
     * TelephonyManager.getImei(int) call. A non-empty result is written to both the field and the
     * key, and any failure ends in "".
     */
    @SuppressLint("MissingPermission")
    public static String getImeiBySlot(int slot) {
        if (Build.VERSION.SDK_INT > 28) {
            return "";
        }
        if (ContextCompat.checkSelfPermission(AppCommon.instance.getApplicationContext(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            LogUtils.info("DeviceUtil", "没有权限获取 imei");
            return "";
        }
        if (slot == 0) {
            if (!TextUtils.isEmpty(imei0)) {
                LogUtils.info("DeviceUtil", "Use cache mImei0 = " + imei0);
                return imei0;
            }

            String cachedImei = AppConfig.INSTANCE.getString("KEY_IMEI_0", "");
            // The field takes the stored value even when it is empty, so the system is still
            // queried below.
            imei0 = cachedImei;
            if (!TextUtils.isEmpty(cachedImei)) {
                //判断imei是否存在，如果存在则使用缓存，否则从本次获取
                LogUtils.info("DeviceUtil", "Use cache mImei0 = " + imei0);
                return imei0;
            }
            //所有imei都为空，从本次获取
            try {
                TelephonyManager telephonyManager = (TelephonyManager) AppCommon.instance.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
                // The method is looked up by name on the runtime class. NoSuchMethodException or
                // an error thrown inside the call falls into the catch, and the method then
                // returns "".
                Method method = telephonyManager.getClass().getMethod("getImei", int.class);//此处的“getImei”为隐藏方法，通过方法名字进行反射调用
                imei0 = (String) method.invoke(telephonyManager, slot);
                LogUtils.info("DeviceUtil", "imei_0 = " + imei0);
                if (!TextUtils.isEmpty(imei0)) {
                    //更新缓存
                    AppConfig.INSTANCE.putString("KEY_IMEI_0", imei0);
                    return imei0;
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.info("DeviceUtil", "getIMEI error : " + e.getMessage());
            }
        } else {
            // Slots 1, 2 or any other non-zero value all read and write the same imei1 field and
            // KEY_IMEI_1 key.
            if (!TextUtils.isEmpty(imei1)) {
                LogUtils.info("DeviceUtil", "Use cache mImei1 = " + imei1);
                return imei1;
            }

            //获取缓存imei
            String cachedImei = AppConfig.INSTANCE.getString("KEY_IMEI_1", "");
            imei1 = cachedImei;

            //判断imei是否存在，如果存在则使用缓存，否则从本次获取
            if (!TextUtils.isEmpty(cachedImei)) {
                LogUtils.info("DeviceUtil", "Use cache mImei1 = " + imei1);
                return imei1;
            }
            //所有imei都为空，从本次获取
            try {
                TelephonyManager telephonyManager = (TelephonyManager) AppCommon.instance.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
                Method method = telephonyManager.getClass().getMethod("getImei", int.class);//此处的“getImei”为隐藏方法，通过方法名字进行反射调用
                imei1 = (String) method.invoke(telephonyManager, slot);
                LogUtils.info("DeviceUtil", "imei_1 = " + imei1);
                if (!TextUtils.isEmpty(imei1)) {
                    //更新缓存
                    AppConfig.INSTANCE.putString("KEY_IMEI_1", imei1);
                    return imei1;
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.info("DeviceUtil", "getIMEI error : " + e.getMessage());
            }
        }

        return "";
    }

    /**
     * 获取缓存的带冒号格式的 mac 地址
     */
    public static String getMacAddressY() {
        // Reads AppConfig only while the field is empty, so an empty stored value means every call
        // reads AppConfig again.
        if (TextUtils.isEmpty(macAddressY)) {
            macAddressY = AppConfig.INSTANCE.getString("KEY_MAC_ADDRESS_Y", "");
        }
        return macAddressY;
    }

    /**
     * Same conversion as getScreenHeightDp, applied to width. For example, 1080 px / 2.75 = 392.7,
     * plus 0.5, gives 393 dp.
     */
    public static int getScreenWidthDp(Context context) {
        // 获取屏幕密度
        float density = context.getResources().getDisplayMetrics().density;

        // 获取屏幕分辨率
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(dm);
        }

        // 根据屏幕密度将屏幕宽度从像素转换为 dp（独立像素）
        return (int) (dm.widthPixels / (density <= 0 ? 1.0f : density) + 0.5f);
    }

    /**
     * Returns the colon-free form. It stays "" until fetchMacAddress has accepted and stored a
     * value.
     */
    public static String getMacAddress() {
        if (TextUtils.isEmpty(macAddress)) {
            macAddress = AppConfig.INSTANCE.getString("KEY_MAC_ADDRESS", "");
        }
        return macAddress;
    }
    /**
     * Chooses the source by API level: Wi-Fi connection info below M, the sysfs file from M up to
     * N, and NetworkInterface from N on. Any non-null raw value is saved as the colon form first,
     * even if it is later rejected. The colons are then stripped ("aa:bb:cc:dd:ee:ff" becomes
     * "aabbccddeeff"). Only a result that isn't 020000000000, ignoring case, is stored and
     * returned. Otherwise the method logs and returns "", leaving the previously stored colon-free
     * value as it was.
     */
    public static String fetchMacAddress(Context context) {
        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion < Build.VERSION_CODES.M) {
            //android 6.0以前的
            String macAddressByWifi = getWifiMacAddress(context);
            if (macAddressByWifi != null) {
                LogUtils.debug("DeviceUtil", "android 5.0以前的方式获取mac " + macAddressByWifi);
                macAddressY = macAddressByWifi;
                AppConfig.INSTANCE.putString("KEY_MAC_ADDRESS_Y", macAddressByWifi);
                String filteredMac = macAddressByWifi.replaceAll(":", "");
                if (!filteredMac.equalsIgnoreCase("020000000000")) {
                    AppConfig.INSTANCE.putString("KEY_MAC_ADDRESS", filteredMac);
                    macAddress = filteredMac;
                    return filteredMac;
                }
            }
        } else if (sdkVersion >= Build.VERSION_CODES.M && sdkVersion < Build.VERSION_CODES.N) {
            //android 6.0-7.0的获取方式
            String macAddressByFile = readMacFromFile();
            if (macAddressByFile != null) {
                LogUtils.debug("DeviceUtil", "android 6~7 的方式获取的mac " + macAddressByFile);
                macAddressY = macAddressByFile;
                AppConfig.INSTANCE.putString("KEY_MAC_ADDRESS_Y", macAddressByFile);
                String filteredMac = macAddressByFile.replaceAll(":", "");
                if (!filteredMac.equalsIgnoreCase("020000000000")) {
                    macAddress = filteredMac;
                    AppConfig.INSTANCE.putString("KEY_MAC_ADDRESS", filteredMac);
                    return filteredMac;
                }
            }
        } else if (sdkVersion >= Build.VERSION_CODES.N) {
            //android 7以后
            String macAddressByInterface = getMacFromNetworkInterface();
            if (macAddressByInterface != null) {
                LogUtils.debug("DeviceUtil", "android 7以后 的方式获取的mac " + macAddressByInterface);
                macAddressY = macAddressByInterface;
                AppConfig.INSTANCE.putString("KEY_MAC_ADDRESS_Y", macAddressByInterface);
                // This local variable hides the static field, which is why the next lines qualify
                // the field as DeviceInfoUtil.macAddress.
                String macAddress = macAddressByInterface.replaceAll(":", "");
                if (!macAddress.equalsIgnoreCase("020000000000")) {
                    DeviceInfoUtil.macAddress = macAddress;
                    AppConfig.INSTANCE.putString("KEY_MAC_ADDRESS", DeviceInfoUtil.macAddress);
                    LogUtils.debug("DeviceUtil", "获取的mac " + DeviceInfoUtil.macAddress);
                    return macAddress;
                }

            }
        }

        LogUtils.debug("DeviceUtil", "没有获取到MAC");
        return "";
    }
    /**
     * Follows the same gate and cache order as getImeiBySlot, but calls
     * TelephonyManager.getDeviceId() directly and uses KEY_IMEI.
     */
    @SuppressLint("MissingPermission")
    public static String getImei() {
        if (Build.VERSION.SDK_INT > 28) {
            return "";
        }
        if (ContextCompat.checkSelfPermission(AppCommon.instance.getApplicationContext(),
                Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            LogUtils.info("DeviceUtil", "没有权限获取 imei");
            return "";
        }

        // 1. 首先检查内存缓存
        if (!TextUtils.isEmpty(imei)) {
            Log.e("DeviceUtil", "use cache mImei = " + imei);
            return imei;
        }

        // 2. 检查持久化缓存imei
        String cachedImei = AppConfig.INSTANCE.getString("KEY_IMEI", "");
        imei = cachedImei;
        if (!TextUtils.isEmpty(cachedImei)) {
            return imei;
        }
        //所有imei都为空，从本次获取
        try {
            TelephonyManager tm = (TelephonyManager) AppCommon.instance.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            String deviceId = tm.getDeviceId();
            // The field takes deviceId even when it is null or empty. TextUtils.isEmpty treats
            // null as empty, so the next call tries the system again.
            imei = deviceId;
            if (!TextUtils.isEmpty(deviceId)) {
                AppConfig.INSTANCE.putString("KEY_IMEI", imei);
                Log.e("DeviceUtil", "mImei = " + imei);
                return imei;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    /**
     * Inverse of dpToPx with the same rounding: 26 px at density 2.625 gives 9.9 + 0.5, which
     * becomes 10. If the resources can't be read, px is returned unchanged.
     */
    public static int pxToDp(final Context context, int px) {
        float density;
        try {
            density = context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            return px;
        }

        return (int)(px / density + 0.5F);
    }
    /**
     * Uses the same field-then-key order as the IMEI getters. Unlike them, a freshly read value is
     * stored without an emptiness check. A null from Settings stays in the field but is returned
     * as "".
     */
    public static String getAndroidId() {
        if (!TextUtils.isEmpty(androidId)) {
            LogUtils.info("DeviceUtil", "Use cache mAndroidId = " + androidId);
            return androidId;
        }
        String androidIdCache = AppConfig.INSTANCE.getString("KEY_ANDEOID_ID", "");
        androidId = androidIdCache;
        if (!TextUtils.isEmpty(androidIdCache)) {
            LogUtils.info("DeviceUtil", "Use cache mAndroidId = " + androidId);
            return androidId;
        }
        //缓存为空，从系统获取
        try {
            androidId = Settings.Secure.getString(AppCommon.instance.getApplicationContext() .getContentResolver(), Settings.Secure.ANDROID_ID);
            AppConfig.INSTANCE.putString("KEY_ANDEOID_ID", androidId);
            LogUtils.info("DeviceUtil", "mAndroidId = " + androidId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return androidId != null ? androidId : "";
    }
    /**
     * Scans for an interface named wlan0, ignoring case, and the first match decides the result. A
     * null hardware address gives null; otherwise each byte becomes two upper-case hex digits
     * joined by colons, so {0x0A, (byte) 0xFF} gives "0A:FF" because the formatter treats a byte
     * as unsigned. No match or any exception also gives null.
     */
    private static String getMacFromNetworkInterface() {
        try {
            // 获取所有的网络接口列表
            List<NetworkInterface> allNetInterfaces = Collections.list(NetworkInterface.getNetworkInterfaces());

            LogUtils.debug("DeviceUtil", "all:"+allNetInterfaces.size());
            for (NetworkInterface netInterface : allNetInterfaces) {
                if(!netInterface.getName().equalsIgnoreCase("wlan0")){
                    continue;
                }
                // 获取网络接口的MAC地址
                byte[] macBytes = netInterface.getHardwareAddress();
                if (macBytes == null) {
                    return null;
                }

                LogUtils.debug("DeviceUtil", "macBytes:"+macBytes.length+","+netInterface.getName());
                // 格式化 MAC 地址为字符串
                StringBuilder sb = new StringBuilder();
                for (byte b : macBytes) {
                    // 使用%02X表示两位大写的十六进制数，不足两位时前面补0
                    sb.append(String.format("%02X:", b));
                }
                // Trims the trailing colon. The guard skips an empty address array, where nothing
                // was appended.
                if (sb.length() > 0) {
                    // 删除最后一个冒号
                    sb.deleteCharAt(sb.length() - 1);
                }

                // MAC地址获取成功后退出循环
                return sb.toString();

            }
        } catch (Exception e) {
            // 异常处理，打印异常信息
            e.printStackTrace();
        }
        // 获取MAC地址失败，返回null
        return null;
    }
}
