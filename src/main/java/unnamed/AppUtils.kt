package unnamed

import android.content.Context
import com.garrilix.common.app.AppCommon
import java.net.Inet4Address
import java.net.NetworkInterface

/** The app's version, and the device's network address read once the user has agreed. */
object AppUtils {

    /** The device's IPv4 address on its network, read by [init]. */
    @JvmStatic
    var netIp = ""
        private set

    /** Reads the network address (off the main thread; the callers fetch the MAC address beside it). */
    @JvmStatic
    fun init() {
        netIp = NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
            .flatMap { it.inetAddresses.toList() }
            .firstOrNull { it is Inet4Address && !it.isLoopbackAddress }?.hostAddress ?: ""
    }

    @Suppress("DEPRECATION")
    @JvmStatic
    fun getVersionCode(): Int =
        AppCommon.instance.packageManager.getPackageInfo(AppCommon.instance.packageName, 0).versionCode

    @JvmStatic
    fun versionCode() = getVersionCode()

    @JvmStatic
    fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    @JvmStatic
    fun versionName(context: Context) = getVersionName(context)
}
