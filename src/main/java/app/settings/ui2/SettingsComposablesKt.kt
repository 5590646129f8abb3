/*
 * Builds single-choice settings lists from a styled section title, a selectable row that pairs
 * custom content with a radio button, and two LazyListScope builders for project and tag choices.
 * Each builder puts the first choice in one list item whose content is the section title, followed
 * by a 42 dp layout node. It then adds each remaining choice as its own row. Tapping a row or its
 * radio button sends that choice's select action through the supplied callback. The checked state
 * is read from each choice and not held locally, so the selection only changes when the caller
 * passes new choices.
 */
package app.settings.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.settings.SettingsAction
import app.settings.model.Section
import app.settings.model.SingleEntityChoice
import app.projectview.ProjectViewModel
import app.timeentry2.Tag
import app.ui.common.ProvideLayoutNode
import app.ui.theme.SpacingTokens
import app.ui.theme.getThemeColors
import app.projectinfo.projectInformation
import app.projectinfo.labelRow

@Composable
fun SectionTitle(title: String) {
    val textColor = getThemeColors().content.primary

    // Uses the same start spacing token as the option rows, so the title lines up with the project
    // and tag content.
    Text(
        modifier = Modifier.padding(start = SpacingTokens.space24),
        text = title,
        fontSize = 15.sp,
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.bodyMedium.copy(color = textColor),
    )
}

@Composable
fun SelectableWrapper(
    checked: Boolean,
    onSelect: () -> Unit,
    content: @Composable RowScope.() -> Unit,
) {
    // Fixed 48 dp full-width row; selectable makes the whole row clickable and exposes its
    // selected state, with no role set.
    Row(
        modifier = Modifier
            .height(48.dp)
            .fillMaxWidth()
            .background(getThemeColors().surface.container)
            .selectable(checked, role = null, onClick = onSelect),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Content comes before the radio button, so content that takes weight pushes the button to
        // the row's end.
        content()

        // The button calls the same onSelect as the row, so both tap targets send the same action.
        RadioButton(
            selected = checked,
            onClick = { onSelect() },
            modifier = Modifier.padding(end = SpacingTokens.space24),
            colors = RadioButtonDefaults.colors(
                selectedColor = getThemeColors().accent.primary,
                unselectedColor = getThemeColors().content.secondary,
            ),
        )
    }

    // Drawn after the Row and not inside it, so every selectable row is followed by a divider.
    SettingsDivider(true)
}

fun LazyListScope.addOptionItems(
    settingsViewModels: Section.ProjectSection,
    titleRes: Int,
    sendSettingsAction: (SettingsAction) -> Unit,
) {
    // The first entry is the default option and is shown next to the section title.
    item {
        // first() throws NoSuchElementException on an empty list, so a project section needs at
        // least one choice.
        val defaultOption: SingleEntityChoice<ProjectViewModel> = settingsViewModels.items.first()
        SelectableWrapper(
            checked = defaultOption.selected,
            onSelect = SendDefaultOptionAction(sendSettingsAction, defaultOption),
            content = TitleContent(titleRes),
        )

        // Adds a 42 dp tall layout node below the default row, inside the same list item.
        ProvideLayoutNode(modifier = Modifier.height(42.dp))
    }

    // drop(1) skips the default shown above; with a single choice this adds no rows.
    items(settingsViewModels.items.drop(1)) { item ->
        SelectableWrapper(
            checked = item.selected,
            onSelect = { sendSettingsAction(item.selectAction) },
            content = {
                projectInformation(
                    item = item.item!!,
                    weight = 1f,
                    fill = true,
                    modifier = Modifier.padding(start = SpacingTokens.space24),
                )
            },
        )
    }
}

fun LazyListScope.addAppearanceItems(
    settingsViewModels: Section.TagSection,
    titleRes: Int,
    sendSettingsAction: (SettingsAction) -> Unit,
) {
    // The first entry is the default option and is shown next to the section title.
    item {
        // As with projects, an empty tag list makes first() throw.
        val defaultOption: SingleEntityChoice<Tag> = settingsViewModels.items.first()

        SelectableWrapper(
            checked = defaultOption.selected,
            onSelect = SendDefaultOptionAction(sendSettingsAction, defaultOption),
            content = TitleContent(titleRes),
        )

        ProvideLayoutNode(modifier = Modifier.height(42.dp))
    }

    items(settingsViewModels.items.drop(1)) { item ->
        SelectableWrapper(
            checked = item.selected,
            onSelect = { sendSettingsAction(item.selectAction) },
            content = {
                labelRow(
                    modifier =
                        Modifier
                            .padding(start = SpacingTokens.space24)
                            .weight(1f, fill = true),
                    content = item.item!!.name,
                )
            },
        )
    }
}
