/*
 * Lays out the settings sections as a list and forwards each action from the list to onAction. The
 * list is padded first by the scaffold's inner padding and then by the bottom navigation bar
 * inset. SectionList is given the AllButFirst content style.
 */
package app.calendar.settings

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.settings.model.SettingsSection
import app.settings.SettingsAction
import app.settings.ui2.ListContentStyle
import app.settings.ui2.SectionList

@Composable
fun SettingsTaskListContent(
    innerPadding: PaddingValues,
    items: List<SettingsSection>,
    onAction: (SettingsAction) -> Unit
) {
    // The inner padding is applied first, and the inset padding is added inside it. Only the
    // bottom side of the navigation bar insets is kept, so side bars in landscape add no padding.
    val paddedModifier = Modifier.padding(innerPadding)
    // Keep the list clear of the system bar insets
    val insetsModifier = paddedModifier.windowInsetsPadding(
        WindowInsets.navigationBars.only(WindowInsetsSides.Bottom)
    )
    SectionList(
        items = items,
        listContentStyle = ListContentStyle.AllButFirst,
        sendSettingsAction = onAction,
        modifier = insetsModifier
    )
}
