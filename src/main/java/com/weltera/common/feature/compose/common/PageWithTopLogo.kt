/*
 * Builds a full-screen, vertically scrolling page with a top row, a tinted logo and the caller's
 * content placed below in one Column. The top row holds either a loading spinner or a small icon
 * on the left, and an optional close button on the right. The short-screen flag from the
 * composition local decides whether the small icon and the gap beneath it appear. Insets are
 * applied after verticalScroll, so they are part of the scrolled content and scroll away with the
 * page.
 */
package com.weltera.common.feature.compose.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview

import com.weltera.common.feature.R
import com.weltera.common.feature.compose.theme.EdgeInsets
import com.weltera.common.feature.compose.theme.LocalShortScreenClass
import com.weltera.common.feature.compose.theme.TogglTheme
import com.weltera.common.feature.compose.theme.grid_1
import com.weltera.common.feature.compose.theme.grid_2
import com.weltera.common.feature.compose.theme.grid_3
import com.weltera.common.feature.compose.theme.grid_4
import com.weltera.common.feature.compose.theme.grid_6
import com.weltera.common.feature.compose.theme.orForShortScreen

@Composable
fun PageWithTopLogo(
    backgroundColor: Color = TogglTheme.colors.surfaces.backgroundSecondary,
    isLoading: Boolean = false,
    onClose: (() -> Unit)? = null,
    children: @Composable ColumnScope.() -> Unit
) {
    // Read once and used by both checks below, so the small icon and the gap under the top row are
    // always shown or hidden together.
    val isShortScreen = LocalShortScreenClass.current

    Column(
        modifier = Modifier
            .background(backgroundColor)
            .verticalScroll(rememberScrollState())
            .fillMaxSize()
            .padding(
                top = EdgeInsets.statusBarHeight,
                bottom = EdgeInsets.navigationBarHeight
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.height(orForShortScreen(grid_3, grid_2)))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = grid_4, end = grid_4),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // On short screens without a close button the small top icon is left out
            if (!isShortScreen || onClose != null) {
                when {
                    // Loading takes priority over the icon; both are grid_4 square, so switching
                    // between them does not change the row height.
                    isLoading -> CircularProgressIndicator(
                        modifier = Modifier
                            .testTag("LoadingIndicator")
                            .align(Alignment.CenterVertically)
                            .size(grid_4),
                        color = TogglTheme.colors.accent._100
                    )
                    else -> Image(
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .size(grid_4),
                        painter = painterResource(id = R.drawable.ic_toggltrack_small),
                        contentDescription = null,
                    )
                }
            }
            // remember(onClose) keeps one click lambda while onClose is unchanged. Without a close
            // handler, a grid_4 spacer takes its place, so the row keeps its height even when the
            // icon is also hidden.
            onClose?.let {
                // The button shows the close icon at its grid_6 size, with its test tag.
                IconButton(
                    modifier = Modifier
                        .size(grid_6)
                        .testTag("CloseIconButton"),
                    onClick = remember(onClose) { { onClose() } }
                ) { Icon(painterResource(R.drawable.ic_close), stringResource(R.string.description_close)) }
            } ?: Spacer(Modifier.size(grid_4))
        }
        // The gap is skipped in the same case where the small icon is left out, which tightens the
        // header on short screens.
        if (!isShortScreen || onClose != null) {
            Spacer(Modifier.height(orForShortScreen(grid_2, grid_1)))
        }
        // The start padding of grid_4 matches the top row's start padding, so the logo lines up
        // with the icon.
        Image(
            painter = painterResource(id = R.drawable.ic_toggl_logo),
            contentDescription = null,
            modifier = Modifier
                .padding(start = grid_4)
                .height(orForShortScreen(grid_4, grid_3)),
            colorFilter = ColorFilter.tint(TogglTheme.colors.ui._100)
        )

        // The content is placed after the logo with start alignment and no horizontal padding, so
        // children must add their own side margins.
        children()
    }
}

@Preview
@Composable
fun PreviewPageWithTopLogo() {
    // Uses the defaults: not loading, no close button and empty content.
    PageWithTopLogo { }
}
