package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * The status bar: its height, a transparent bar over the content (pages pad their top by the
 * height), and light mode (dark icons, for light pages) or dark mode (light icons).
 */
object StatusBarUtil {

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    @JvmStatic
    fun getStatusBarH(context: Context) = getStatusBarHeight(context)

    /** Gives [view] the height of the status bar it stands in for. */
    @JvmStatic
    fun setStatusHeight(view: View, height: Int) {
        view.layoutParams = view.layoutParams.also { it.height = height }
    }

    @JvmStatic
    fun setTransparent(activity: Activity?) {
        val window = activity?.window ?: return
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
    }

    @JvmStatic
    fun setStatusBarTransparent(activity: Activity?) = setTransparent(activity)

    @JvmStatic
    fun setStatusBarLight(activity: Activity?) = setLight(activity, true)

    @JvmStatic
    fun setLightMode(activity: Activity?) = setLight(activity, true)

    @JvmStatic
    fun setStatusBarLightMode(activity: Activity?) = setLight(activity, true)

    @JvmStatic
    fun setStatusBarMode(activity: Activity?) = setLight(activity, true)

    @JvmStatic
    fun setStatusBarDark(activity: Activity?) = setLight(activity, false)

    /** The main screens: transparent bar, dark icons. */
    @JvmStatic
    fun setupStatusBar(activity: Activity?) {
        setTransparent(activity)
        setLight(activity, true)
    }

    private fun setLight(activity: Activity?, light: Boolean) {
        val window = activity?.window ?: return
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = light
    }
}
