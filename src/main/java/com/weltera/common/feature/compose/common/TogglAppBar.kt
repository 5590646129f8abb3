/*
 * Draws the app's top bar: a surface padded below the status bar that holds a fixed-height row
 * with an optional back button, a bold title followed by status icons, and caller-supplied
 * actions. An optional extra element sits under the row, and a divider is added in dark mode.
 * TogglTopBar builds the frame and hands the row to TogglAppBarContent. That function reads the
 * current app status from LocalAppStatusState and passes it to AppStatusIndicators. Two previews
 * render the bar with sample actions in the light and dark theme.
 */
package com.weltera.common.feature.compose.common

import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBackIosNew
import androidx.compose.material.icons.filled.SwitchVideo
import androidx.compose.material.icons.filled.SyncProblem
import androidx.compose.material.icons.filled.Upload
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.weltera.common.feature.R
import com.weltera.common.feature.compose.ThemedPreview
import com.weltera.common.feature.compose.extensions.LocalAppStatusState
import com.weltera.common.feature.compose.theme.EdgeInsets
import com.weltera.common.feature.compose.theme.TogglTheme
import com.weltera.common.feature.compose.theme.grid_1
import com.weltera.common.feature.compose.theme.grid_2
import app.effects2.AppStatusState
import app.timeentry2.SyncResult

@Composable
fun TogglTopBar(
    @StringRes titleResId: Int,
    elevation: Dp = 4.dp,
    actions: @Composable RowScope.() -> Unit = {},
    extraElement: (@Composable () -> Unit)? = null,
    backButtonPressed: (() -> Unit)? = null
) {
    Surface(
        color = TogglTheme.colors.surfaces.backgroundSecondary,
        contentColor = TogglTheme.colors.ui._100,
        elevation = elevation
    ) {
        // The minimum height adds the status bar inset to AppBarHeight, and the same inset is used
        // as top padding, so the 56dp row lands just below the status bar; wrapContentHeight lets
        // the column grow past that minimum when the extra element is shown.
        Column(
            Modifier
                .heightIn(min = AppBarHeight + EdgeInsets.statusBarHeight)
                .wrapContentHeight()
                .padding(top = EdgeInsets.statusBarHeight),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            TogglAppBarContent(titleResId, actions, backButtonPressed)
            // Visibility is keyed on whether extraElement is null, so passing or clearing it
            // animates the element in or out; while the lambda is null, nothing is drawn inside.
            AnimatedVisibility(extraElement != null) { extraElement?.invoke() }
            // The divider follows the system dark mode setting as read by isSystemInDarkTheme, and
            // uses the faint ui._010 color.
            if (isSystemInDarkTheme()) {
                Divider(color = TogglTheme.colors.ui._010)
            }
        }
    }
}

@Composable
private fun TogglAppBarContent(
    @StringRes titleResId: Int,
    actions: @Composable RowScope.() -> Unit = {},
    backButtonPressed: (() -> Unit)? = null
) {
    // Non-null only when a back handler was passed, so the row below can choose between the back
    // slot and a spacer by checking this one value.
    val navigationIcon: (@Composable () -> Unit)? = backButtonPressed?.let {
        { BackButton(backButtonPressed) }
    }
    val titleIconDescription = stringResource(R.string.description_title_icon)
    // Sizes the back button slot to a 72dp wide, full-height area and attaches the title icon
    // description to it for accessibility.
    val titleIconModifier = Modifier
        .fillMaxHeight()
        .width(72.dp)
        .semantics {
            contentDescription = titleIconDescription
        }
    // With SpaceBetween and the title row weighted 1f, the title takes all the width left over
    // after the leading slot and the action icons are measured.
    Row(
        Modifier
            .fillMaxWidth()
            .height(AppBarHeight),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // Without a back button, a grid_2 spacer keeps the title from touching the left edge.
        if (navigationIcon == null) {
            Spacer(Modifier.size(grid_2))
        } else {
            // High content alpha keeps the back icon at full opacity instead of inheriting a
            // dimmed alpha from an outer provider.
            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.high) {
                Row(
                    titleIconModifier, horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) { navigationIcon() }
            }
        }

        // Title
        Row(
            Modifier
                .fillMaxHeight()
                .weight(1f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.high) {
                Text(
                    text = stringResource(titleResId),
                    style = TextStyle(
                        color = TogglTheme.colors.ui._100,
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
            }

            // The offline and sync icons sit in the title row, right after the text, rather than
            // with the trailing actions.
            AppStatusIndicators(LocalAppStatusState.current)
        }

        // Action icons
        CompositionLocalProvider(LocalContentColor provides TogglTheme.colors.ui._100) {
            // Actions run in this RowScope, and icons inside them that don't set a tint take the
            // ui._100 content color provided just above.
            Row(
                Modifier.fillMaxHeight(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
                content = actions
            )
        }
    }
}

@Composable
internal fun BackButton(backButtonPressed: () -> Unit) {
    // The arrow icon's description comes from a string resource so screen readers announce the
    // button.
    IconButton(
        onClick = backButtonPressed,
        content = {
            Icon(
                Icons.Default.ArrowBackIosNew,
                contentDescription = stringResource(R.string.description_back_icon)
            )
        }
    )
}

@Composable
private fun AppStatusIndicators(state: AppStatusState) {
    // Each indicator is preceded by a grid_1 spacer, so the gaps stay even whether one or both
    // icons show.
    if (!state.isConnectedToNetwork) {
        Spacer(Modifier.width(grid_1))
        Image(painter = painterResource(id = R.drawable.ic_offline), contentDescription = null)
    }

    // Only a SyncResult.Failed progress yields an icon; every other sync state maps to null and
    // hides it.
    val syncProblemIcon = when (state.syncProgress) {
        is SyncResult.Failed -> Icons.Default.SyncProblem
        else -> null
    }

    if (syncProblemIcon != null) {
        Spacer(Modifier.width(grid_1))
        Icon(imageVector = syncProblemIcon, contentDescription = null)
    }
}

/**
 * Row height of the bar, also added to the status bar inset for the column's minimum height.
 */
val AppBarHeight = 56.dp

@Composable
@Preview
fun ToolbarPreview() {
    // Both previews pass two sample action icons so the trailing row's alignment can be checked;
    // this one uses the default light theme.
    ThemedPreview {
        TogglTopBar(
            R.string.app_name,
            actions = {
                Icon(
                    imageVector = Icons.Default.SwitchVideo,
                    contentDescription = null
                )
                Icon(
                    imageVector = Icons.Default.Upload,
                    contentDescription = null
                )
            }
        )
    }
}

@Composable
@Preview
fun DarkToolbarPreview() {
    // Renders the same bar in the dark theme for comparison with the light preview.
    ThemedPreview(darkTheme = true) {
        TogglTopBar(
            R.string.app_name,
            actions = {
                Icon(
                    imageVector = Icons.Default.SwitchVideo,
                    contentDescription = null
                )
                Icon(
                    imageVector = Icons.Default.Upload,
                    contentDescription = null
                )
            }
        )
    }
}
