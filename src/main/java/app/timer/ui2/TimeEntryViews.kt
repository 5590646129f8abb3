/*
 * Renders a time entry as composable rows: a colored project title, an optional project
 * description, status icons and an editor wrapper. TimeEntryRow places TimeEntryCard next to icons
 * that it picks from the entry's billable flag, tags, invitees and validation result.
 * TimeEntryCard and TimeEntryTitle build annotated titles that end in an error-colored "*" when a
 * SomeConstraintViolated result reports missing data. Colors are read from
 * ThemeColorsAccess.currentColors() on each composition. TimeEntryEditor formats the duration once
 * into remembered state, reports its layout coordinates through LocalEditorCoordinates and hands
 * that state and its setter to the editor content.
 */
package app.timer.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.timeentry2.DurationFormat
import app.timeentry2.Invitee
import app.timeentry2.User
import app.timeentry3.ValidationResult
import app.timer.lastEnvelope
import app.timer2.TimeEntryData
import app.ui.components.ColorIndicator
import app.ui.icons.inviteesIcon
import app.ui.state.LocalEditorCoordinates
import app.ui.theme.SpacingTokens
import app.ui.theme.ThemeColorsAccess
import com.weltera.common.feature.formatting.DurationFormatter
import app.util.ThemeColorUtils
import time.TimeService
import java.time.Duration as JDuration
import java.time.OffsetDateTime

// Sample values evaluated when this file's class is loaded; only the constant result is kept.
@JvmField
val initialized: Int = run {
    OffsetDateTime.now().minusMinutes(64L)
    DurationFormat.Improved
    JDuration.ofMinutes(10L)
    setOf(Invitee(User.Id(0L), "User", true))
    ValidationResult.Valid
    0
}

/**
 * Leading marker for LabeledText: a 4dp ColorIndicator in the primary content color, so it follows
 * the theme rather than any project color.
 */
@Composable
fun EmptyPlaceholder() {
    ColorIndicator(thickness = 4.dp, color = ThemeColorsAccess.currentColors().content.primary)
}

/**
 * The modifier is applied to the Text inside this Row, not to the Row itself, so a caller's layout
 * modifiers act on the text and not on the marker; the text keeps to one line and ends in an
 * ellipsis.
 */
@Composable
fun LabeledText(text: String, color: Color, fontSize: TextUnit, modifier: Modifier = Modifier) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        EmptyPlaceholder()
        Spacer(Modifier.width(SpacingTokens.spacingLarge))
        Text(
            text = text,
            modifier = modifier,
            color = color,
            fontSize = fontSize,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/**
 * An 8dp indicator in the given tint; AnnotatedLabel passes the project badge color here.
 */
@Composable
fun TintedIcon(tint: Color) {
    ColorIndicator(thickness = 8.dp, color = tint)
}

/**
 * Unlike LabeledText, the modifier goes on the Row, so a weight from the caller's Row covers the
 * icon and the text together.
 */
@Composable
fun AnnotatedLabel(
    text: AnnotatedString,
    textColor: Color,
    tint: Color,
    fontSize: TextUnit,
    modifier: Modifier = Modifier
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        TintedIcon(tint)
        Spacer(Modifier.width(SpacingTokens.spacingSmall))
        Text(
            text = text,
            color = textColor,
            fontSize = fontSize,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/**
 * When withCat is false, title and description sit side by side, each with weight 0.5 and fill =
 * false, so each may use up to half of the width left after the spacer but shrinks to its own size
 * when shorter; when withCat is true they are stacked in a Column.
 */
@Composable
fun TimeEntryCard(
    timeEntryData: TimeEntryData,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = 15.sp,
    withCat: Boolean = false
) {
    val baseColor = ThemeColorsAccess.currentColors().content.primary
    val category = timeEntryData.project
    // An empty color string counts as absent, so parseColor is only called with a non-empty value.
    val colorString = category?.color?.takeIf { it.isNotEmpty() }
    // The parsed value is turned into an Int and read by Color(Int) as a packed ARGB color.
    val colorInt = colorString?.let { ThemeColorUtils.parseColor(LocalContext.current, it) }
    // Falls back to the text color when the project has no parsable color
    val badgeColor = colorInt?.let { Color(it.toInt()) } ?: baseColor

    if (!withCat) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            AnnotatedLabel(
                buildTitle(timeEntryData),
                baseColor,
                badgeColor,
                fontSize,
                Modifier.weight(0.5f, fill = false)
            )
            // This spacer is added even when no description follows it.
            Spacer(Modifier.width(SpacingTokens.spacingLarge))
            // The description is shown only when a project exists and its description is non-null;
            // otherwise only the title remains.
            val description = category?.description
            if (description != null) {
                LabeledText(description, baseColor, fontSize, Modifier.weight(0.5f, fill = false))
            }
        }
    } else {
        Column(modifier = modifier) {
            AnnotatedLabel(buildTitle(timeEntryData), baseColor, badgeColor, fontSize)
            Spacer(Modifier.height(SpacingTokens.spacingLarge))
            val description = category?.description
            if (description != null) {
                LabeledText(description, baseColor, fontSize)
            }
        }
    }
}

/**
 * The modifier goes to TimeEntryCard, not to the outer Row; the icons that follow come in a fixed
 * order (billable, tags, missing-tags marker, invitee count), each 18dp.
 */
@Composable
fun TimeEntryRow(
    timeEntryData: TimeEntryData,
    modifier: Modifier
) {
    val surfaceVariant = ThemeColorsAccess.currentColors().content.secondary
    // One tint filter in the secondary content color is shared by all three Image icons.
    val colorFilter = ColorFilter.tint(surfaceVariant)

    Row(
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        TimeEntryCard(timeEntryData, modifier)

        val status = timeEntryData.validationStatus
        val hasTags = timeEntryData.hasTags
        val isBillable = timeEntryData.isBillable

        // Gap before the status icons, only when at least one of them is shown
        if (isBillable || hasTags ||
            (status as? ValidationResult.SomeConstraintViolated)?.missingTags() == true
        ) {
            // Invitees alone do not add this gap, since the condition covers only billable, tags
            // and missing tags.
            Spacer(Modifier.width(SpacingTokens.spacingLarge))
        }
        if (isBillable) {
            Image(
                painter = painterResource(2131231031),
                contentDescription = stringResource(2132017260),
                modifier = Modifier.size(18.dp),
                colorFilter = colorFilter
            )
        }
        if (hasTags) {
            Image(
                painter = painterResource(2131231125),
                contentDescription = stringResource(2132017457),
                modifier = Modifier.size(18.dp),
                colorFilter = colorFilter
            )
        }
        // The same safe cast is repeated here; any other ValidationResult, such as Valid, gives
        // null and the marker is skipped.
        if ((status as? ValidationResult.SomeConstraintViolated)?.missingTags() == true) {
            // The star's bottom padding makes its box taller, so at TopEnd the glyph sits in the
            // upper part while the tag icon is centered vertically at the start.
            Box {
                Image(
                    painter = painterResource(2131231125),
                    contentDescription = stringResource(2132017446),
                    modifier = Modifier.align(Alignment.CenterStart).size(18.dp),
                    colorFilter = colorFilter
                )
                Text(
                    text = "*",
                    modifier = Modifier.align(Alignment.TopEnd).padding(bottom = 8.dp),
                    color = ThemeColorsAccess.currentColors().status.error,
                    fontSize = 16.sp
                )
            }
        }
        val invitees = timeEntryData.invitees
        // The count is the raw set size, so three invitees show "3" next to the icon; an empty set
        // shows neither icon nor count.
        if (invitees.isNotEmpty()) {
            Icon(
                imageVector = inviteesIcon(),
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = ThemeColorsAccess.currentColors().content.secondary
            )
            Text(invitees.size.toString())
        }
    }
}

@Composable
fun TimeEntryEditor(
    currentTimeEntryState: TimeEntryData,
    modifier: Modifier,
    onAction: (Any) -> Unit,
    timeService: TimeService,
    timezoneService: DurationFormatter
) {
    // Precondition: startTime must be set, otherwise composition throws IllegalStateException.
    val start = currentTimeEntryState.startTime
        ?: throw IllegalStateException("startTime is null")
    // The formatted text is recomputed on every composition from start, end, format, pause
    // duration and both services.
    val formatted = lastEnvelope(
        start,
        currentTimeEntryState.endTime,
        currentTimeEntryState.durationFormat,
        timeService,
        timezoneService,
        currentTimeEntryState.pauseDuration
    )
    // remember has no keys, so durationText keeps the first formatted value; a new formatted value
    // on recomposition does not reset it, and it changes only through setDurationText, which is
    // passed to the content.
    val (durationText, setDurationText) = remember { mutableStateOf(formatted) }
    // The state object itself is passed down, so the content can both read and toggle it.
    val isExpanded = remember { mutableStateOf(false) }
    val editorCoordinates = LocalEditorCoordinates.current
    // Keyed on editorCoordinates so the callback is rebuilt only when the provided holder changes;
    // each global positioning writes the latest coordinates into that holder.
    val onPositioned: (LayoutCoordinates) -> Unit = remember(editorCoordinates) {
        { coordinates -> editorCoordinates.value = coordinates }
    }
    // The positioning modifier is appended after the caller's modifier chain.
    TimeEntryEditorFrame(true, modifier.onGloballyPositioned(onPositioned)) {
        TimeEntryEditorContent(
            currentTimeEntryState,
            setDurationText,
            timeService,
            timezoneService,
            onAction,
            durationText,
            isExpanded
        )
    }
}

@Composable
fun TimeEntryTitle(
    timeEntryData: TimeEntryData,
    fontSize: TextUnit = 16.sp,
    maxLines: Int = 1,
    onOverflow: () -> Unit = {}
) {
    // A non-empty description is shown as is; otherwise the fallback string resource is used, and
    // a "*" is added only if validation reports a missing description.
    val title = buildAnnotatedString {
        val description = timeEntryData.description
        if (description.isNotEmpty()) {
            append(description)
        } else {
            append(stringResource(2132018406))
            val violation = timeEntryData.validationStatus as? ValidationResult.SomeConstraintViolated
            if (violation?.missingDescription() == true) {
                append(" ")
                // The style stays open to the end of the text
                pushStyle(SpanStyle(color = ThemeColorsAccess.currentColors().status.error, fontSize = 16.sp))
                append("*")
            }
        }
    }
    val textColor = ThemeColorsAccess.currentColors().content.primary
    // Keyed on onOverflow; hasVisualOverflow is true when the text exceeds maxLines and is cut
    // off, so onOverflow runs on every layout pass that overflows, not just once.
    val onTextLayout: (TextLayoutResult) -> Unit = remember(onOverflow) {
        { result -> if (result.hasVisualOverflow) onOverflow() }
    }
    Text(
        text = title,
        color = textColor,
        fontSize = fontSize,
        fontWeight = FontWeight.Medium,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        onTextLayout = onTextLayout
    )
}

// Project name with optional task suffix, marked with "*" when project or task is missing
@Composable
fun buildTitle(timeEntryData: TimeEntryData): AnnotatedString = buildAnnotatedString {
    val category = timeEntryData.project
    // For example, a project name "Alpha" with taskName "Build" gives "Alpha: Build", and with no
    // task it gives "Alpha"; a project whose name is null falls back to the string resource even
    // if it has a task.
    val name = category?.name?.let { projectName ->
        val taskName = category.taskName
        projectName + (if (taskName != null) ": $taskName" else "")
    }
    append(name ?: stringResource(2132018413))
    val violation = timeEntryData.validationStatus as? ValidationResult.SomeConstraintViolated
    // A missing project, a missing task or both add a single star.
    if (violation?.missingProject() == true || violation?.missingTask() == true) {
        append(" ")
        // The style stays open to the end of the text
        pushStyle(SpanStyle(color = ThemeColorsAccess.currentColors().status.error, fontSize = 16.sp))
        append("*")
    }
}
