/*
 * Draws one settings section as a lazy-list item. The class implements the composable function
 * type taking LazyItemScope, so an instance can be passed directly as item content. Both the
 * header and the option rows read the section as a ContentSection.
 */
package app.settings.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.settings.SettingsAction
import app.settings.data.SettingsType
import app.timeentry2.SyncStatus.SyncingStatus
import app.settings.model.SettingsSection
import app.ui.components.Spacer
import app.ui.theme.SpacingTokens

// List item for one settings section: an optional header followed by the section's options
internal class ListItemContent(
    private val showHeader: Boolean,
    private val section: SettingsSection,
    private val onAction: (SettingsAction) -> Unit,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(
        item: LazyItemScope,
    ) {
        Column {
            Spacer(modifier = Modifier.padding(SpacingTokens.space8))
            if (showHeader) {
                // The local cast shadows the property, so the badge reads ContentSection fields.
                val section = section as SettingsSection.ContentSection
                LabelBadge(
                    text = section.title,
                    showOnboardingHintDot = section.settingsOptions.any {
                        // The dot shows when at least one option is an onboarding hint still
                        // flagged to show.
                        it.settingsType is SettingsType.OnboardingHint && it.isShowOnboarding
                    },
                    isSwitchingProfile = section.syncStatus is SyncingStatus
                )
            }
            // This cast smart-casts the private val for the loop, whether or not the header branch
            // ran.
            section as SettingsSection.ContentSection
            // Only the final option gets showDivider true. With three options, indices 0 and 1
            // pass false and index 2 passes true.
            section.settingsOptions.forEachIndexed { i, option ->
                SettingItem(
                    settingsOption = option,
                    showDivider = i == section.settingsOptions.lastIndex,
                    onAction = onAction
                )
            }
            Spacer(modifier = Modifier.padding(SpacingTokens.space8))
        }
    }
}
