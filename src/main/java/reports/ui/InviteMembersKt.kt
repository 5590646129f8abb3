/*
 * Shows an invite prompt as a full-width column: a message led by an inline icon, then
 * right-aligned invite and dismiss buttons, then a divider. The two callbacks are called only from
 * the buttons' click handlers, so the screen holds no state of its own.
 */
package reports.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.SpacingTokens
import app.ui.theme.ThemeColorsAccess

@Composable
fun InviteMembersScreen(
    onInviteMembersTapped: () -> Unit,
    onDismissTapped: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = SpacingTokens.large, vertical = SpacingTokens.small),
    ) {
        // The invite icon is drawn inline in front of the message text
        val inlineContent = mapOf(
            "[inviteIcon]" to InlineTextContent(
                Placeholder(
                    width = 19.sp,
                    height = 16.sp,
                    placeholderVerticalAlign = PlaceholderVerticalAlign.Center,
                ),
                InviteMembersSingletons.inviteIcon,
            ),
        )
        val text = buildAnnotatedString {
            appendInlineContent("[inviteIcon]", "\ufffd")
            // A plain space separates the icon slot from the message so the two do not touch.
            append(" ")
            append(toStyledText(textResource(2132018172)))
        }
        Text(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = SpacingTokens.medium),
            color = ThemeColorsAccess.currentColors().neutral.body,
            fontSize = 16.sp,
            fontWeight = A1.n_2.H,
            lineHeight = 18.75.sp,
            inlineContent = inlineContent,
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.End),
        ) {
            TextButton(
                onClick = { onInviteMembersTapped() },
                content = InviteMembersSingletons.inviteButtonLabel,
            )
            TextButton(
                onClick = { onDismissTapped() },
                content = InviteMembersSingletons.dismissButtonLabel,
            )
        }
        SectionDivider(spacing = SpacingTokens.medium)
    }
}
