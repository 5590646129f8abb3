/*
 * Packs two parameterless actions into one function object, chosen by kind, so the captured target
 * is read as whatever type that kind demands.
 */
package reports.ui

import androidx.compose.runtime.MutableState
import app.reports2.ReportEvent as ReportsAction

internal class ActionLambda(
    private val kind: Int,
    private val target: Any,
) : (() -> Unit) {
    override fun invoke() {
        // kind 0 needs an event callback as target, and any other value, such as 1, needs a
        // MutableState<Boolean>; a target that is not of that type fails the cast when invoked.
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val sendReportsAction = target as (ReportsAction) -> Unit
                sendReportsAction.invoke(ReportsAction.OpenSettingsButtonTapped)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val isPicking = target as MutableState<Boolean>
                isPicking.value = false
            }
        }
    }
}
