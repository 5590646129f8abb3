/*
 * Parses a stored string into a duration format through its valueOf lookup.
 */
package com.weltera.sync.processing

import app.timeentry2.DurationFormat

object DurationFormatValueOf : (String) -> DurationFormat {
    override fun invoke(value: String): DurationFormat = DurationFormat.valueOf(value)
}
