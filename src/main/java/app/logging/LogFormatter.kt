/*
 * The contract for turning a log priority, an optional tag and a message into one output line.
 */
package app.logging

interface LogFormatter {
    fun format2(priority: Int, tag: String?, message: String): String
}
