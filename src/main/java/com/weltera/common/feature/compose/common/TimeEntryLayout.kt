/*
 * Builds Compose pieces for a fixed-height time entry card. TimeEntryLayout lays out the card:
 * optional left and right action slots, with up to two text rows stacked between them.
 * TimeEntryDescriptionText draws the description line. ProjectRow draws a project line with a
 * client name when one exists. ContinueIcon draws a play icon. The composables share no state;
 * each reads only its parameters and the theme.
 */
package com.weltera.common.feature.compose.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weltera.common.extensions.adjustForUserTheme
import com.weltera.common.feature.R
import com.weltera.common.feature.compose.theme.TogglTheme
import com.weltera.common.feature.compose.theme.grid_1
import com.weltera.common.feature.compose.theme.grid_2
import app.projectview.ProjectViewModel

/**
 * Lays out a Card whose left and right action boxes are centred vertically, with a weighted Column
 * between them holding firstRow above secondRow. The caller's modifier comes first in the chain,
 * so any size it sets constrains the 64dp height and full width added after it. If both text rows
 * are null, the Column is empty but still takes the middle space.
 */
@Composable
fun TimeEntryLayout(
    modifier: Modifier = Modifier,
    firstRow: (@Composable RowScope.() -> Unit)? = null,
    secondRow: (@Composable RowScope.() -> Unit)? = null,
    leftActionContent: (@Composable BoxScope.() -> Unit)? = null,
    rightActionContent: (@Composable BoxScope.() -> Unit)? = null,
    elevation: Dp = 4.dp,
    backgroundShape: Shape = MaterialTheme.shapes.medium,
    backgroundColor: Color = TogglTheme.colors.ui._000,
) {
    Card(
        modifier = modifier
            .height(64.dp)
            .fillMaxWidth(),
        shape = backgroundShape,
        backgroundColor = backgroundColor,
        elevation = elevation
    ) {
        Box(
            modifier = Modifier,
        ) {
            Row(
                modifier = Modifier
                    .matchParentSize()
                    .fillMaxSize(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // A missing action slot becomes a grid_2-wide Spacer, so the text keeps an inset
                // from the card edge instead of touching it.
                if (leftActionContent != null) {
                    Box(
                        modifier = Modifier.align(Alignment.CenterVertically),
                        contentAlignment = Alignment.CenterStart,
                        content = leftActionContent
                    )
                } else {
                    Spacer(modifier = Modifier.width(grid_2))
                }
                // weight(1f) gives the column all width left after the two action boxes or
                // spacers, so wide action content squeezes the text rather than pushing it off the
                // card.
                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    if (firstRow != null) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically,
                            content = firstRow,
                        )
                    }
                    if (secondRow != null) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically,
                            content = secondRow,
                        )
                    }
                }
                if (rightActionContent != null) {
                    Box(
                        modifier = Modifier.align(Alignment.CenterVertically),
                        contentAlignment = Alignment.CenterEnd,
                        content = rightActionContent
                    )
                } else {
                    Spacer(modifier = Modifier.width(grid_2))
                }
            }
        }
    }
}

/**
 * Blank text, meaning empty or whitespace only, is swapped for the add_description placeholder and
 * drawn dimmer, smaller and at the default weight. For example, "  " with isSyncing false shows
 * the placeholder at 14sp in _060, while "Design" shows at 16sp Medium in _100. Text never wraps;
 * it is cut to one ellipsised line.
 */
@Composable
fun TimeEntryDescriptionText(text: String, isSyncing: Boolean = false) {
    Text(
        text = when {
            text.isBlank() -> stringResource(id = R.string.add_description)
            else -> text
        },
        color = when {
            // Syncing dims even a real description to the same _060 used for the placeholder.
            isSyncing || text.isBlank() -> TogglTheme.colors.ui._060
            else -> TogglTheme.colors.ui._100
        },
        fontSize = when {
            text.isBlank() -> 14.sp
            else -> 16.sp
        },
        fontWeight = when {
            text.isBlank() -> null
            else -> FontWeight.Medium
        },
        overflow = TextOverflow.Ellipsis,
        softWrap = false,
        maxLines = 1
    )
}

/**
 * Draws a coloured dot, then the project name, then a grey separator dot and the client name. The
 * name uses weight(1f, fill = false), so a short name takes only its own width. Against a client
 * with weight(1f), a long name and a long client are each capped at about half of the width left
 * after the dots.
 */
@Composable
fun ProjectRow(project: ProjectViewModel) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The project colour passes through adjustForUserTheme with the current Context before it
        // becomes a Compose Color for the dot.
        val adjustedColor = adjustForUserTheme(project.color, LocalContext.current)
        Box(
            modifier = Modifier
                .padding(top = 2.dp, end = grid_1)
                .size(8.dp)
                .background(Color(adjustedColor), shape = CircleShape)
        )
        Text(
            modifier = Modifier.weight(1f, fill = false),
            text = project.name,
            color = TogglTheme.colors.ui._090,
            fontSize = 14.sp,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1
        )

        // Only a null clientName hides the separator and client text; an empty string still shows
        // the dot.
        if (project.clientName != null) {
            Box(
                modifier = Modifier
                    .padding(top = 2.dp)
                    .padding(horizontal = 6.dp)
                    .size(5.dp)
                    .background(TogglTheme.colors.ui._060, shape = CircleShape)
            )

            Text(
                modifier = Modifier.weight(1f),
                text = project.clientName,
                color = TogglTheme.colors.ui._060,
                fontSize = 14.sp,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1
            )
        }
    }
}

/**
 * The fixed 15dp size comes before the caller's modifier, so caller modifiers apply inside that
 * box and a later size cannot enlarge it. The icon has no content description and is tinted _100.
 */
@Composable
fun ContinueIcon(modifier: Modifier = Modifier) {
    Image(
        painter = painterResource(R.drawable.ic_play),
        contentDescription = null,
        modifier = Modifier.size(15.dp).then(modifier),
        colorFilter = ColorFilter.tint(TogglTheme.colors.ui._100)
    )
}
