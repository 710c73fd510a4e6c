package com.garrilix.show.video.tool

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.MergedDataBinderMapper
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * Until com.garrilix.show.DataBinderMapperImpl is in the build (it waits for the other flavour's
 * bindings), DataBindingUtil is given the tool layouts' bindings under their generated names.
 */
object ToolBindings : DataBinderMapper() {
    private val res = com.garrilix.show.R.layout::class.java.fields.associate { it.getInt(null) to it.name }

    private fun camel(name: String) = name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) }

    override fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? {
        val name = res[layoutId] ?: return null
        val cls = try {
            Class.forName("com.garrilix.show.databinding." + camel(name) + "BindingImpl")
        } catch (e: ClassNotFoundException) {
            return null
        }
        return cls.getConstructor(DataBindingComponent::class.java, View::class.java).newInstance(component, view) as ViewDataBinding
    }

    override fun getDataBinder(component: DataBindingComponent?, view: Array<out View>?, layoutId: Int): ViewDataBinding? = null

    override fun getLayoutId(tag: String?): Int {
        val name = tag?.substringAfter("layout/")?.substringBeforeLast("_") ?: return 0
        return res.entries.firstOrNull { it.value == name }?.key ?: 0
    }

    override fun convertBrIdToString(id: Int): String? = null

    override fun collectDependencies() = listOf<DataBinderMapper>(com.example.library_mvvm.DataBinderMapperImpl())

    fun install() {
        try {
            Class.forName("com.garrilix.show.DataBinderMapperImpl")
            return
        } catch (e: ClassNotFoundException) {
        }
        val f = DataBindingUtil::class.java.getDeclaredField("sMapper").apply { isAccessible = true }
        (f.get(null) as MergedDataBinderMapper).addMapper(this)
    }
}

/** Opens [fragment] the way the app opens its sub-pages (BaseReplaceFragmentActivity.start). */
fun hostFragment(fragment: Fragment): ActivityController<BaseReplaceFragmentActivity> {
    ToolBindings.install()
    // every media file plays for a second (Robolectric's media player)
    ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
    val starter = Robolectric.buildActivity(Activity::class.java).setup().get()
    BaseReplaceFragmentActivity.start(fragment, starter)
    return startedActivity(starter, BaseReplaceFragmentActivity::class.java)!!
}

/** Builds the activity [from] started last, if it is a [cls]. */
fun <T : Activity> startedActivity(from: Activity, cls: Class<T>): ActivityController<T>? {
    val intent: Intent = shadowOf(from).nextStartedActivity ?: shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).nextStartedActivity ?: return null
    if (intent.component?.className != cls.name) return null
    return Robolectric.buildActivity(cls, intent).setup()
}

fun idle(ms: Long = 0) {
    if (ms > 0) ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS) else ShadowLooper.idleMainLooper()
}

/** Runs the main looper, moving its clock on, until [done] or [timeoutMs] of real time. */
fun waitFor(timeoutMs: Long = 5000, done: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < end) {
        ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS)
        if (done()) return true
        Thread.sleep(5)
    }
    return false
}

/** The phone's permissions the call show asks for, all granted (Robolectric's settings and permissions). */
fun grantCallShow() {
    val app = org.robolectric.RuntimeEnvironment.getApplication()
    shadowOf(app).grantPermissions(
        android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.WRITE_CALL_LOG,
        android.Manifest.permission.CALL_PHONE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
        android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.READ_CALL_LOG,
        android.Manifest.permission.READ_CONTACTS, android.Manifest.permission.WRITE_CONTACTS,
        android.Manifest.permission.WRITE_SETTINGS, android.Manifest.permission.ANSWER_PHONE_CALLS
    )
    org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true)
    android.provider.Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners",
        app.packageName + "/" + com.garrilix.show.video.service.PhoneVideoService.PhoneListenerService::class.java.name)
}

/**
 * The phone's media store, for the ringtone jobs: rows keep their values and their file's bytes.
 * Registered on the "media" authority.
 */
class MediaStoreStandIn : android.content.ContentProvider() {
    private val rows = ArrayList<android.content.ContentValues>()
    private val dir by lazy { java.io.File(context!!.cacheDir, "media-store").apply { mkdirs() } }

    override fun onCreate() = true
    override fun insert(uri: android.net.Uri, values: android.content.ContentValues?): android.net.Uri {
        rows += android.content.ContentValues(values)
        return android.content.ContentUris.withAppendedId(uri, rows.size.toLong())
    }

    override fun getType(uri: android.net.Uri) = rows.getOrNull(android.content.ContentUris.parseId(uri).toInt() - 1)
        ?.getAsString(android.provider.MediaStore.MediaColumns.MIME_TYPE)

    override fun openFile(uri: android.net.Uri, mode: String): android.os.ParcelFileDescriptor =
        android.os.ParcelFileDescriptor.open(java.io.File(dir, uri.lastPathSegment!!),
            android.os.ParcelFileDescriptor.parseMode(if (mode == "r") "r" else "rwt"))

    fun bytesOf(uri: android.net.Uri) = java.io.File(dir, uri.lastPathSegment!!).readBytes()

    override fun query(u: android.net.Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) = null
    override fun delete(u: android.net.Uri, s: String?, a: Array<out String>?) = 0
    override fun update(u: android.net.Uri, v: android.content.ContentValues?, s: String?, a: Array<out String>?) = 0

    companion object {
        fun install(): MediaStoreStandIn = Robolectric.setupContentProvider(MediaStoreStandIn::class.java, "media")
    }
}
