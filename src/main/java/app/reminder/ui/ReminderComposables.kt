/*
 * Builds a reminder settings row with a comparison selector, an hours text field and a recurrence
 * selector, laid out in a ConstraintLayout. ReminderSettings pins the two selectors to the start
 * and end of the row and stretches the duration field between them. Both selectors go through
 * ReminderField, which keeps its own open flag and shows values through ComparisonLabel or
 * RecurrenceLabel. DurationField keeps the typed text locally and reports each edit as whole hours
 * or null. Callers hold the chosen values and must pass them back in.
 */
package app.reminder.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.R
import app.timeentry2.ComparisonType
import app.timeentry2.RecurrenceType
import app.ui.theme.ShapeTokens
import app.ui.theme.SpacingTokens
import app.ui.theme.ThemeColorsAccess
import java.time.Duration

object ReminderComposables {
    @Composable
    fun ReminderSettings(
        selectedComparison: ComparisonType,
        duration: Duration?,
        selectedRecurrence: RecurrenceType,
        showRecurrence: Boolean,
        showDuration: Boolean,
        onComparisonChanged: (ComparisonType) -> Unit,
        onDurationChanged: (Duration?) -> Unit,
        onRecurrenceChanged: (RecurrenceType) -> Unit
    ) {
        // Background is applied before padding, so the panel colour also covers the space8 inset
        // around the fields.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    ThemeColorsAccess.currentColors().palette.panelBackground,
                    ShapeTokens.roundedShape.c
                )
                .padding(SpacingTokens.space8)
        ) {
            // durationBox is chained between comparisonBox and descriptionText, so all three
            // references must be constrained in this same layout.
            val (comparisonBox, durationBox, descriptionText) = createRefs()

            // Options come from ComparisonType.entries, so a new enum entry appears here
            // automatically but also needs a case in ComparisonLabel.
            ReminderField<ComparisonType>(
                modifier = Modifier.constrainAs(comparisonBox, StartAlignConstraints),
                value = selectedComparison,
                enabled = showDuration,
                options = ComparisonType.entries,
                content = ComparisonLabel,
                onOptionSelected = onComparisonChanged,
            )

            DurationField(
                modifier = Modifier.constrainAs(
                    durationBox,
                    ChainConstraints(comparisonBox, descriptionText)
                ),
                enabled = showDuration,
                duration = duration,
                onDurationInput = onDurationChanged
            )

            ReminderField(
                modifier = Modifier.constrainAs(descriptionText, EndAlignConstraints),
                value = selectedRecurrence,
                enabled = !showRecurrence && showDuration,
                options = RecurrenceType.entries,
                content = RecurrenceLabel,
                onOptionSelected = onRecurrenceChanged,
            )
        }
    }

    @Composable
    public fun DurationField(
        modifier: Modifier,
        enabled: Boolean,
        duration: Duration?,
        onDurationInput: (Duration?) -> Unit
    ) {
        val newDuration = duration != null
        // Only whole hours are shown, because toHours truncates: a 90-minute duration displays as
        // "1".
        var text: String = if (newDuration) (duration?.toHours()?.toString() ?: "") else ""

        // The state is keyed on whether a duration exists, not on its value. Switching between
        // null and non-null rebuilds the text, but a change from one hour count to another keeps
        // whatever was typed.
        var currentText: MutableState<TextFieldValue> =
            remember(newDuration) {
                // The cursor starts collapsed at the end, for example after the 2 in "12".
                mutableStateOf(TextFieldValue(text, TextRange(text.length)))
            }

        val text2 = currentText.value
        val fontColor = if (enabled)
            ThemeColorsAccess.currentColors().palette.textPrimary
        else
            ThemeColorsAccess.currentColors().palette.textDisabled

        // The field shows currentText rather than duration, so the filtering in onDurationInput
        // decides what appears; readOnly follows enabled, and the decoration box adds nothing
        // around the inner field.
        BasicTextField(
            modifier = modifier,
            value = text2,
            onValueChange = onDurationInput(currentText, onDurationInput),
            enabled = enabled,
            readOnly = !enabled,
            textStyle = TextStyle(color = fontColor, fontSize = 15.sp, fontWeight = FontWeight.Medium),
            keyboardOptions = KeyboardOptions(autoCorrect = false, keyboardType = KeyboardType.Decimal),
            singleLine = true,
            maxLines = 1,
            decorationBox = { innerTextField -> innerTextField() },
        )
    }

    // Keeps only digits, at most five of them, and caps the entered hours at 24.
    private fun onDurationInput(
        currentText: MutableState<TextFieldValue>,
        onDurationInput: (Duration?) -> Unit
    ) = { d: TextFieldValue ->
        currentText.value = d.copy(
            text = d.text.filter { c: Char -> c.isDigit() })
        currentText.value = currentText.value.copy(text = currentText.value.text.take(5))

        if (currentText.value.text.isNotBlank()) {
            // By this point the text holds only digits and at most five of them, so toLong cannot
            // fail and the largest value is 99999.
            var newValue = currentText.value.text.toLong()
            // For example "30" becomes 24 and the shown text is rewritten to "24"; "24" itself
            // passes unchanged.
            if (newValue > 24L) {
                newValue = 24L
                currentText.value = currentText.value.copy(text = newValue.toString())
                // The cursor is moved to the new end because the shorter text could leave the old
                // selection past it, as when "300" with the cursor at 3 becomes "24".
                currentText.value = currentText.value.copy(selection = TextRange(currentText.value.text.length))
            }
            onDurationInput(Duration.ofHours(newValue))
        } else {
            // An emptied field reports null rather than zero hours.
            onDurationInput(null)
        }
    }

    @Composable
    fun <T> ReminderField(
        modifier: Modifier,
        value: T,
        enabled: Boolean,
        options: List<T>,
        content: @Composable (T) -> String,
        onOptionSelected: (T) -> Unit,
        ) {
        // The open flag is remembered at this call site, so each ReminderField opens and closes on
        // its own and starts closed.
        var isDropdownExpanded = remember { mutableStateOf(false) }
        val borderColor = ThemeColorsAccess.currentColors().palette.fieldBorder

        // A disabled field passes a null onClick, which IconMenuBox turns into no clickable
        // modifier at all, so taps do nothing and no ripple shows.
        IconMenuBox(
            modifier = modifier,
            color = borderColor,
            onClick = if (enabled) { { isDropdownExpanded.value = true } } else null,
            content = DropdownSelectorContent(
                value = value,
                enabled = enabled,
                modifier = modifier,
                expandedState = isDropdownExpanded,
                options = options,
                onOptionSelected = onOptionSelected,
                content = content,
            )
        )
    }

    @Composable
    fun IconMenuBox(
        modifier: Modifier,
        color: Color,
        onClick: (() -> Unit)?,
        content: @Composable () -> Unit
    ) {
        val shape = ShapeTokens.roundedShape.b

        // Clipping before clickable keeps the ripple inside the rounded shape, and padding after
        // clickable keeps the padded area inside the touch target.
        Row(
            modifier = modifier
                .background(
                    ThemeColorsAccess.currentColors().palette.fieldBackground,
                    shape
                )
                .border(1.dp, color, shape)
                .clip(shape)
                // Only clickable when a click action is given.
                .then(if (onClick != null) Modifier.clickable { onClick() } else Modifier)
                .padding(SpacingTokens.space8),
            verticalAlignment = Alignment.CenterVertically
        ) {
            content()
        }
    }

    /**
     * Pins a field to the parent's top-start corner; used for the comparison selector.
     */
    object StartAlignConstraints: Function1<ConstrainScope, Unit> {
        override fun invoke(p1: ConstrainScope) {
            val parent = p1.parent

            p1.start.linkTo(parent.start, margin = 0.dp)
            p1.top.linkTo(parent.top)
        }
    }

    /**
     * Pins a field to the parent's top-end corner; used for the recurrence selector.
     */
    object EndAlignConstraints: Function1<ConstrainScope, Unit> {
        override fun invoke(p1: ConstrainScope) {
            val parent = p1.parent

            p1.end.linkTo(parent.end, margin = 0.dp)
            p1.top.linkTo(parent.top)
        }
    }

    /**
     * Stretches a field over the gap between two referenced boxes, with space8 on each side, and
     * over the parent's full height. fillToConstraints makes the width whatever the outer fields
     * leave, so it shrinks as their labels grow.
     */
    class ChainConstraints(
        private val leftBox: ConstrainedLayoutReference,
        private val rightBox: ConstrainedLayoutReference,
    ): Function1<ConstrainScope, Unit> {
        override fun invoke(p1: ConstrainScope) {
            p1.start.linkTo(leftBox.end, margin = SpacingTokens.space8)
            p1.end.linkTo(rightBox.start, margin = SpacingTokens.space8)
            p1.top.linkTo(p1.parent.top)
            p1.bottom.linkTo(p1.parent.bottom)
            p1.width = Dimension.fillToConstraints
            p1.height = Dimension.fillToConstraints
        }
    }

    /**
     * Composable because stringResource reads the current resources, so the labels follow the
     * active locale. The when is exhaustive, so a new ComparisonType entry will not compile until
     * it gets a string.
     */
    object ComparisonLabel: @Composable (ComparisonType) -> String by @Composable {
        stringResource(
            when (it) {
                ComparisonType.MoreThan -> R.string.reminder_comparison_more_than
                ComparisonType.LessThan -> R.string.reminder_comparison_less_than
            }) }

    /**
     * Maps each of the three RecurrenceType entries to its own string resource, with the same
     * exhaustive when.
     */
    object RecurrenceLabel: @Composable (RecurrenceType) -> String by @Composable { stringResource(
        when (it) {
            RecurrenceType.Daily -> R.string.reminder_recurrence_daily
            RecurrenceType.Weekly -> R.string.reminder_recurrence_weekly
            RecurrenceType.DailyWorkdays -> R.string.reminder_recurrence_workdays
        }) }
}
