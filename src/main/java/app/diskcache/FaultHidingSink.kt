/*
 * Forwards to a delegate sink. Any IOException thrown by the superclass in R, close or flush
 * becomes an onError call and sets hasFailed.
 */
package app.diskcache

import hj.J_2
import hj.g_2
import hj.p_2
import java.io.IOException

internal class FaultHidingSink(
    delegate: J_2,
    val onError: (IOException) -> Unit
) : p_2(delegate) {
    var hasFailed: Boolean = false

    override fun R(source: g_2, byteCount: Long) {
        // After a failure, source.l(byteCount) runs instead of the superclass call, so nothing
        // more is forwarded.
        if (hasFailed) {
            source.l(byteCount)
            return
        }
        try {
            super.R(source, byteCount)
        } catch (e: IOException) {
            hasFailed = true
            onError(e)
        }
    }

    /**
     * close and flush still reach the delegate after a failure, so onError can fire more than
     * once.
     */
    override fun close() {
        try {
            super.close()
        } catch (e: IOException) {
            hasFailed = true
            onError(e)
        }
    }

    override fun flush() {
        try {
            super.flush()
        } catch (e: IOException) {
            hasFailed = true
            onError(e)
        }
    }
}
