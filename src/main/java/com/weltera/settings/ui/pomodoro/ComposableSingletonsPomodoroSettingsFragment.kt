/*
 * Holds one composable lambda in a singleton object that renders PomodoroSettingsPage, created
 * once with a fixed key and tracked set to false.
 */
package com.weltera.settings.ui.pomodoro

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("TestOnly")
object `ComposableSingletons$PomodoroSettingsFragmentKt` {
    internal var `lambda-1`: @Composable () -> Unit = composableLambdaInstance(
        -985533559,
        false
    ) @Composable {
        PomodoroSettingsPage()
    } as @Composable () -> Unit
}
