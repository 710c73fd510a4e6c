package unnamed

import android.graphics.SurfaceTexture
import android.view.Surface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class VideoEnginePlayerTest {
    private val events = mutableListOf<String>()
    private val ticks = mutableListOf<Long>()
    private val recorder = object : PlayerBase.Listener {
        override fun onPrepared() { events += "prepared" }
        override fun onVideoSizeChanged(width: Int, height: Int) {}
        override fun onError(code: Int, msg: String?, t: Throwable?) { events += "error $code" }
        override fun onStateChanged(state: Int, extra: Int) { events += "$state" }
        override fun onCompletion() { events += "completion" }
        override fun onRenderStart() { events += "render" }
        override fun onProgress(position: Long) { ticks += position }
    }

    private fun idle(ms: Long) = ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)

    private fun player(looping: Boolean) = VideoEnginePlayer(RuntimeEnvironment.getApplication()).apply {
        setListener(recorder)
        setDataSource(VideoDataSource("http://127.0.0.1/v/1.mp4?x", 2))
        setListeners()
        setLooping(looping)
    }

    @Test
    fun playsWhenTheSurfaceIsReady_pausesSeeksTicksAndEnds() {
        val p = player(false)
        p.start()
        idle(500)
        assertEquals(emptyList<String>(), events) // no surface yet: the play task waits
        p.setSurface(Surface(SurfaceTexture(0)))
        assertEquals(listOf("-31", "prepared", "-41", "render"), events)
        idle(600)
        assertTrue(ticks.size >= 8 && ticks.zipWithNext().all { (a, b) -> a <= b })
        assertTrue(p.currentPosition in 500..700)
        p.pause()
        assertEquals("-42", events.last())
        val paused = p.currentPosition
        idle(1000)
        assertEquals(paused, p.currentPosition)
        p.seekTo(1500)
        p.start()
        idle(600)
        assertEquals(listOf("-41", "-40", "completion"), events.takeLast(3))
        assertEquals(2000L, p.currentPosition)
    }

    @Test
    fun loopingPlayerStartsOverInsteadOfEnding() {
        val p = player(true)
        p.setSurface(Surface(SurfaceTexture(0)))
        p.setSpeed(2f)
        p.start()
        idle(1500) // 3 s of a 2 s video at double speed
        assertTrue("completion" !in events)
        assertTrue(p.isPlaying)
        assertTrue(p.currentPosition in 800..1200)
        assertEquals(2f, p.speed)
    }

    @Test
    fun renderWrapperPicksTheScaleFromTheVideoSize() {
        val scales = mutableListOf<Int>()
        val view = android.view.View(RuntimeEnvironment.getApplication())
        val render = object : xyz.doikki.videoplayer.render.IRenderView {
            override fun attachToPlayer(player: xyz.doikki.videoplayer.player.AbstractPlayer) {}
            override fun setVideoSize(w: Int, h: Int) { scales += -w }
            override fun setVideoRotation(degree: Int) {}
            override fun setScaleType(scaleType: Int) { scales += scaleType }
            override fun getView() = view
            override fun doScreenShot(): android.graphics.Bitmap? = null
            override fun release() {}
        }
        val wrapper = RenderScaleWrapper(render)
        wrapper.setScaleType(1)
        wrapper.setVideoSize(720, 1280)
        wrapper.setVideoSize(1280, 720)
        wrapper.setVideoSize(0, 720)
        assertEquals(listOf(-720, 5, -1280, 0), scales)
        assertTrue(wrapper.view === view)
    }
}
