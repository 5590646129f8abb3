/*
 * Maps a nullable Boolean to a time format, keeping null as null.
 */
package com.weltera.sync.processing

import com.weltera.models.domain.toTimeFormat

private fun Boolean?.toTimeFormatOrNull() = this?.toTimeFormat()
