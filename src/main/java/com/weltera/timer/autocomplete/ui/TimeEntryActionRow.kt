/*
 * Renders a horizontally scrollable row of chips for a time entry, picking a chip composable for
 * each ChipViewModel subtype and sending every tap back through a single onChipClick callback.
 * Project chips take their fill and icon tint from the project's hex color, adjusted for the
 * user's theme, while tag chips use a fixed theme color. The billable chip is a toggle. When the
 * hint set contains the billable-plans tooltip, it also shows a popup above itself whose
 * underlined description sends SeeOtherPlansDetailsTapped through the onboarding dispatcher.
 * Sample data at the top feeds a themed preview.
 */
package com.weltera.timer.autocomplete.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AttachMoney
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Circle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.core.graphics.ColorUtils

import com.weltera.common.extensions.adjustForUserTheme
import com.weltera.common.feature.compose.BooleanPreviewParameter
import com.weltera.common.feature.compose.ThemedPreview
import com.weltera.common.feature.compose.common.ChoiceChip
import com.weltera.common.feature.compose.common.ChoiceChipColors
import com.weltera.common.feature.compose.common.ScrollableChipRow
import com.weltera.common.feature.compose.theme.TogglTheme
import com.weltera.models.domain.OnboardingHint
import app.timeentry2.Project
import app.timeentry2.SyncStatus
import app.timeentry2.Tag
import app.timeentry2.Workspace
import com.weltera.onboarding.domain.OnboardingAction
import com.weltera.onboarding.ui.compose.OnboardingHintDescription
import com.weltera.onboarding.ui.compose.OnboardingHintTooltipPopup
import com.weltera.onboarding.ui.compose.OnboardingTooltip

/**
 * Sample project for previewChips; its hex color string becomes the chip tint computed in
 * ProjectChip.
 */
private val previewProject = Project(
    Project.ProjectId(1),
    null,
    "Project Mayhem",
    "#9E5BD9",
    true,
    false,
    true,
    Workspace.LocalId(1),
    null,
    SyncStatus.InSync,
    emptyList()
)

private val previewTag = Tag(
    Tag.LocalId(1),
    "Tag1",
    Workspace.LocalId(1),
    SyncStatus.InSync,
    Tag.ServerId(1),
)

/**
 * Holds one chip for each branch of the row's when, plus a second billable chip so the preview
 * shows both the toggled and untoggled states.
 */
val previewChips = listOf(
    ChipViewModel.AddProject("# Add Project"),
    ChipViewModel.AddTag("# Add tag"),
    ChipViewModel.Project(previewProject, null),
    ChipViewModel.Tag(previewTag),
    ChipViewModel.Billable("Billable", false),
    ChipViewModel.Billable("Billable", true),
)

@Composable
fun TimeEntryActionRow(
    onboardingDispatcher: (OnboardingAction) -> Unit,
    onboardingHints: Set<OnboardingHint>,
    chips: List<ChipViewModel>,
    onChipClick: (ChipViewModel) -> Unit,
    modifier: Modifier = Modifier,
) {
    ScrollableChipRow(
        modifier = modifier,
    ) {
        // Chips appear in list order. AddProject and AddTag are plain labelled chips with no icon
        // and default colors.
        chips.forEach { chip ->
            when (chip) {
                is ChipViewModel.AddProject ->
                    ChoiceChip(
                        text = chip.label,
                        onClick = { onChipClick(chip) },
                    )
                is ChipViewModel.AddTag ->
                    ChoiceChip(
                        text = chip.label,
                        onClick = { onChipClick(chip) }
                    )
                is ChipViewModel.Project ->
                    ProjectChip(chip, onChipClick)
                is ChipViewModel.Tag ->
                    TagChip(chip, onChipClick)
                is ChipViewModel.Billable -> {
                    // The onboarding dispatcher goes in twice: wrapped as a fixed
                    // SeeOtherPlansDetailsTapped action for the tooltip text, and unwrapped for
                    // the popup's own actions.
                    BillableChip(
                        onboardingHints = onboardingHints,
                        billable = chip,
                        onChipClick = onChipClick,
                        onSeeOtherPlansTapped = {
                            onboardingDispatcher(OnboardingAction.SeeOtherPlansDetailsTapped)
                        },
                        onboardingDispatcher = onboardingDispatcher,
                    )
                }
            }
        }
    }
}

@Composable
private fun ProjectChip(
    project: ChipViewModel.Project,
    onChipClick: (ChipViewModel) -> Unit,
) {
    // The theme-adjusted color is an ARGB int. The background reuses it with alpha set to 51 of
    // 255, about 20% opacity, while the circle icon keeps the full color.
    val chipSecondaryColor = adjustForUserTheme(project.project.color, LocalContext.current)
    val chipIconColor = Color(ColorUtils.setAlphaComponent(chipSecondaryColor, 51))

    // A chip with a task reads as "Project: Task", for example "Project Mayhem: Review"; without a
    // task it shows only the project name.
    ChoiceChip(
        text =
        if (project.task != null) "${project.project.name}: ${project.task.name}"
        else project.project.name,
        startIcon = Icons.Filled.Circle,
        colors = ChoiceChipColors.defaultColors(
            backgroundColor = chipIconColor,
            iconTintColor = Color(chipSecondaryColor),
            borderColor = Color.Transparent,
        ),
        onClick = { onChipClick(project) },
        startIconModifier = Modifier.padding(4.dp),
    )
}

@Composable
private fun TagChip(
    tag: ChipViewModel.Tag,
    onChipClick: (ChipViewModel) -> Unit,
) {
    // Tag chips show no per-tag color; every tag uses the theme's _020 ui color with no border.
    ChoiceChip(
        text = tag.tag.name,
        onClick = { onChipClick(tag) },
        colors = ChoiceChipColors.defaultColors(
            backgroundColor = TogglTheme.colors.ui._020,
            borderColor = Color.Transparent,
        ),
    )
}

/**
 * Returns an upward shift equal to the popup's measured height plus the gap. For example, 120px of
 * content with an 8px gap gives IntOffset(0, -128).
 */
private fun offsetToTop(popupContentSize: IntSize, anchorOffsetPx: Int): IntOffset {
    return IntOffset(0, -(popupContentSize.height + anchorOffsetPx))
}

@Composable
private fun BillableChip(
    onboardingHints: Set<OnboardingHint>,
    billable: ChipViewModel.Billable,
    onChipClick: (ChipViewModel) -> Unit,
    onSeeOtherPlansTapped: () -> Unit,
    onboardingDispatcher: (OnboardingAction) -> Unit,
) {
    // The Box wraps the chip so that the tooltip popup declared inside it has the chip as its
    // layout parent.
    Box(
        contentAlignment = Alignment.TopStart,
    ) {
        // A toggled chip is selected and shows a check, otherwise a money icon. Selection changes
        // forward the chip itself, so the caller decides the new billable state.
        ChoiceChip(
            text = billable.label,
            selected = billable.isToggled,
            startIcon =
            if (billable.isToggled) Icons.Filled.Check
            else Icons.Filled.AttachMoney,
            onSelectionChanged = { onChipClick(billable) },
        )
        // The tooltip exists only while this hint is in the set the caller passes down.
        if (onboardingHints.contains(OnboardingHint.Tooltip.ChipBillableHoursAvailableOnOtherPlans)) {
            // Converts 8dp to whole pixels for the current density, for example 24px at 3x,
            // because the offset calculator works in pixels.
            val offsetPx = with(LocalDensity.current) { 8.dp.roundToPx() }

            // TopEnd alignment, a BottomEnd arrow and the upward shift together place the tooltip
            // above the chip, with its arrow at the lower right.
            OnboardingHintTooltipPopup(
                popupAlignment = Alignment.TopEnd,
                onboardingHint = OnboardingHint.Tooltip.ChipBillableHoursAvailableOnOtherPlans,
                extraOffsetCalculator = { contentSize -> offsetToTop(contentSize, offsetPx) },
                arrowAlignment = Alignment.BottomEnd,
                onboardingDispatcher = onboardingDispatcher,
                onboardingTooltip = { hint, arrowAlignment, modifier ->
                    OnboardingTooltip(
                        onboardingHint = hint,
                        arrowAlignment = arrowAlignment,
                        modifier = modifier.widthIn(max = 280.dp),
                        hintDescription = {
                            OnboardingHintDescription(
                                onboardingHint = OnboardingHint.Tooltip.ChipBillableHoursAvailableOnOtherPlans,
                                modifier = Modifier.clickable { onSeeOtherPlansTapped() },
                                textDecoration = TextDecoration.Underline,
                            )
                        },
                    )
                },
            )
        }
    }
}

/**
 * Renders the sample chips with the billable hint active, so the tooltip shows, using no-op
 * callbacks and the boolean parameter as the dark-theme flag.
 */
@Composable
private fun TimeEntryActionRowPreview(
    @PreviewParameter(BooleanPreviewParameter::class)
    darkTheme: Boolean,
) {
    ThemedPreview(darkTheme) {
        TimeEntryActionRow(
            onboardingDispatcher = {},
            onboardingHints = setOf(OnboardingHint.Tooltip.ChipBillableHoursAvailableOnOtherPlans),
            chips = previewChips,
            onChipClick = {},
        )
    }
}
