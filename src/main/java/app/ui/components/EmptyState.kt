/*
 * Builds a top app bar with a bold title and network or sync status icons. Its navigation slot
 * holds a retry button or a spacer, and an optional logo area sits underneath.
 * emptyStateWithTitleRes resolves a string resource and hands everything to emptyStateView.
 * emptyStateView assembles the bar from ErrorPanel and statusIcon, reading app status from
 * LocalAppStatusState during composition. The logo area's background follows the bar's scroll
 * overlap: it springs from backgroundColor to contentColor once the content is scrolled beneath
 * the bar.
 */
package app.ui.components

import androidx.annotation.StringRes
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.SyncProblem
import androidx.compose.material.icons.outlined.CloudOff
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.effects2.AppStatusState
import com.weltera.common.feature.compose.extensions.LocalAppStatusState
import app.timeentry2.SyncResult
import app.ui.theme.SpacingTokens
import app.ui.theme.ThemeColorsAccess

val TopBarHeight: Dp = 64.dp

/**
 * Shows an offline icon and, depending on the sync state, a sync icon.
 */
@Composable
fun statusIcon(
    appStatus: AppStatusState,
) {
    // The offline icon appears only while the network flag is false. Its spacer comes first so the
    // icon keeps an 8-step gap from the title text.
    if (!appStatus.isConnectedToNetwork) {
        Spacer(modifier = Modifier.width(SpacingTokens.space8))
        Icon(
            androidx.compose.material.icons.Icons.Outlined.CloudOff,
            contentDescription = null,
        )
    }
    // Only a Failed sync result maps to an icon. Syncing and every other state give null, so
    // nothing extra is drawn.
    val syncIcon: androidx.compose.ui.graphics.vector.ImageVector? = when (appStatus.syncProgress) {
        is SyncResult.Failed -> androidx.compose.material.icons.Icons.Filled.SyncProblem
        is SyncResult.Syncing -> null
        else -> null
    }
    // let runs only for a non-null icon, so the spacer and icon are added together or not at all.
    syncIcon?.let { icon ->
        Spacer(modifier = Modifier.width(SpacingTokens.space8))
        Icon(
            icon,
            contentDescription = null,
        )
    }
}

@Composable
fun RetryButton(onRetry: () -> Unit) {
    // The icon has no description of its own. ErrorPanel supplies the accessible label through the
    // semantics of its surrounding row.
    IconButton(
        onClick = onRetry,
    ) {
        Icon(androidx.compose.material.icons.Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
    }
}

/**
 * Navigation slot of the top bar: the button when there is an action, otherwise a spacer.
 */
@Composable
fun ErrorPanel(
    onRetry: (() -> Unit)?,
) {
    // With a callback, the slot becomes a full-height row 48 dp wide whose semantics carry the
    // retry description. Without one, a spacer of the space16 height fills the slot instead.
    if (onRetry != null) {
        // The string is resolved here, in composable scope, because the semantics block below is
        // not composable and cannot call stringResource.
        val description = stringResource(R.string.content_desc_retry)
        Row(
            modifier = Modifier.fillMaxHeight().width(48.dp).semantics { contentDescription = description },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            RetryButton(onRetry = onRetry)
        }
    } else {
        Spacer(modifier = Modifier.height(SpacingTokens.space16))
    }
}

/**
 * Top bar with a navigation button, title, status icons and actions, followed by an optional slot.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun emptyStateWithTitleRes(
    @StringRes titleRes: Int,
    backgroundColor: Color = ThemeColorsAccess.currentColors().back.button,
    contentColor: Color = ThemeColorsAccess.currentColors().back.elevated,
    scrollBehavior: TopAppBarScrollBehavior? = null,
    content: @Composable RowScope.() -> Unit = {},
    logoContent: (@Composable () -> Unit)? = null,
    onRetry: (() -> Unit)? = null,
) {
    // Every argument is passed through unchanged; only the title is turned from a resource id into
    // text first.
    emptyStateView(
        title = stringResource(titleRes),
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        scrollBehavior = scrollBehavior,
        content = content,
        logoContent = logoContent,
        onRetry = onRetry,
    )
}

/**
 * Top bar with a navigation button, title, status icons and actions, followed by an optional slot.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun emptyStateView(
    title: String,
    backgroundColor: Color = ThemeColorsAccess.currentColors().back.button,
    contentColor: Color = ThemeColorsAccess.currentColors().back.elevated,
    scrollBehavior: TopAppBarScrollBehavior? = null,
    content: @Composable RowScope.() -> Unit = {},
    logoContent: (@Composable () -> Unit)? = null,
    onRetry: (() -> Unit)?,
) {
    Column {
        // The container uses backgroundColor until content scrolls under the bar, then switches to
        // contentColor. The navigation, title and action colors all use the theme's front primary
        // color.
        val statusColors = TopAppBarDefaults.topAppBarColors(
            containerColor = backgroundColor,
            scrolledContainerColor = contentColor,
            navigationIconContentColor = ThemeColorsAccess.currentColors().front.primary,
            titleContentColor = ThemeColorsAccess.currentColors().front.primary,
            actionIconContentColor = ThemeColorsAccess.currentColors().front.primary,
        )
        TopAppBar(
            title = {
                Row(
                    modifier = Modifier.fillMaxHeight(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(text = title, style = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Bold))
                    // The status is read from the composition local, so a change in network or
                    // sync state recomposes this title row.
                    statusIcon(LocalAppStatusState.current)
                }
            },
            navigationIcon = {
                ErrorPanel(onRetry = onRetry)
            },
            actions = content,
            colors = statusColors,
            scrollBehavior = scrollBehavior,
        )
        // Follows the top bar's container color while content scrolls underneath it.
        androidx.compose.animation.AnimatedVisibility(visible = logoContent != null) {
            // Without a scroll behavior, the fraction is 0 and the logo area stays at
            // backgroundColor.
            val progressFraction = scrollBehavior?.state?.overlappedFraction ?: 0f
            // The threshold makes the target binary. An overlap of 0.005 gives 0, and 0.3 gives 1.
            val progressTarget = if (progressFraction > 0.01f) 1f else 0f
            // The easing maps 0 to 0 and 1 to 1, so lerp always picks one of the two end colors.
            // The spring with stiffness 400 produces the visible transition between them.
            val animatedOverlay by animateColorAsState(
                targetValue = lerp(
                    start = backgroundColor,
                    stop = contentColor,
                    fraction = FastOutLinearInEasing.transform(progressTarget),
                ),
                animationSpec = spring(stiffness = 400f),
                label = "",
            )
            // The Box paints the animated color behind the logo, matching the bar's container
            // color as it changes.
            Box(
                modifier = Modifier
                    .background(
                        color = animatedOverlay,
                    ),
            ) {
                // The safe call only guards the nullable type. AnimatedVisibility already hides
                // this block when logoContent is null.
                logoContent?.invoke()
            }
        }
    }
}
