/*
 * Waits 100 milliseconds, then sets the given tooltip state to true.
 */
package app.onboarding

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend fun CoroutineScope.ShowTooltipAfterDelay(tooltipVisible: MutableState<Boolean>) {
    delay(100)
    tooltipVisible.value = true
}
