/*
 * Draws the calendar's contextual menu in Compose. The screen entry point turns the view model's
 * store state into menu content through the mapper, and each menu item becomes an icon-and-label
 * button that, when tapped, forwards the item through a MenuActionSender. Each item's icon, tint,
 * background and label are picked by four separate exhaustive whens over ContextualMenuItem, so a
 * new item type must be added to all four. The title and subtitle helpers share renderText, which
 * draws a colored dot followed by a label.
 */
package app.calendar2

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import components.ColorDot
import dispatch.MenuActionSender
import flowutil.mapState
import menumodel.CalendarMenuAction
import calendar2.ContextualMenu
import calendar2.ContextualMenu.CalendarEventContextualMenu
import calendar2.ContextualMenu.TimeEntryContextualMenu
import menumodel.ContextualMenuItem
import app.projectview.ProjectViewModel
import project.formatLabel
import theme.Dimens
import app.ui.theme.appColors
import ui.clickableItem

@Composable
fun renderTitle(
    viewModel: CalendarEventContextualMenu,
) {
    // Nothing is drawn when the event has no description. The dot color comes from parsing
    // periodLabel as a color string, and parseColor throws IllegalArgumentException on a string it
    // cannot read, so a malformed value fails composition.
    viewModel.description?.let { description ->
        renderText(
            color = viewModel.periodLabel?.let {
                Color(
                    AndroidColor.parseColor(
                        it
                    )
                )
            } ?: appColors().content.muted,
            text = description
        )
    }
}

@Composable
fun renderMenu(menu: ContextualMenu, sendAction: MenuActionSender) {
    // The card is at least 240dp wide and otherwise sized to the intrinsic maximum width of its
    // actions. The tag lets UI tests locate the menu.
    Card(
        elevation = CardDefaults.cardElevation(defaultElevation = 8.dp),
        colors = CardDefaults.cardColors(containerColor = appColors().surface.card),
        modifier = Modifier
            .widthIn(min = 240.dp)
            .width(IntrinsicSize.Max)
            .fillMaxWidth()
            .testTag("CalendarContextualMenu"),
        content = {
            renderActions(viewModel = menu, sendAction = sendAction)
        }
    )

}

@Composable
fun CalendarMenuScreen(viewModel: CalendarMenuViewModel = hiltViewModel()) {
    // Because remember is keyed on the view model, the mapped flow is built once per view model,
    // and recompositions reuse it instead of starting a new mapping of the store state through the
    // mapper.
    val menuState = remember(viewModel) { mapState(viewModel.store.state, viewModel.dependencies) }
    val menu by menuState.collectAsState()
    renderMenu(
        menu = menu,
        sendAction = MenuActionSender(viewModel)
    )
    // Because the effect is keyed on the view model, it sends Opened once when the screen enters
    // composition. It sends again only if a different view model is supplied, not on every
    // recomposition.
    LaunchedEffect(viewModel) {
        viewModel.send(CalendarMenuAction.Opened)
    }
}

@Composable
fun renderMenuItem(
    menuItem: ContextualMenuItem,
    sendAction: MenuActionSender,
) {
    // Tapping anywhere in the column, on the icon or the label, sends this item back through the
    // sender.
    Column(
        modifier = Modifier.clickableItem(onClick = { sendAction.send(menuItem) }),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Duplicate reuses the edit icon and ContinueTimer reuses the start icon, so each of those
        // pairs differs only by its label.
        val res = when (menuItem) {
            is ContextualMenuItem.StartTimer -> R.drawable.ic_timer_start
            is ContextualMenuItem.StopTimer -> R.drawable.ic_timer_stop
            is ContextualMenuItem.ContinueTimer -> R.drawable.ic_timer_start
            is ContextualMenuItem.Edit -> R.drawable.ic_edit
            is ContextualMenuItem.Note -> R.drawable.ic_assign_note
            is ContextualMenuItem.Delete -> R.drawable.ic_delete
            is ContextualMenuItem.Duplicate -> R.drawable.ic_edit
        }
        val icon = painterResource(res)

        // Timer actions get the accent tint, all other actions the primary content color
        val iconTint = when (menuItem) {
            is ContextualMenuItem.StartTimer,
            is ContextualMenuItem.StopTimer,
            is ContextualMenuItem.ContinueTimer -> appColors().content.onAccent

            is ContextualMenuItem.Edit,
            is ContextualMenuItem.Note,
            is ContextualMenuItem.Delete,
            is ContextualMenuItem.Duplicate -> appColors().content.primary
        }

        // StopTimer alone gets the alert background, while the two starting actions share the
        // accent background.
        val iconBackground = when (menuItem) {
            is ContextualMenuItem.StopTimer -> appColors().alert.background
            is ContextualMenuItem.StartTimer,
            is ContextualMenuItem.ContinueTimer -> appColors().accent.background

            is ContextualMenuItem.Edit,
            is ContextualMenuItem.Note,
            is ContextualMenuItem.Delete,
            is ContextualMenuItem.Duplicate -> appColors().content.iconBackground
        }

        // A 40dp circle with 10dp padding leaves a 20dp area for the glyph. The same value is
        // reused below to space the icon from its label.
        val iconPadding = 10.dp
        Icon(
            painter = icon,
            contentDescription = null,
            modifier = Modifier
                .size(40.dp)
                .background(color = iconBackground, shape = CircleShape)
                .padding(iconPadding),
            tint = iconTint
        )
        Spacer(Modifier.height(iconPadding))

        val text = stringResource(
            when (menuItem) {
                is ContextualMenuItem.StartTimer -> R.string.timer_start_button
                is ContextualMenuItem.StopTimer -> R.string.timer_stop_button
                is ContextualMenuItem.ContinueTimer -> R.string.continue_timer_button
                is ContextualMenuItem.Edit -> R.string.edit
                is ContextualMenuItem.Note -> R.string.calendar_add_note_action
                is ContextualMenuItem.Delete -> R.string.delete_button_text
                is ContextualMenuItem.Duplicate -> R.string.duplicate_button_text
            }
        )

        Text(
            text = text,
            color = appColors().content.primary,
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}

@Composable
fun renderActions(
    viewModel: ContextualMenu,
    sendAction: MenuActionSender,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Dimens.horizontalPadding)
            .widthIn(min = 100.dp)
            .testTag("CalendarContextualMenuActions"),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Items appear left to right in list order and are spread evenly. An empty list leaves an
        // empty row.
        viewModel.items.forEach { item -> renderMenuItem(item, sendAction) }
    }
}

@Composable
fun renderSubtitle(viewModel: TimeEntryContextualMenu) {
    // A ProjectViewModel supplies its formatted label and its color string parsed with parseColor,
    // which throws on an unreadable string. Anything else, such as no project, falls back to the
    // no-tasks text with the muted color.
    val (text, color) = when (val project = viewModel.projectViewModel) {
        is ProjectViewModel -> Pair(
            first = project.formatLabel(null),
            second = Color(AndroidColor.parseColor(project.color))
        )
        else -> Pair(
            first = stringResource(R.string.calendar_no_tasks_selected_text),
            second = appColors().content.muted
        )
    }

    // toString turns the label into the String that renderText expects.
    renderText(
        color,
        text = text.toString()
    )
}

@Composable
fun renderText(color: Color, text: String) {
    // Only the dot carries the given color; the text always uses the primary content color.
    Row(
        modifier = Modifier.padding(horizontal = Dimens.horizontalPadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ColorDot(size = 10.dp, color = color)
        Spacer(Modifier.width(Dimens.smallSpacing))
        Text(
            text = text,
            color = appColors().content.primary,
            fontSize = 15.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = FontFamily.SansSerif,
        )
    }
}
