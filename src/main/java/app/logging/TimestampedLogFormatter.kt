/*
 * Formats log lines as timestamp, level prefix, tag, thread id and message, ending in a newline.
 */
package app.logging

import dateformat.DateFormatHolder
import logsink.LogSink
import java.util.Date

object TimestampedLogFormatter : LogFormatter {
    /**
     * These keys are Android's log priority values from VERBOSE (2) to ASSERT (7). Any other
     * priority gets no prefix.
     */
    private val levelMap = mapOf(
        2 to "V/",
        3 to "D/",
        4 to "I/",
        5 to "W/",
        6 to "E/",
        7 to "WTF/"
    )
    private val formatHolder = DateFormatHolder()
    private val clockDelegate = LogSink(1)

    /**
     * For example, priority 4, tag "Net" and message "ok" produce "<time> I/Net(12) : ok" on
     * thread 12.
     */
    override fun format2(priority: Int, tag: String?, message: String): String {
        return buildString {
            val timestamp = System.currentTimeMillis()
            append(formatHolder.value.format(Date(timestamp))).append(' ')
            append(levelMap[priority].orEmpty()).append(tag.orEmpty())
            append('(')
            append(Thread.currentThread().id)
            append(") : ")
            append(message)
            append('\n')
        }
    }
}
