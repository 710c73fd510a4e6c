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
