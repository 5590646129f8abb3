package app.ui.system

import androidx.compose.runtime.staticCompositionLocalOf
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Whether a modal sheet draws its scrim over the status bar too.
 */
class ScrimSettings(val showStatusBarScrim: Flow<Boolean>)

/**
 * The scrim settings of the screen; without a provider the status bar keeps no scrim.
 */
val LocalScrimSettings = staticCompositionLocalOf { ScrimSettings(flowOf(false)) }
