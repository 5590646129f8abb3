/*
 * Builds Compose pieces for project and card list items from theme colors read through
 * ThemeColorsAccess.current() on every use. InfoCard wraps a Material Card around CardRowLayout.
 * CardRowLayout places optional side slots in vertically centered boxes on either side of a
 * centered column of up to three rows. ProjectLabel and CardText style the text that goes into
 * those rows. Their highlighted and frontChunk flags turn on the loadingPlaceholder modifier.
 */
package app.ui.components

import app.projectview.Project
import app.projectview.formatProjectName
import app.ui.modifier.loadingPlaceholder
import app.ui.theme.SpacingTokens
import app.ui.theme.ThemeColorsAccess
import app.util.ThemeColorUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Draws a 15.dp chevron tinted with textPrimary. The size and test tag come first and the caller's
 * modifier is appended with then, so the caller's entries follow them in the chain.
 */
@Composable
fun ContinueIcon(modifier: Modifier) {
    Image(
        painter = painterResource(com.effizienterarbeiten.R.drawable.ic_chevron_right),
        contentDescription = null,
        modifier = Modifier.size(15.dp).testTag("ContinueIcon").then(modifier),
        colorFilter = ColorFilter.tint(ThemeColorsAccess.current().colors.textPrimary)
    )
}

/**
 * Draws a colored dot, the one-line project name and, when the project has a client, a small
 * separator dot and the client name. Setting highlighted switches the dot to the accent color and
 * enables loadingPlaceholder on both texts.
 */
@Composable
fun ProjectLabel(project: Project, s: String, highlighted: Boolean = false) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val color = ThemeColorUtils.resolveColor(LocalContext.current as android.content.Context, project.color)
        // The project's own color is used only when the label is not highlighted.
        val dotColor = if (highlighted) {
            ThemeColorsAccess.current().colors.accent
        } else {
            Color(color)
        }
        Box(
            Modifier
                .padding(top = 2.dp, end = SpacingTokens.iconGap)
                .size(8.dp)
                .background(dotColor, CircleShape)
        )
        // Both texts have weight 1, so they split the width left after the dots equally. The name
        // uses fill = false and may end up narrower than its half, while the client name fills its
        // half. Without a client, the name alone holds the weight.
        Text(
            text = formatProjectName(project, s).toString(),
            modifier = Modifier.weight(1.0f, fill = false).loadingPlaceholder(highlighted),
            color = ThemeColorsAccess.current().colors.title,
            fontSize = 14.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        val clientName = project.clientName
        // The separator dot and client text are composed only when clientName is non-null.
        if (clientName != null) {
            Box(
                Modifier
                    .padding(top = 2.dp)
                    .padding(horizontal = 6.dp)
                    .size(5.dp)
                    .background(ThemeColorsAccess.current().colors.textSecondary, CircleShape)
            )
            Text(
                text = clientName,
                modifier = Modifier.weight(1.0f, fill = true).loadingPlaceholder(highlighted),
                color = ThemeColorsAccess.current().colors.textSecondary,
                fontSize = 14.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

/**
 * Styles one line of card text. frontChunk enables the loading placeholder, and userMessage,
 * secondary and backChunk choose line count and color.
 */
@Composable
fun CardText(
    text: String,
    userMessage: Boolean,
    secondary: Boolean = false,
    backChunk: Boolean = false,
    frontChunk: Boolean = false
) {
    val modifier = Modifier.loadingPlaceholder(frontChunk)
    // A blank text is replaced by a fallback string resource
    val displayText = if (text.isBlank()) stringResource(2132017203) else text
    // Non-user text gets one line and user text up to two, truncated with an ellipsis.
    val maxLines = if (!userMessage) 1 else 2
    // This checks text, not displayText, so the fallback is drawn at 14.sp with default weight,
    // while real text is 16.sp and medium weight.
    val fontSize = if (text.isBlank()) 14.sp else 16.sp
    // Primary color is used only when none of secondary, backChunk or blank holds. For example, a
    // non-blank text with backChunk = true is drawn in textSecondary.
    val color = if (!secondary && !backChunk && !text.isBlank()) {
        ThemeColorsAccess.current().colors.textPrimary
    } else {
        ThemeColorsAccess.current().colors.textSecondary
    }
    Text(
        text = displayText,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontWeight = if (text.isBlank()) null else FontWeight.Medium,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines
    )
}

/**
 * Builds a full-width card whose main row has a height set by CardDimensions, with an optional
 * divider and trailing content below it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InfoCard(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    header: (@Composable RowScope.() -> Unit)?,
    body: (@Composable RowScope.() -> Unit)?,
    start: (@Composable RowScope.() -> Unit)? = null,
    end: (@Composable BoxScope.() -> Unit)? = null,
    footer: (@Composable BoxScope.() -> Unit)? = null,
    trailing: (@Composable (PaddingValues) -> Unit)? = null,
    spacing: androidx.compose.ui.unit.Dp = 4.dp,
    shape: Shape = MaterialTheme.shapes.medium,
    color: Color = ThemeColorsAccess.current().colors.cardBackground
) {
    // The card grows when both the body and the start row are shown
    val extraHeight = if (body != null && start != null) CardDimensions.extraHeight else 0.dp
    // Default and disabled elevation and colors are equal, so a card without onClick looks the
    // same as a clickable one.
    val elevation = CardDefaults.cardElevation(defaultElevation = spacing, disabledElevation = spacing)
    val colors = CardDefaults.cardColors(containerColor = color, disabledContainerColor = color)
    // Card needs a non-null onClick. A remembered no-op keeps the same lambda across
    // recompositions, while enabled = false stops clicks when onClick is null.
    Card(
        onClick = onClick ?: remember { {} },
        modifier = modifier.fillMaxWidth(),
        enabled = onClick != null,
        shape = shape,
        colors = colors,
        elevation = elevation
    ) {
        Column {
            // Slots map by position: header, body and start become the top, middle and bottom
            // rows, end fills the left box and footer the right box. Height is minHeight, or
            // minHeight plus extraHeight when body and start are both set.
            CardRowLayout(
                Modifier.height(CardDimensions.minHeight + extraHeight),
                header,
                body,
                start,
                end,
                footer
            )
            // Trailing content sits below the fixed-height row after a 2.dp divider. It receives
            // horizontal padding equal to contentPadding, the same inset the row's spacers use.
            if (trailing != null) {
                Divider(thickness = 2.dp, color = ThemeColorsAccess.current().colors.divider)
                trailing(PaddingValues(horizontal = SpacingTokens.contentPadding))
            }
        }
    }
}

/**
 * Lays out a left slot, a centered column of optional rows and a right slot in one Row sized by
 * the caller's modifier.
 */
@Composable
fun CardRowLayout(
    modifier: Modifier,
    top: (@Composable RowScope.() -> Unit)?,
    middle: (@Composable RowScope.() -> Unit)?,
    bottom: (@Composable RowScope.() -> Unit)?,
    left: (@Composable BoxScope.() -> Unit)?,
    right: (@Composable BoxScope.() -> Unit)?
) {
    Row(modifier) {
        // When left is absent, a spacer of contentPadding width keeps the column inset from the
        // card edge.
        if (left != null) {
            Box(
                modifier = Modifier.align(Alignment.CenterVertically),
                contentAlignment = Alignment.CenterStart
            ) {
                left()
            }
        } else {
            Spacer(Modifier.width(SpacingTokens.contentPadding))
        }
        // The column takes all width between the side slots and the full row height, centering
        // whichever rows are present.
        Column(
            modifier = Modifier.fillMaxHeight().weight(1.0f, fill = true),
            verticalArrangement = Arrangement.Center
        ) {
            // Each null row is skipped entirely, so no empty space is reserved for it and the
            // remaining rows stay centered together.
            if (top != null) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    top()
                }
            }
            if (middle != null) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    middle()
                }
            }
            if (bottom != null) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    bottom()
                }
            }
        }
        // Mirrors the left side: the right slot is centered in a box aligned to its end, or
        // replaced by a contentPadding spacer.
        if (right != null) {
            Box(
                modifier = Modifier.align(Alignment.CenterVertically),
                contentAlignment = Alignment.CenterEnd
            ) {
                right()
            }
        } else {
            Spacer(Modifier.width(SpacingTokens.contentPadding))
        }
    }
}
