/*
 * Shows an end-date setting as two rows: a labelled value field that opens a date picker dialog,
 * and a forever switch row that asks the caller to clear or restore the date. The component holds
 * no date of its own, so the caller owns date and must feed back what onNoEndDateToggled and
 * onDatePicked report. Only the dialog's open flag lives here, and the picked date is passed up as
 * a LocalDate with the time part dropped.
 */
package app.reminder.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import app.R
import app.ui.theme.ShapeTokens
import app.ui.theme.SpacingTokens
import app.ui.theme.ThemeColorsAccess
import app.util.startOfDay
import app.state2.CalendarStateSavers
import app.startedit.ClickableValueField
import app.datetime.showDateTimePickerDialog

@Composable
fun DateField(
  date: LocalDate?,
  enabled: Boolean,
  onNoEndDateToggled: () -> Unit,
  onDatePicked: (LocalDate?) -> Unit,
) {
  val settings = CalendarStateSavers.dateSaver.current
  // Rebuilt only when the settings object changes, so the pattern is not parsed again on each
  // recomposition; it is null when no settings are provided.
  val dateFormatter =
    remember(settings) { settings?.let { DateTimeFormatter.ofPattern(it.fullFormatPattern) } }

  // True while the picker dialog is shown; dismissing and picking both reset it.
  var pickingDate by remember { mutableStateOf(false) }

  Column(modifier = Modifier.fillMaxWidth(1f)) {
    Row(
      modifier =
        Modifier.fillMaxWidth(1f)
          .background(ThemeColorsAccess.currentColors().neutral.background, ShapeTokens.shapes.medium)
          .padding(SpacingTokens.space8),
      horizontalArrangement = Arrangement.SpaceBetween,
      verticalAlignment = Alignment.CenterVertically,
    ) {
      Text(
        text = stringResource(R.string.till_date),
        modifier = Modifier.padding(start = SpacingTokens.space8),
        color = ThemeColorsAccess.currentColors().neutral.title,
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
      )
      // A null date reads as the forever label, while a set date with no formatter reads as an
      // empty string.
      val dateStr = date?.let { dateFormatter?.format(it) ?: "" } ?: stringResource(R.string.till_forever)
      // Shown as checked only for a real date on an enabled field.
      ClickableValueField(
        text = dateStr,
        checked = date != null && enabled,
        onClick = { pickingDate = true },
        modifier = Modifier.padding(end = SpacingTokens.space8).widthIn(min = 120.dp),
      )
    }
    // The row tap and the switch both call the same toggle, and the switch state follows date ==
    // null, so it flips only after the caller updates date.
    Row(
      modifier =
        Modifier.fillMaxWidth(1f)
          .clickable(enabled = enabled, onClick = onNoEndDateToggled)
          .padding(SpacingTokens.space8),
      horizontalArrangement = Arrangement.Absolute.Center,
      verticalAlignment = Alignment.CenterVertically,
    ) {
      Text(
        text = stringResource(R.string.till_forever),
        color = ThemeColorsAccess.currentColors().neutral.title,
        fontSize = 15.sp,
        fontWeight = FontWeight.Medium,
      )
      Switch(
        checked = date == null,
        onCheckedChange = { onNoEndDateToggled() },
        enabled = enabled,
      )
    }

    HorizontalDivider(
      modifier = Modifier.padding(horizontal = SpacingTokens.space8),
      color = ThemeColorsAccess.currentColors().neutral.divider,
    )
  }

  if (pickingDate) {
    // Without an end date the picker opens 30 days ahead.
    showDateTimePickerDialog(
      initialDate = date?.atStartOfDay(ZoneOffset.UTC)?.toOffsetDateTime()
        ?: OffsetDateTime.now().plusDays(30),
      minStartAt = null,
      maxDateTime = null,
      onDismiss = { pickingDate = false },
      onDateTimePicked = { pickedTime ->
        onDatePicked(pickedTime.toLocalDate())
        pickingDate = false
      },
    )
  }
}
