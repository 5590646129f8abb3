package welcome

import app.ui.components.PageLoadingLayout
import app.ui.theme.ThemeColorsAccess
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import authui.ErrorView
import auth.events.AuthEvent
import com.weltera.common.feature.services.analytics.parameters.OnboardingPageScrollDirection

/** Row of dots marking the pager's pages, with the current page highlighted. */
@Composable
fun PageIndicators(modifier: Modifier, pagerState: PagerState) {
    Row(
        modifier = modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(bottom = 8.dp)
    ) {
        // One dot per page; with zero pages the row stays empty but still takes its bottom
        // padding.
        repeat(pagerState.pageCount) { i ->
            val color =
                if (pagerState.currentPage == i)
                    // Colors are read per dot so a theme change recolors the indicators on the
                    // next recomposition.
                    ThemeColorsAccess.currentColors().accent
                else
                    ThemeColorsAccess.currentColors().muted
            Box(
                modifier = Modifier
                    .padding(2.dp)
                    .clip(CircleShape)
                    .background(color)
                    .size(8.dp)
            )
        }
    }
}

/**
 * The welcome page: a three-page pager body with an error view shown at the bottom
 * while the view state carries an authentication error.
 *
 * @param viewState The current welcome view state.
 * @param googleClientId The Google client ID for authentication.
 * @param sendWelcomeAction Callback that handles all welcome actions.
 */
@Composable
fun WelcomePage(
    viewState: WelcomeViewState,
    googleClientId: String,
    sendWelcomeAction: (AuthEvent) -> Unit
) {
    // The page count is fixed at three, matching the 0..2 keys of the title and icon maps in
    // ShowPageHeader and the three flags in TrackPageSelection; raising it without extending those
    // makes ShowPageHeader throw on the new page.
    val pagerState = rememberPagerState(pageCount = { 3 })

    ObservePageChanges(sendWelcomeAction, pagerState)
    TrackPageSelection(sendWelcomeAction, pagerState)

    Box(modifier = Modifier.fillMaxSize()) {
        WelcomeBody(viewState, googleClientId, pagerState, sendWelcomeAction)

        // The error view is drawn after the body inside the same Box, so it sits on top of the
        // pager at the bottom edge.
        if (viewState.authenticationErrorMessage != null) {
            ErrorView(
                modifier = Modifier.align(Alignment.BottomCenter),
                message = viewState.authenticationErrorMessage,
                onRetry = {
                    sendWelcomeAction(AuthEvent.Retry)
                }
            )
        }
    }
}

/**
 * The main body of the welcome page, wrapped in a loading layout.
 *
 * @param viewState The current welcome view state.
 * @param googleClientId The Google client ID for authentication.
 * @param pagerState The state of the feature pager.
 * @param sendWelcomeAction Callback that handles all welcome actions.
 */
@Composable
fun WelcomeBody(
    viewState: WelcomeViewState,
    googleClientId: String,
    pagerState: PagerState,
    sendWelcomeAction: (AuthEvent) -> Unit,
) {
    PageLoadingLayout(
        isLoading = viewState.isLoading,
        content = {
            WelcomeTopLogo(pagerState, viewState, googleClientId, sendWelcomeAction)
        }
    )
}

/**
 * Observes changes of the current pager page and reports each change with its direction.
 *
 * @param sendWelcomeAction Callback that handles all welcome actions.
 * @param pagerState The state of the feature pager.
 */
@Composable
fun ObservePageChanges(
    sendWelcomeAction: (AuthEvent) -> Unit,
    pagerState: PagerState
) {
    // Seeded with the page at first composition, so the initial page is not counted as a change.
    var lastPage by remember { mutableIntStateOf(pagerState.currentPage) }
    LaunchedEffect(pagerState) {
        // snapshotFlow emits the current page at once and then only when it differs from the last
        // emission, so the comparison below filters just the seeded first value.
        snapshotFlow { pagerState.currentPage }.collect { page ->
            if (page != lastPage) {
                val direction =
                    if (page < lastPage) OnboardingPageScrollDirection.Left else OnboardingPageScrollDirection.Right
                lastPage = page
                sendWelcomeAction(AuthEvent.PageScrolled(direction, page))
            }
        }
    }
}

/**
 * Tracks which pager pages were shown to the user and reports the three flags on each page shown.
 *
 * @param sendWelcomeAction Callback that handles all welcome actions.
 * @param pagerState The state of the feature pager.
 */
@Composable
fun TrackPageSelection(
    sendWelcomeAction: (AuthEvent) -> Unit,
    pagerState: PagerState
) {
    var firstPageSeen by remember { mutableStateOf(false) }
    var secondPageSeen by remember { mutableStateOf(false) }
    var thirdPageSeen by remember { mutableStateOf(false) }

    // Keyed on the current page, so the effect reruns on every page switch and marks that page; a
    // flag is only ever set to true, never reset.
    DisposableEffect(pagerState.currentPage) {
        // Indices outside 0..2 match no branch and are ignored.
        when (pagerState.currentPage) {
            0 -> firstPageSeen = true
            1 -> secondPageSeen = true
            2 -> thirdPageSeen = true
        }
        sendWelcomeAction(AuthEvent.PageVisited(firstPageSeen, secondPageSeen, thirdPageSeen))
        // Nothing is held by the effect, so disposal has no work.
        onDispose { }
    }
}
