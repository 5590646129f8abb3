package app.calendar.ui

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.structuralEqualityPolicy
import app.startedit.StartEditDefault

/**
 * Composition local holding the [StartEditDefault] used by the calendar layout.
 */
internal val dayCalendarLocal: ProvidableCompositionLocal<StartEditDefault> =
    compositionLocalOf(structuralEqualityPolicy()) { StartEditDefault() }
