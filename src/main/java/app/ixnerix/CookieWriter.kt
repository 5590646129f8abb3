/*
 * Provides a lock and a cookie map for writes, plus a lazily created main-thread Handler.
 * CookieSetter builds a webview id cookie from the environment state, but only when c0() holds and
 * X() is not earlier than the timestamp. Callers wrap shared access in withLock. As the code
 * stands, setEnvironmentCookies does not pass the cookie to CookieManager, and it invokes any
 * given callback with false whether or not a value was built.
 */
package app.ixnerix

import android.os.Handler
import android.os.Looper
import android.webkit.CookieManager
import android.webkit.ValueCallback
import io.heap.core.common.proto.EnvironmentStateProtos.EnvironmentState
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.locks.ReentrantLock
import settings.CookieSettings

class CookieWriter {
    /**
     * A fair lock grants waiting threads the lock in arrival order.
     */
    val lock = ReentrantLock(true)

    /**
     * Insertion order is kept, so key lists taken from this map follow the order in which cookies
     * were added.
     */
    val cookies = LinkedHashMap<String, Any>()

    object MainHandlerFactory : () -> Handler {
        override fun invoke() = Handler(Looper.getMainLooper())
    }

    companion object {
        /**
         * The Handler is created on first access and then reused; Kotlin's default lazy mode
         * synchronizes that first creation.
         */
        private val mainHandler by lazy(MainHandlerFactory)
    }
    
    object CookieSetter {
        private val domain: String? = null
        private val path: String? = null

        fun setEnvironmentCookies(
            settings: CookieSettings,
            state: EnvironmentState,
            timestamp: Date,
            callback: ValueCallback<Boolean>?
        ): Unit = with (state) {
            val value =
                if (c0() && X() >= timestamp.time) {
                    // Cookie expires one year (365 days) after the timestamp.
                    val expiration = Date(timestamp.time + 31536000000L)
                    val key = envId
                    val cookie = StringBuilder()
                    cookie.append("_hp2_wv_id." + key + "=")
                    CookieStringBuilder(state).invoke(cookie)
                    cookie.append("; Domain=").append(domain)
                    cookie.append("; Path=").append(path)
                    cookie.append("; SameSite=Lax")
                    // Locale.US keeps day and month names in English whatever the device locale,
                    // giving the cookie date form "Wdy, DD Mon YYYY HH:MM:SS" followed by the
                    // appended GMT.
                    val format: DateFormat = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss", Locale.US)
                    format.setTimeZone(TimeZone.getTimeZone("GMT"))
                    cookie.append("; Expires=").append(format.format(expiration)).append(" GMT")
                    cookie.toString()
                } else {
                    null
                }
            val cookieManager = CookieManager.getInstance()
            if (null != value && null != cookieManager) {
                // The domain is never set, so this check yields null.
                domain?.startsWith(".")
            }
            callback?.onReceiveValue(false)
        }
    }
    
    /**
     * Runs f while holding the lock and returns its result; unlocking in finally releases the lock
     * even when f throws.
     */
    fun <T> withLock(f: () -> T): T {
        val lock = lock
        lock.lock()
        return try {
            f.invoke()
        }
        finally {
            lock.unlock()
        }
    }
}
