package com.garrilix.app.activity

import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.bytedance.sdk.dp.server.DPContentServer
import com.garrilix.common.app.AppCommon
import com.garrilix.server.CallShowServer
import com.garrilix.show.video.tool.fragment.ToolVideoMainFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import unnamed.ApiClient
import unnamed.AppConfig
import unnamed.GuideSwitchConfig
import java.io.File
import java.util.concurrent.TimeUnit
import com.garrilix.show.R as ShowR

/**
 * The program in its host: `mvn -B -q test -Dtest=AppLauncher` (README, "Start"). Starts the server
 * stand-in and the content SDK's server stand-in on loopback, points the app's settings at them,
 * launches HomeSplashActivity and, like a first-time
 * user, agrees and allows the permissions; prints every screen shown on the way (and saves a PNG
 * of each under target/launch when run with -Drobolectric.graphicsMode=NATIVE).
 */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {
    private lateinit var server: CallShowServer
    private val content = DPContentServer()

    @Before
    fun startServer() {
        server = CallShowServer()
        AppConfig.putString(ApiClient.KEY_SERVER_URL, server.start(0))
        AppConfig.putString(AppCommon.KEY_CONTENT_SERVER_URL, content.start())
    }

    @After
    fun stopServer() {
        server.stop()
        content.stop()
        GuideSwitchConfig.instance = GuideSwitchConfig(null) // the loaded switches would outlive this test
    }

    @Test
    fun firstRunAgreesAllowsAndReachesToolMain() {
        val run = AppRun().launch()
        assertTrue(run.until { run.dialog("UserAgreementDialog") != null })
        run.tap("UserAgreementDialog", ShowR.id.tvAgree)
        assertTrue(run.until { shadowOf(run.activity).lastRequestedPermission != null })
        run.allowPermissions()
        assertTrue(run.until(15000) { run.activity is ToolMainActivity })
        val main = run.activity as FragmentActivity
        assertTrue(run.until { main.supportFragmentManager.findFragmentByTag("f0") is ToolVideoMainFragment })
        run.show()
        assertEquals(listOf("HomeSplashActivity", "AgreementActivity", "HomeSplashActivity", "ToolMainActivity"), run.screens)
    }
}

/** Drives the app as its user would: runs the main looper and follows each activity it starts. */
class AppRun {
    private val app = RuntimeEnvironment.getApplication()
    private val controllers = ArrayList<ActivityController<out Activity>>()
    lateinit var activity: Activity
    val screens = ArrayList<String>()

    init {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
    }

    fun launch() = apply { open(Robolectric.buildActivity(HomeSplashActivity::class.java)) }

    private fun open(c: ActivityController<out Activity>) {
        controllers.add(c)
        activity = c.setup().get()
        screens.add(activity.javaClass.simpleName)
        show()
    }

    /** Runs the looper (its clock 50 ms a step) until [done] or [timeoutMs] of real time. */
    fun until(timeoutMs: Long = 8000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            follow()
            if (done()) return true
            Thread.sleep(5)
        }
        return false
    }

    private fun follow() {
        val next = shadowOf(app).nextStartedActivity ?: return
        val cls = next.component?.className ?: return // a system page (permissions): not followed
        controllers.filter { it.get().isFinishing }.forEach { it.pause().stop().destroy(); controllers.remove(it) }
        @Suppress("UNCHECKED_CAST")
        open(Robolectric.buildActivity(Class.forName(cls) as Class<Activity>, next))
    }

    fun dialog(tag: String) = (activity as? FragmentActivity)?.supportFragmentManager?.findFragmentByTag(tag) as? DialogFragment

    fun tap(tag: String, id: Int) {
        show()
        dialog(tag)!!.requireView().findViewById<View>(id).performClick()
    }

    /** The user allows what the screen asked for. */
    fun allowPermissions() {
        val req = shadowOf(activity).lastRequestedPermission
        shadowOf(app).grantPermissions(*req.requestedPermissions)
        activity.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, IntArray(req.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
    }

    /** Prints the screen: the activity and the texts on it and on its dialogs. */
    fun show() {
        val roots = arrayListOf(activity.window.decorView)
        (activity as? FragmentActivity)?.supportFragmentManager?.fragments?.forEach { f ->
            if (f is DialogFragment && f.dialog?.isShowing == true) roots.add(f.dialog!!.window!!.decorView)
        }
        val texts = ArrayList<String>()
        roots.forEach { collect(it, texts) }
        println("== ${activity.javaClass.simpleName}: ${texts.take(24).joinToString(" | ")}")
        if (System.getProperty("robolectric.graphicsMode") == "NATIVE") savePng(roots.last())
    }

    private fun collect(v: View, out: MutableList<String>) {
        if (v.visibility != View.VISIBLE) return
        if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString().replace('\n', ' ').take(40))
        if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i), out)
    }

    private fun savePng(v: View) {
        if (v.width == 0 || v.height == 0) return
        val bmp = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
        v.draw(Canvas(bmp))
        val dir = File("target/launch").apply { mkdirs() }
        File(dir, "%02d-%s.png".format(dir.list()!!.size, activity.javaClass.simpleName)).outputStream().use {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
    }
}
