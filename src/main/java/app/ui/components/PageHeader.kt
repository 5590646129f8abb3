/*
 * Builds a full-screen page from three parts. The first is a header row with a small image or a
 * loading spinner on one side and caller-supplied actions on the other. The second is a larger
 * tinted image, shown only outside compact layout. The third is a scrolling content column.
 * PageLoadingLayout fills the actions slot with a CloseButton only when a close callback is given,
 * then hands everything to PageWithTopLogo. Spacing sizes are picked in pairs through
 * Dimens.adaptive.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import app.ui.theme.AppTheme
import theme.Dimens

@Composable
fun CloseButton(
    onClick: () -> Unit,
) {
    // Sizing the button to Dimens.touchTargetSize sets its tappable area. The test tag lets UI
    // tests find it, and the null contentDescription gives the icon no spoken label.
    IconButton(
        onClick = { onClick() },
        modifier = Modifier.size(Dimens.touchTargetSize).testTag("CloseIconButton")
    ) {
        Icon(
            Icons.Default.Close,
            contentDescription = null
        )
    }
}

/**
 * isLoading swaps the header image for a progress indicator of the same size,
 * Dimens.contentPadding, so the row's height does not change.
 */
@Composable
fun PageWithTopLogo(
    backgroundColor: Color = AppTheme.colors.surface.background,
    isLoading: Boolean,
    actions: @Composable RowScope.() -> Unit,
    content: @Composable ColumnScope.() -> Unit
) {
    // In a compact layout the large logo below the header row is left out.
    val compactLayout = Dimens.LocalCompactLayout.current
    // The status bar, navigation bar and keyboard insets are all applied as padding, keeping every
    // child clear of those areas.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor)
            .statusBarsPadding()
            .navigationBarsPadding()
            .imePadding()
    ) {
        // This is the top gap above the header row, chosen from two spacing sizes by
        // Dimens.adaptive.
        Spacer(Modifier.height(Dimens.adaptive(Dimens.largeSpacing, Dimens.mediumSpacing)))
        // With SpaceBetween and two children, the image or spinner sits at the start edge and the
        // actions sit at the end edge.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = Dimens.contentPadding, end = Dimens.contentPadding),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            if (!isLoading) {
                Image(
                    painter = painterResource(2131231132),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .size(Dimens.contentPadding)
                )
            } else {
                CircularProgressIndicator(
                    modifier = Modifier
                        .testTag("LoadingIndicator")
                        .align(Alignment.CenterVertically)
                        .size(Dimens.contentPadding),
                    color = AppTheme.colors.brand.indicator
                )
            }
            // If the caller's actions emit nothing, the image or spinner is left alone at the
            // start of the row.
            actions()
        }
        // In compact layout this gap and the image below are both skipped, so the scrolling
        // content starts right under the header row.
        if (!compactLayout) {
            Spacer(Modifier.height(Dimens.adaptive(Dimens.mediumSpacing, Dimens.smallSpacing)))
        }
        if (!compactLayout) {
            // The tint recolours the drawable with the theme's logoTint colour.
            Image(
                painter = painterResource(2131231130),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = Dimens.contentPadding)
                    .height(Dimens.adaptive(Dimens.contentPadding, Dimens.largeSpacing)),
                colorFilter = ColorFilter.tint(AppTheme.colors.content.logoTint)
            )
        }
        // Inside the outer Column, this column takes the height left below the header.
        // verticalScroll lets taller content scroll, and rememberScrollState keeps the position
        // across recompositions.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            content()
        }
    }
}

@Composable
fun PageLoadingLayout(
    backgroundColor: Color = AppTheme.colors.surface.background,
    isLoading: Boolean,
    onClose: (() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit
) {
    // When onClose is null the actions slot is empty, so the header shows only the image or the
    // spinner.
    PageWithTopLogo(
        backgroundColor = backgroundColor,
        isLoading = isLoading,
        actions = {
            if (onClose != null) {
                CloseButton(onClose)
            }
        },
        content = content
    )
}
