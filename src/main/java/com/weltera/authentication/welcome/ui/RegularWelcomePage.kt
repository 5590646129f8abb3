/*
 * Builds the welcome screen under a top logo: a three-slide horizontal pager with a dot indicator,
 * an email button, and a bottom row with Google and SSO buttons. Taps on the email and SSO buttons
 * are sent through dispatcher as WelcomeAction values, while the Google button calls its own
 * callback. Two helper composables watch the pager state that the pager uses. One reports each
 * page change with a direction, and the other reports which of the three pages have been seen so
 * far.
 */
package com.weltera.authentication.welcome.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.weltera.authentication.R
import com.weltera.authentication.welcome.domain.WelcomeAction
import com.weltera.authentication.welcome.domain.WelcomeAction.ContinueWithEmailButtonTapped
import com.weltera.authentication.welcome.domain.WelcomeAction.LoginWithSsoButtonTapped
import com.weltera.authentication.welcome.domain.WelcomeAction.PageScrolled
import com.weltera.authentication.welcome.domain.WelcomeAction.PageVisited
import com.weltera.common.feature.compose.common.PageWithTopLogo
import com.weltera.common.feature.compose.theme.grid_0_5
import com.weltera.common.feature.compose.theme.grid_1
import com.weltera.common.feature.compose.theme.grid_2
import com.weltera.common.feature.compose.theme.grid_3
import com.weltera.common.feature.compose.theme.grid_4
import com.weltera.common.feature.compose.theme.grid_5
import com.weltera.common.feature.compose.theme.orForShortScreen
import com.weltera.common.feature.services.analytics.parameters.OnboardingPageScrollDirection
import kotlinx.coroutines.flow.collect

@ExperimentalPagerApi
@Composable
fun RegularWelcomePage(
    dispatcher: (WelcomeAction) -> Unit = {},
    signInWithGoogle: () -> Unit,
) {
    // This one state is shared by the pager, the indicator and both reporters, so they all see the
    // same current page.
    val pagerState = rememberPagerState()
    ReportOnPageScrolled(dispatcher, pagerState)
    ReportOnPageVisited(dispatcher, pagerState)
    PageWithTopLogo {
        // The count of 3 matches the three visited flags in ReportOnPageVisited, so adding a slide
        // also needs a new flag there.
        HorizontalPager(
            count = 3,
            modifier = Modifier.weight(1f),
            state = pagerState,
        ) { page ->
            WelcomePageSlide(page)
        }
        HorizontalPagerIndicator(
            pagerState,
            modifier = Modifier.padding(
                start = grid_5,
                top = orForShortScreen(grid_2, grid_1),
            )
        )
        Spacer(Modifier.height(orForShortScreen(grid_3, grid_2)))
        // remember keyed on dispatcher keeps the same lambda instance across recompositions until
        // dispatcher changes.
        ContinueWithEmailButton(remember(dispatcher) { { dispatcher(ContinueWithEmailButtonTapped) } })
        Spacer(Modifier.height(orForShortScreen(grid_4, grid_3)))
        AdditionalMethodsBottomRow {
            OrContinueUsingColumn(R.string.google_or_sso)
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                WelcomeGoogleButton(signInWithGoogle)
                Spacer(Modifier.width(grid_1 + grid_0_5))
                WelcomeSsoButton(remember(dispatcher) { { dispatcher(LoginWithSsoButtonTapped) } })
            }
        }
        Spacer(Modifier.height(grid_4))
    }
}

@ExperimentalPagerApi
@Composable
fun ReportOnPageScrolled(dispatcher: (WelcomeAction) -> Unit, pagerState: PagerState) {
    // Seeded with the current page, so the first value collected below compares equal and reports
    // None.
    val lastPage = remember { mutableStateOf(pagerState.currentPage) }

    // Keyed on pagerState, so passing a different state restarts collection, but lastPage keeps
    // its old value.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }.collect { newPage ->
            // Direction is derived by comparing with the previously seen page
            val scrollDirection = when {
                // For example, moving from page 2 to page 0 gives Left, and moving from 1 to 2
                // gives Right.
                lastPage.value > newPage -> OnboardingPageScrollDirection.Left
                lastPage.value < newPage -> OnboardingPageScrollDirection.Right
                else -> OnboardingPageScrollDirection.None
            }
            // This must be stored after the comparison so that the next emission is compared
            // against this page.
            lastPage.value = newPage
            dispatcher(PageScrolled(scrollDirection, newPage))
        }
    }
}

@ExperimentalPagerApi
@Composable
fun ReportOnPageVisited(dispatcher: (WelcomeAction) -> Unit, pagerState: PagerState) {
    // These remembered flags only ever change from false to true, so the report is cumulative for
    // as long as this composable stays in the composition.
    val page1visited = remember { mutableStateOf(false) }
    val page2visited = remember { mutableStateOf(false) }
    val page3visited = remember { mutableStateOf(false) }

    // Keyed on currentPage, so this runs on first composition and again on every page change.
    // Visiting 0 and then 2 sends PageVisited(true, false, true), and a page outside 0 to 2 sets
    // no flag.
    DisposableEffect(pagerState.currentPage) {
        if(pagerState.currentPage == 0) page1visited.value = true
        if(pagerState.currentPage == 1) page2visited.value = true
        if(pagerState.currentPage == 2) page3visited.value = true

        dispatcher(PageVisited(
            page1visited.value,
            page2visited.value,
            page3visited.value
        ))
        // There is nothing to release, so the effect is used only to re-run on key changes.
        onDispose { }
    }
}
