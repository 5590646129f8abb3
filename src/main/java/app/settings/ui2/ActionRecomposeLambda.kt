/*
 * Picks one composable call by an integer tag and casts the captured payload to the type that
 * branch needs. The composer and changed arguments are accepted but not passed on.
 */
package app.settings.ui2

import reports.ui.EmptyReportsPlaceholder
import reports.ui.ReportReceiverReference

internal class ActionRecomposeLambda(
    @Suppress("unused") private val flags: Int,
    private val tag: Int,
    private val payload: Any
) : Function2<androidx.compose.runtime.Composer, Int, Unit> {
    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        // Tag 0 renders ChoiceRoute, 1 renders SettingsSection and 2 renders
        // EmptyReportsPlaceholder. Any other value, such as 7, falls through to OnboardingScreen.
        when (tag) {
            0 -> ChoiceRoute(payload as TrackedTimeStats)
            1 -> SettingsSection(payload as () -> Unit)
            2 -> EmptyReportsPlaceholder(payload as ReportReceiverReference)
            else -> OnboardingScreen(payload as OnboardingStoreViewModel)
        }
    }
}
