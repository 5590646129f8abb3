/*
 * An internal suspend lambda that resolves a string to a FocusSound through valueOf.
 */
package sync.processing

import app.timeentry2.FocusSound

internal object FocusSoundValueOfRef {
    val instance: suspend (String) -> FocusSound = FocusSound::valueOf
}
