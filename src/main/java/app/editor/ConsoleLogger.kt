/*
 * Supplies a user-agent string built from the platform version, reads one axis out of a packed
 * viewport size, and routes Sentry log calls to standard output. The logger's overloads fall back
 * to the vararg-formatting overload when no exception is given. When an exception is given, they
 * print it and its stack trace after the formatted message.
 */
package app.editor

import app.timeentry2.PlatformInfo
import gestures.Orientation
import io.sentry.ILogger
import io.sentry.SentryLevel
import lazylist.MeasureResult
import storage.FileHandler
import java.io.File

fun PlatformInfo.userAgent(): String = "AndroidAurora/" + version

/**
 * Viewport size along [orientation]; the packed size keeps the width in the high
 * and the height in the low 32 bits.
 */
fun MeasureResult.viewportSizeAlong(orientation: Orientation): Int =
    if (orientation == Orientation.Vertical) (viewportSize and 0xffffffffL).toInt() else (viewportSize shr 32).toInt()

class ConsoleLogger : ILogger, FileHandler {
    // Accepts every value and file, nulls included, and does nothing with them.
    override fun handle(value: Any?, file: File?, target: File?) = true

    override fun log(level: SentryLevel?, exception: Throwable?, message: String, vararg args: Any?) {
        if (exception == null)
            // The args are spread again so they stay separate format arguments instead of becoming
            // one array argument.
            log(level, message, *args)
        else
            kotlin.io.println("$level: ${message.format(*args)} \n ${exception}\n" + exception.stackTraceToString())
    }

    // The exception's text fills the message's first format specifier, and its stack trace follows
    // on a new line.
    override fun log(level: SentryLevel?, message: String, exception: Throwable?) {
        if (exception == null)
            // Even with no arguments, format still runs over the message, so percent signs in it
            // are read as specifiers.
            log(level, message)
        else
            kotlin.io.println("$level: ${message.format(exception.toString())}\n" + exception.stackTraceToString())
    }

    override fun log(level: SentryLevel?, message: String, vararg args: Any?) {
        kotlin.io.println("$level: ${message.format(*args)}")
    }

    // Every level, including null, counts as enabled, so no call is filtered out.
    override fun isEnabled(level: SentryLevel?) = true

}
