/*
 * Turns a LongIdentifier into the decimal text of its value.
 */
package app.db.migrations

import app.timeentry2.LongIdentifier

internal class IdToStringMapper : (LongIdentifier) -> String { override fun invoke(it: LongIdentifier): String = it.value.toString() }
