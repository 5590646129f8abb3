/*
 * Combines the results of several asynchronous cookie writes, sharing a success flag and a
 * countdown so only the last reply reports the combined result.
 */
package app.ixnerix

import android.webkit.ValueCallback
import kotlin.jvm.internal.Ref

class CookieCallback(
    private val success: Ref.BooleanRef,
    private val remaining: Ref.IntRef,
    private val callback: ValueCallback<Boolean>?
) : ValueCallback<Boolean> {
    override fun onReceiveValue(value: Boolean?) {
        // Short-circuits, so once success is false a null reply is never unwrapped.
        success.element = success.element && value!!
        // To signal the overall completion to the caller.
        if (--remaining.element == 0) {
            callback?.onReceiveValue(success.element)
        }
    }
}
