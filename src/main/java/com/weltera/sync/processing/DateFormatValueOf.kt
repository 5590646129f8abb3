package com.weltera.sync.processing

import com.weltera.models.domain.DateFormat

/**
 * Function object so the parser can be passed where a String-to-DateFormat function is expected.
 */
object DateFormatValueOf : (String) -> DateFormat {
    override fun invoke(value: String): DateFormat = DateFormat.valueOf(value)
}
