/*
 * On invocation, formats a committed custom event message into a log string.
 */
package app.activity

import io.heap.core.common.proto.TrackProtos

class CustomEventLogger(private val message: TrackProtos.Message) : () -> String {
    override fun invoke(): String = "Committed custom event message:\n $message"
}
