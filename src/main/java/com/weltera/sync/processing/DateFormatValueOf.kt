/*
 * Parses a stored string into a date format option through its valueOf lookup.
 */
package com.weltera.sync.processing

import app.timeentry2.DateFormatOption as DateFormat

object DateFormatValueOf : (String) -> DateFormat {
    override fun invoke(value: String): DateFormat = DateFormat.valueOf(value)
}
