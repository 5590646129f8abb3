/*
 * Shows the contextual menu for the selected calendar item as a Compose card, and feeds its height
 * and taps back into the activity-scoped store. Each store state passes through
 * ContextualMenuDisplaySelector.execute into a nullable ContextualMenu. When that value is
 * non-null, ContextualMenuCard draws it, sends taps through store.dispatch and writes each
 * measured height to store.menuState. When the composition is disposed, menuState is set back to
 * zero. The two private helpers at the end turn ContextualAction values into string resources and
 * colour strings into Compose colours.
 */
package com.weltera.calendar.contextualmenu.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.activityViewModels
import calendar2.ContextualAction
import calendar2.ContextualMenu
import calendar2.ContextualMenuDisplaySelector
import com.weltera.calendar.R
import com.weltera.common.feature.compose.extensions.createComposeView
import com.weltera.common.feature.compose.theme.TogglTheme
import com.weltera.common.feature.compose.theme.grid_1
import com.weltera.common.feature.compose.theme.grid_2
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.map

/**
 * The contextual menu of the selected calendar item: what it is, when it runs, and the actions
 * that can be taken on it. The store is activity-scoped and exists only while one item is
 * selected; the menu's height is shared through the store view model so the calendar day page
 * can keep the selected item above it.
 */
@AndroidEntryPoint
internal class ContextualMenuFragment : Hilt_ContextualMenuFragment() {
    /**
     * Set during onAttach by Hilt_ContextualMenuFragment, before onCreateView first reads it.
     */
    @Inject
    lateinit var contextualMenuDisplaySelector: ContextualMenuDisplaySelector

    /**
     * Backed by the host activity's view-model store, so all fragments of that activity share this
     * instance and its menuState.
     */
    private val store: ContextualMenuStoreViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ViewGroup = inflater.createComposeView {
        // remember, keyed on store and selector, keeps one mapped flow across recompositions;
        // building a new flow each time would restart its collection.
        val menu by remember(store, contextualMenuDisplaySelector) {
            // The explicit ContextualMenu? type lets collectAsState start from null before the
            // first state is mapped.
            store.state.map<_, ContextualMenu?> { contextualMenuDisplaySelector.execute(it) }
        }.collectAsState(null)

        // Nothing is shown, and no height is reported, until the selected item has a menu.
        menu?.let { ContextualMenuCard(it, store::dispatch) { height -> store.menuState.value = height } }

        // Keyed on Unit, so it is set up once. onDispose runs when this content leaves composition
        // and clears the height, so no old height stays in menuState.
        DisposableEffect(Unit) {
            onDispose { store.menuState.value = 0 }
        }
    }
}

/**
 * Draws one menu from top to bottom: an optional colour dot beside the bold description, the
 * period label, an optional subtitle, then a row with one tappable label per entry of
 * menu.type.actions. The column's measured height in pixels goes to onHeightChanged each time it
 * changes.
 */
@Composable
internal fun ContextualMenuCard(
    menu: ContextualMenu,
    dispatch: (ContextualAction) -> Unit,
    onHeightChanged: (Int) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(TogglTheme.colors.surfaces.backgroundSecondary)
            .padding(grid_2)
            .onSizeChanged { onHeightChanged(it.height) }
            .testTag("CalendarContextualMenu")
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Time entries show their project's colour, calendar events their calendar's colour.
            val color = when (menu) {
                is ContextualMenu.TimeEntryContextualMenu -> menu.projectViewModel?.color
                is ContextualMenu.CalendarEventContextualMenu -> menu.calendarColor
                is ContextualMenu.FitnessEntryContextualMenu -> null
            }
            // A colour string that does not parse gives no dot instead of a crash; the description
            // then starts at the row's edge.
            color?.toComposeColorOrNull()?.let {
                Box(
                    modifier = Modifier
                        .padding(end = grid_1)
                        .size(8.dp)
                        .background(it, CircleShape)
                )
            }
            Text(
                text = menu.description,
                color = TogglTheme.colors.ui._100,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
        }
        Text(
            text = menu.periodLabel,
            color = TogglTheme.colors.ui._090,
            fontSize = 13.sp
        )
        // For a project named Web with client Acme the subtitle is "Web • Acme", and with no
        // client it is "Web". With no project, or for a fitness entry, there is no subtitle line.
        val subtitle = when (menu) {
            is ContextualMenu.TimeEntryContextualMenu -> menu.projectViewModel?.let { project ->
                project.clientName?.let { "${project.name} • $it" } ?: project.name
            }
            is ContextualMenu.CalendarEventContextualMenu -> menu.calendarName
            is ContextualMenu.FitnessEntryContextualMenu -> null
        }
        subtitle?.let {
            Text(text = it, color = TogglTheme.colors.ui._090, fontSize = 13.sp)
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = grid_2),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // SpaceBetween spreads the labels across the row. Each test tag embeds the action's
            // toString, so tests can find a button by its action.
            menu.type.actions.forEach { action ->
                Text(
                    text = stringResource(action.labelRes()),
                    color = TogglTheme.colors.accent._100,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    modifier = Modifier
                        .clickable { dispatch(action) }
                        .padding(grid_1)
                        .testTag("ContextualMenuAction#$action")
                )
            }
        }
    }
}

/**
 * Any action without its own branch falls back to the close label.
 */
@StringRes
private fun ContextualAction.labelRes(): Int = when (this) {
    ContextualAction.DuplicateTapped -> R.string.duplicate_button_text
    ContextualAction.EditTapped -> R.string.edit
    ContextualAction.DeleteTapped -> R.string.delete_button_text
    ContextualAction.ContinueTapped -> R.string.continue_
    ContextualAction.StopTapped -> R.string.description_stop_time_entry
    ContextualAction.StartTapped -> R.string.icd_start_button
    ContextualAction.CopyTapped -> R.string.mobile_track_as_time_entry
    else -> R.string.close
}

/**
 * Both exceptions caught here turn a malformed colour string into null rather than an exception
 * during composition.
 */
private fun String.toComposeColorOrNull(): Color? =
    try {
        Color(android.graphics.Color.parseColor(this))
    } catch (e: IllegalArgumentException) {
        null
    } catch (e: IndexOutOfBoundsException) {
        null
    }
