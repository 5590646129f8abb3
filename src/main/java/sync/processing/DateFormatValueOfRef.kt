/*
 * Exposes DateFormat::valueOf as a suspend function that takes a name string.
 */
package sync.processing

import app.timeentry2.DateFormat

private object DateFormatValueOfRef {
    val instance: suspend (String) -> DateFormat = DateFormat::valueOf
}
