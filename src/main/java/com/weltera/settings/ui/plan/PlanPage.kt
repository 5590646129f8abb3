/*
 * Renders the workspace plan settings screen with Jetpack Compose. PlanPage collects a Flow of
 * PlanViewModel into state and passes each value to PlanPageContent, inside a scaffold whose back
 * button is the screen's only action. PlanPageContent builds one lazy list in a fixed order: the
 * plan header, an optional trial note, a footer link, the free features, an optional trial
 * divider, the subscription features, and then a closing divider and dash. Feature rows and the
 * trial divider share WorkspacePlanEntry, which places a 20dp marker slot before the text. The
 * sample model and the two previews send fixed data through this same path.
 */
package com.weltera.settings.ui.plan

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.weltera.common.feature.compose.ThemedPreview
import com.weltera.common.feature.compose.common.TogglScaffold
import com.weltera.common.feature.compose.common.TogglTopBar
import com.weltera.common.feature.compose.common.WebLinkAnnotatedText
import com.weltera.common.feature.compose.theme.EdgeInsets
import com.weltera.common.feature.compose.theme.TogglTheme
import com.weltera.common.feature.compose.theme.grid_0_5
import com.weltera.common.feature.compose.theme.grid_1
import com.weltera.common.feature.compose.theme.grid_2
import com.weltera.common.feature.compose.theme.grid_3
import com.weltera.common.feature.compose.theme.grid_8
import com.weltera.settings.R
import app.settings.SettingsAction
import app.settings.model.PlanViewModel
import com.weltera.models.domain.PlanLevel
import com.weltera.settings.ui.common.RowDivider
import com.weltera.settings.ui.common.SettingLabel
import com.weltera.settings.ui.common.SettingValue

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Sample data for both previews. Feature names are raw keys, and WorkspacePlanFeature shows
 * feature.name as it stands, so these strings appear on screen unchanged. Only projectDashboard is
 * available among the subscription features, so it gets a check mark while the rows around it are
 * dimmed.
 */
internal val planWithFeatures = PlanViewModel(
        name = "Starter",
        level = PlanLevel.Starter,
        expiration = "October 10",
        isOnTrial = false,
        trialExpirationMessage = "Until October 10:",
        freeFeatures = listOf(
                PlanViewModel.Feature(
                        name = "tracking_time",
                        isAvailable = true
                ),
                PlanViewModel.Feature(
                        name = "user_groups",
                        isAvailable = true
                ),
                PlanViewModel.Feature(
                        name = "summary_and_weekly_reports",
                        isAvailable = true
                ),
                PlanViewModel.Feature(
                        name = "feature_app_list",
                        isAvailable = true
                )
        ),
        subscriptionFeatures = listOf(
                PlanViewModel.Feature(
                        name = "billable_hours",
                        isAvailable = false
                ),
                PlanViewModel.Feature(
                        name = "exporting_feature",
                        isAvailable = false
                ),
                PlanViewModel.Feature(
                        name = "rounding",
                        isAvailable = false
                ),
                PlanViewModel.Feature(
                        name = "saved_reports",
                        isAvailable = false
                ),
                PlanViewModel.Feature(
                        name = "workspace_logo",
                        isAvailable = false
                ),
                PlanViewModel.Feature(
                        name = "estimates",
                        isAvailable = false
                ),
                PlanViewModel.Feature(
                        name = "alerts",
                        isAvailable = false
                ),
                PlanViewModel.Feature(
                        name = "tasks",
                        isAvailable = false
                ),
                PlanViewModel.Feature(
                        name = "projectDashboard",
                        isAvailable = true
                ),
                PlanViewModel.Feature(
                        name = "ical_feed",
                        isAvailable = false
                ),
                PlanViewModel.Feature(
                        name = "custom_project_color",
                        isAvailable = false
                ),
                PlanViewModel.Feature(
                        name = "project_template",
                        isAvailable = false
                )
        )
)

@Composable
fun PlanPage(
        plan: Flow<PlanViewModel>,
        dispatcher: (SettingsAction) -> Unit
) {
    // Until the flow emits, the first composition renders PlanViewModel.EMPTY. Each later emission
    // recomposes the page with the new model.
    val planState by plan.collectAsState(PlanViewModel.EMPTY)
    // Closing the page dispatches NavigateUpTapped; there is no other action from this
    // screen.
    TogglScaffold(
            topBar = {
                TogglTopBar(
                        titleResId = R.string.your_workspace_plan,
                        backButtonPressed = { dispatcher(SettingsAction.NavigateUpTapped) }
                )
            },
            bodyContent = { PlanPageContent(planState) }
    )
}

@Composable
internal fun PlanPageContent(
        model: PlanViewModel
) {
    // The bottom padding equals EdgeInsets.navigationBarHeight, so the last rows can scroll clear
    // of that area.
    LazyColumn(
            contentPadding = PaddingValues(
                    top = grid_3,
                    bottom = EdgeInsets.navigationBarHeight
            )
    ) {
        // The order of the item calls below is the order on screen. No item has a key, so items
        // are identified by their position.
        item { PlanInformation(model.name, model.expiration) }

        // The explanation appears only while the plan is on trial.
        if (model.isOnTrial) {
            item { TrialExplanation() }
        }

        // The footer sits above the feature lists, not at the bottom of the page.
        item { Footer() }

        // Each feature is its own lazy item, so rows are composed only as they scroll into view.
        // An empty list adds no rows.
        for (feature in model.freeFeatures) {
            item { WorkspacePlanFeature(feature) }
        }

        // Both conditions must hold, yet the divider shows trialExpirationMessage, not expiration.
        // With isOnTrial true and expiration "", there is no divider and the subscription features
        // follow the free ones directly. With expiration non-blank and a blank message, a row with
        // a dash and empty text still appears.
        if (model.isOnTrial && model.expiration.isNotBlank()) {
            item { TrialExpirationDivider(model.trialExpirationMessage) }
        }

        for (feature in model.subscriptionFeatures) {
            item { WorkspacePlanFeature(feature) }
        }

        // A full-width 1dp line in ui._010, the same colour as the dash below it.
        item {
            Divider(
                    modifier = Modifier
                            .fillMaxWidth()
                            .height(1.dp),
                    color = TogglTheme.colors.ui._010
            )
        }

        item { Dash() }
    }
}

/**
 * Reuses WorkspacePlanEntry with a Dash as the marker, so the message lines up with the feature
 * names. The vertical grid_1 padding goes to the entry's inner Row, on top of its own grid_0_5
 * padding. The 0.4 alpha matches the dimming of unavailable features.
 */
@Composable
fun TrialExpirationDivider(trialExpirationMessage: String) {
    WorkspacePlanEntry(
            modifier = Modifier.padding(vertical = grid_1),
            marker = { Dash() }
    ) {
        Text(
                modifier = Modifier
                        .padding(start = grid_2)
                        .alpha(0.4f),
                text = trialExpirationMessage,
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium
        )
    }

}

/**
 * Emits a divider, a column and another divider as siblings within one lazy item. The column's
 * height is fixed at grid_8, and the name and expiration are centred vertically inside it instead
 * of setting the row's height.
 */
@Composable
private fun PlanInformation(
        name: String,
        expiration: String
) {
    RowDivider(true)
    Column(
            modifier = Modifier
                    .background(TogglTheme.colors.surfaces.background)
                    .padding(start = grid_2, end = grid_2)
                    .fillMaxWidth()
                    .height(grid_8),
            verticalArrangement = Arrangement.Center
    ) {
        SettingLabel(name, 0.dp)
        SettingValue(expiration, 0.dp)
    }
    RowDivider(true)
}

/**
 * Shows the trial explanation string resource with the same horizontal inset as the other rows.
 */
@Composable
internal fun TrialExplanation() {
    Box(
            modifier = Modifier.padding(
                    horizontal = grid_2,
                    vertical = grid_1
            )
    ) {
        SettingValue(stringResource(R.string.plan_premium_trial_explanation), 0.dp)
    }
}

/**
 * The marker and the text opacity both follow isAvailable. When the feature is available, the
 * .then branch adds the empty Modifier, which leaves the text at full opacity. When it is not, the
 * branch applies 0.4 alpha.
 */
@Composable
private fun WorkspacePlanFeature(feature: PlanViewModel.Feature) {
    WorkspacePlanEntry(
            marker = {
                if (feature.isAvailable) {
                    FeatureAvailableCheck()
                } else {
                    FeatureUnavailableCircle()
                }
            }
    ) {
        Text(
                text = feature.name,
                modifier = Modifier
                        .padding(start = grid_2)
                        .then(if (feature.isAvailable) Modifier else Modifier.alpha(0.4f)),
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium
        )
    }
}

/**
 * The outer Box paints the background across the full width. The caller's modifier is applied to
 * the inner Row before the standard padding, so any padding the caller passes adds to grid_2 and
 * grid_0_5 instead of replacing them.
 */
@Composable
private fun WorkspacePlanEntry(
        modifier: Modifier = Modifier,
        marker: @Composable () -> Unit,
        text: @Composable () -> Unit
) {
    Box(
            modifier = Modifier
                    .background(TogglTheme.colors.surfaces.background)
                    .fillMaxWidth()
    ) {
        Row(
                modifier = modifier
                        .padding(horizontal = grid_2, vertical = grid_0_5)
        ) {
            // The marker slot is 20dp wide. Every marker used here is also 20dp, so text starts at
            // the same x position whatever the marker is.
            Box(
                    modifier = Modifier
                            .fillMaxHeight()
                            .width(20.dp)
            ) {
                marker()
            }
            text()
        }
    }
}

/**
 * The track_toggl_com string is inserted as the format argument of plan_call_to_action. The same
 * string is the key in the links map, so that substring of the sentence becomes a link to
 * workspace_plan_link.
 */
@Composable
internal fun Footer() {
    WebLinkAnnotatedText(
            modifier = Modifier.padding(grid_2),
            text = stringResource(R.string.plan_call_to_action, stringResource(R.string.track_toggl_com)),
            links = mapOf(stringResource(R.string.track_toggl_com) to stringResource(R.string.workspace_plan_link))
    )
}

/**
 * A check icon tinted with the accent colour, sized to fill the 20dp marker slot. Its content
 * description comes from a string resource.
 */
@Composable
private fun FeatureAvailableCheck() {
    Image(
            modifier = Modifier
                    .size(20.dp),
            imageVector = Icons.Filled.Check,
            contentDescription = stringResource(R.string.description_feature_is_available),
            colorFilter = ColorFilter.tint(TogglTheme.colors.accent._100)
    )
}

/**
 * A 20dp box with grid_1 padding that centres a 5dp filled circle in ui._010, the colour used by
 * the divider and the dash.
 */
@Composable
private fun FeatureUnavailableCircle() {
    Box(
            modifier = Modifier
                    .size(20.dp)
                    .padding(grid_1),
            contentAlignment = Alignment.Center
    ) {
        Box(
                modifier = Modifier
                        .background(
                                color = TogglTheme.colors.ui._010,
                                shape = CircleShape
                        )
                        .size(5.dp)
        )
    }
}

/**
 * A 16dp by 1dp bar centred in a 20dp box. It fits the marker slot in TrialExpirationDivider and
 * also closes the list.
 */
@Composable
internal fun Dash() {
    Box(
            modifier = Modifier.size(20.dp),
            contentAlignment = Alignment.Center
    ) {
        // The colour is read during composition, before the Canvas draw lambda, which runs during
        // drawing and not during composition.
        val dashColor = TogglTheme.colors.ui._010
        Canvas(
                modifier = Modifier
                        .height(1.dp)
                        .width(16.dp)
        ) {
            drawRect(dashColor)
        }
    }
}

/**
 * Light-theme preview of the sample, which is not on trial, so neither the trial explanation nor
 * the trial divider appears.
 */
@Preview(
        name = "Workspace plan screen",
        showBackground = true
)
@Composable
private fun PlanPagePreview() {
    ThemedPreview(darkTheme = false) {
        PlanPage(flowOf(planWithFeatures), dispatcher = {})
    }
}

/**
 * Dark-theme preview on a NEXUS_6 device. The copy sets isOnTrial and a non-blank expiration, so
 * both the trial explanation and the divider with "Until October 10:" appear.
 */
@Preview(
        name = "Workspace plan screen on trial",
        showBackground = true,
        device = Devices.NEXUS_6
)
@Composable
private fun PlanPageOnTrialDarkModePreview() {
    ThemedPreview(darkTheme = true) {
        PlanPage(flowOf(planWithFeatures.copy(isOnTrial = true, expiration = "by October 10!")), dispatcher = {})
    }
}
