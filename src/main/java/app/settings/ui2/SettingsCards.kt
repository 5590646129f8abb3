/*
 * Composables for a settings card. FeatureCard lays out a list-choice row's label and selected
 * value in a column. It then passes the description, if there is one, to LabelText, which draws it
 * in uppercase with the accent style.
 */
package app.settings.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.settings.model.SettingsRow
import app.timeentry2.SettingsDestination
import app.ui.theme.SpacingTokens
import app.ui.theme.ThemeColorsAccess

// Sample model for the feature card
private val previewModel = SettingsRow.ListChoice(
    label = "First day of the week",
    settingsDestination = SettingsDestination.FirstDayOfTheWeek,
    selectedValueTitle = "Wednesday",
    settingDescription = "Upgrade"
)

// FUN: LabelText
@Composable
fun LabelText(text: String) {
    Text(
         text = text.uppercase(),
         modifier = Modifier
             .padding(start = SpacingTokens.space8, end = SpacingTokens.spaceWide),
         style = TextStyle(
             color = ThemeColorsAccess.currentColors().accent.text,
             fontSize = 14.sp,
             fontWeight = FontWeight.Medium
         ))
}

// FUN: FeatureCard
@Composable
fun FeatureCard(model: SettingsRow.ListChoice) {
    Column(
        modifier = Modifier.fillMaxWidth(0.6f)
    ) {
        showStyledLabel(
            label = model.label,
            isEnabled = model.isEnabled
        )
        Label(label = model.selectedValueTitle)
    }
    // Copying the description to a local lets the null check smart-cast it to String. The
    // description is placed after the column, not inside it.
    val description = model.settingDescription
    if(description != null) {
        LabelText(
            text = description
        )
    }
}
