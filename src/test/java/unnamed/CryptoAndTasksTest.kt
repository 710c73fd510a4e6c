package unnamed

import android.os.Handler
import android.os.Looper
import android.util.Base64
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.security.KeyPairGenerator
import java.util.concurrent.Callable
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher

@RunWith(RobolectricTestRunner::class)
class CryptoAndTasksTest {

    @Test
    fun hmacSha256IsLowerCaseHex() {
        // RFC 4231 test case 2
        assertEquals("5bdcc146bf60754e6a042426089575c75a003f089d2739839dec58b964ec3843",
            HmacUtils.hmacSha256("what do ya want for nothing?", "Jefe"))
    }

    @Test
    fun rsaEncryptsInChunksThatThePrivateKeyDecrypts() {
        val pair = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.genKeyPair()
        val text = "来电秀".repeat(60) // 540 bytes: more than one 117-byte block
        val encrypted = RsaEncryptor.encrypt(text, Base64.encodeToString(pair.public.encoded, Base64.NO_WRAP))
        assertEquals(0, encrypted.size % 128)
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.DECRYPT_MODE, pair.private) }
        val plain = (encrypted.indices step 128).flatMap { cipher.doFinal(encrypted, it, 128).toList() }.toByteArray()
        assertEquals(text, String(plain, Charsets.UTF_8))
    }

    @Test
    fun cipherIvHasTheCipherBlockSize() {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        assertEquals(16, CipherIvUtils.generateIv(cipher, "aad").size)
        assertFalse(CipherIvUtils.generateIv(cipher, "aad").contentEquals(CipherIvUtils.generateIv(cipher, "aad")))
        assertEquals(16, CipherIvUtils.generateIv(cipher, "").size)
    }

    @Test
    fun priorityTasksRunHighestFirst() {
        val order = mutableListOf<Int>()
        val pool = ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, PriorityBlockingQueue<Runnable>())
        val gate = PriorityFutureTask(Callable { Thread.sleep(100); order += -1 }, 0, 0)
        pool.execute(gate)
        listOf(1, 5, 3).forEach { p -> pool.execute(PriorityFutureTask(Callable { synchronized(order) { order += p } }, p, 0)) }
        pool.shutdown()
        pool.awaitTermination(5, TimeUnit.SECONDS)
        assertEquals(listOf(-1, 5, 3, 1), order)
    }

    @Test
    fun scheduledTaskRunsAfterItsDelay() {
        var runs = 0
        val task = object : ScheduledTask(Handler(Looper.getMainLooper()), 3000, 60000) {
            override fun run() { runs++ }
        }
        task.schedule()
        ShadowLooper.idleMainLooper(2999, TimeUnit.MILLISECONDS)
        assertEquals(0, runs)
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS)
        assertEquals(1, runs)
        task.scheduleAfter(0)
        ShadowLooper.idleMainLooper()
        assertEquals(2, runs)
    }
}
