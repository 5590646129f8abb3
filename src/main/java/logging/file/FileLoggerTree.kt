/*
 * Writes log calls to files through java.util.logging. Builder creates the directory, joins the
 * directory and file name into a path, and gives a fresh FileLogger a FileHandler whose
 * LogFormatter writes each message as is. At log time, j maps the Android priority to a
 * java.util.logging Level and logs the text produced by f.a. When a throwable is given, it also
 * logs a second record holding the stack trace.
 */
package logging.file

import android.util.Log
import java.io.File
import java.util.logging.FileHandler
import java.util.logging.Formatter
import java.util.logging.Level
import java.util.logging.LogRecord
import java.util.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FileLoggerTree(
    private val logger: Logger,
    fileName: String,
    priority: Int,
    formatter: Cf.a_2
) : Af.a_2(priority) {
    private val scope: CoroutineScope? = null

    init {
        f = formatter
    }

    companion object {
        /**
         * Maps Android priorities to java.util.logging levels, sending both ASSERT and ERROR to
         * SEVERE; an unknown value such as 0 falls through to FINEST.
         */
        private fun toLevel(logLevel: Int) =
            when (logLevel) {
                Log.ASSERT -> Level.SEVERE
                Log.ERROR -> Level.SEVERE
                Log.WARN -> Level.WARNING
                Log.INFO -> Level.INFO
                Log.DEBUG -> Level.FINE
                Log.VERBOSE -> Level.FINER
                else -> Level.FINEST
            }
    }

    override fun j(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Nothing is logged when e.b returns true for this priority and message.
        if (e.b(priority, message)) return

        // With scope null, launch is never reached, and the elvis calls logNow on the calling
        // thread.
        scope?.launch {
            logNow(priority, tag, message, t)
        } ?: logNow(priority, tag, message, t)
    }

    private fun logNow(priority: Int, tag: String?, message: String, t: Throwable?) =
        runCatching {
            logger.log(
                toLevel(priority),
                f.a(priority, tag, message)
            )
            // A throwable is logged as a second record at the same level, holding its stack trace.
            t?.let {
                logger.log(toLevel(priority), it.stackTraceToString())
            }
        }

    class FileLogger : Logger("FileLoggerTree", null)

    /**
     * Each record is written as its bare message, with no level, timestamp or added line
     * separator.
     */
    class LogFormatter : Formatter() {
        override fun format(record: LogRecord): String {
            return record.message
        }
    }

    class Builder {
        var priority: Int = 0
        var limit: Int = 0
        var count: Int = 0
        lateinit var directory: String
        lateinit var fileName: String
        lateinit var formatter: Cf.b_2

        fun build(): FileLoggerTree {
            val file = File(directory)
            if (!file.isDirectory) {
                file.mkdirs()
            }
            // Trims both parts and joins them with exactly one slash. An empty file name adds
            // nothing, and an empty directory leaves the file name as given. Example: "logs/" and
            // "/app.log" give "logs/app.log", as do "logs" and "app.log".
            val path = StringBuilder().let { pathBuilder ->
                // whether the previously appended part ended with a slash
                var endWithSlash = false
                arrayOf(directory, fileName).forEach { element ->
                    var path = element.trim()
                    pathBuilder.run {
                        if (isEmpty()) {
                            append(path)
                        } else {
                            if (path.isEmpty().not()) {
                                if (endWithSlash) {
                                    if (path.startsWith('/')) {
                                        if (path.length > 1) {
                                            append(path.substring(1))
                                        }
                                    } else {
                                        append(path)
                                    }
                                } else {
                                    if (!path.startsWith('/')) {
                                        append('/')
                                    }
                                    append(path)
                                }
                            }
                        }
                    }
                    endWithSlash = path.endsWith('/')
                }
                pathBuilder.toString()
            }
            val logger = FileLogger().also {
                it.level = Level.ALL
                // A new FileLogger has no handlers, so a FileHandler is created that appends to
                // path, capped at limit bytes per file across count files. FileHandler requires
                // count to be at least 1, and a limit of 0 means no size cap.
                it.handlers.firstOrNull() as? FileHandler ?: FileHandler(path, limit, count, true).also { handler ->
                    handler.formatter = LogFormatter()
                    it.addHandler(handler)
                }
            }
            return FileLoggerTree(
                logger = logger,
                fileName = path,
                priority = priority,
                formatter = formatter
            )
        }
    }
}
