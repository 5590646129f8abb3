package app.reminder.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ui.theme.SpacingTokens

@Composable
fun WeightedRowContent(content: @Composable () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth()
            .padding(
                start = SpacingTokens.space8 + SpacingTokens.space4,
                end = SpacingTokens.space8
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the Box only the width left after the unweighted label is measured, so
        // the label stays at the end of the row.
        Box(
            modifier = Modifier.weight(1f)
        ) {
            content()
        }
        Text(
            text = stringResource(R.string.reminder_todo_here),
            color = app.ui.theme.ThemeColorsAccess.currentColors().textColors.secondary,
            fontSize = 15.sp,
            fontWeight = FontWeight.Medium,
            maxLines = 1,
        )
    }
}
