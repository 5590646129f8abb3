/*
 * Builds the totals section in two forms, a loading preview and the shown total. Both use the same
 * container, so the headings and the divider stay in place while only the middle content changes.
 */
package reports.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.ui.theme.SpacingTokens
import app.ui.theme.ThemeColorsAccess

@Composable
internal fun ReportsPreview() = ReportsContainer {
    LoadingPlaceholder()
}

@Composable
internal fun ReportsTotal(total: String) = ReportsContainer {
    // The total string is shown exactly as given, centred in bold, with the "ReportsTotal" tag for
    // tests.
    Text(
        text = total,
        modifier = Modifier
            .fillMaxWidth()
            .testTag("ReportsTotal"),
        color = ThemeColorsAccess.currentColors().palette.text,
        fontSize = 36.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center
    )
}

/**
 * The Column has horizontal padding and stacks a heading, a smaller label, the caller's content
 * and a divider, in that order. Content that emits several elements, like the two placeholder
 * boxes, is stacked vertically here.
 */
@Composable
internal fun ReportsContainer(content: @Composable () -> Unit) = Column(
    modifier = Modifier.padding(start = SpacingTokens.space16, end = SpacingTokens.space16)
) {
    UpperCaseText(text = stringResource(R.string.reports_due_to_you))
    SmallUpperCaseText(text = stringResource(R.string.reports_total))
    content.invoke()
    ReportsDivider()
}
