/*
 * Exposes DurationFormat::valueOf as a suspend (String) -> DurationFormat value.
 */
package sync.processing

import app.timeentry2.DurationFormat

private object DurationFormatValueOfRef {
    val instance: suspend (String) -> DurationFormat = DurationFormat::valueOf
}
