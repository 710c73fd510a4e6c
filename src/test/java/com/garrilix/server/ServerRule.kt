package com.garrilix.server

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import org.junit.rules.ExternalResource
import org.robolectric.shadows.ShadowLooper
import unnamed.ApiClient

/**
 * Starts the server stand-in on loopback for each test and points the client at it. [emitted] runs
 * a request and collects, with bounded waits on the main looper, the values a LiveData takes.
 */
class ServerRule : ExternalResource() {
    lateinit var server: CallShowServer

    override fun before() {
        server = CallShowServer()
        System.setProperty(ApiClient.PROP_SERVER_URL, server.start(0))
    }

    override fun after() {
        server.stop()
        System.clearProperty(ApiClient.PROP_SERVER_URL)
    }

    /** Values [live] takes after [action]: waits up to [timeoutMs] for the first, then [settleMs] more. */
    fun <T> emitted(live: LiveData<T>, timeoutMs: Long = 5000, settleMs: Long = 0, action: () -> Unit): List<T?> {
        val values = ArrayList<T?>()
        val observer = Observer<T> { values.add(it) }
        live.observeForever(observer)
        val before = values.size
        action()
        if (idleUntil(timeoutMs) { values.size > before } && settleMs > 0) idleUntil(settleMs) { false }
        live.removeObserver(observer)
        return values.subList(before, values.size).toList()
    }

    fun <T> next(live: LiveData<T>, action: () -> Unit): T? = emitted(live, action = action).firstOrNull()

    fun idleUntil(timeoutMs: Long = 5000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            if (done()) return true
            Thread.sleep(5)
        }
        return false
    }
}
