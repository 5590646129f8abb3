/*
 * Builds the running-timer area of the screen and the onboarding tooltip laid over it.
 * RunningTimerScreen collects the running entry, favorites, navigation destination, entry
 * visibility and onboarding hints from three view models, then picks one hint. TimerContent swaps
 * between the running entry card and the favorites bar with the start button, depending on whether
 * an entry is running. OnboardingHint then works out the offset, arrow and end padding for the
 * chosen hint and draws it either as a plain tooltip or, for the favorites hint, as a HintRow with
 * action buttons.
 */
package app.timer.ui2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import loadable.Loadable
import app.compose.LocalTimerListState
import app.compose.collectAsStateLifecycleAware
import app.compose.collectAsStateWhileStarted
import app.compose.rememberIsScrollingDown
import app.destination.Destination
import app.favorites2.FavoriteListReducer
import app.favorites2.FavoritesAction
import app.favorites2.FavoritesStoreViewModel
import app.favorites2.FavoritesViewState
import com.weltera.common.feature.formatting.DurationFormatter
import app.qrscan.RunningTimeEntryAction
import qrscan.RunningTimeEntryMapper
import app.running.mapRunningTimeEntryData
import app.timeentry2.AnalyticsEvent
import app.timer2.TimeEntryData
import app.ui.theme.SpacingTokens
import app.viewstate.mapToFavoritesViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import onboarding.OnboardingAction
import onboarding.tooltip.OnboardingTooltip
import onboardingui.OnboardingStoreViewModel
import time.TimeService
import timer.ui.RunningTimeEntryViewModel

/**
 * Only the TapToStartTimerEvent offset adds this, and only when runningTimeEntryVisible is false.
 */
val extraOffset = 42.dp

@Composable
fun OnboardingHint(
    hint: AnalyticsEvent.TapEvent?,
    runningTimeEntryVisible: Boolean,
    sendOnboardingAction: (OnboardingAction) -> Unit,
) {
    // With no hint, nothing is composed and none of the lookups below runs.
    if (hint == null) return
    val density = LocalDensity.current
    // Offset of the tooltip from the element the hint points to.
    val targetPoint: IntOffset = when (hint) {
        AnalyticsEvent.TapEvent.TapRunningTimeEntryEvent -> IntOffset(
            0,
            with(density) { 10.dp.roundToPx() },
        )
        // At density 2.0, extraOffset adds 84 px to the y offset when runningTimeEntryVisible is
        // false and nothing when it is true.
        AnalyticsEvent.TapEvent.TapToStartTimerEvent -> IntOffset(
            0,
            with(density) { SpacingTokens.space16.roundToPx() } +
                if (runningTimeEntryVisible) {
                    0
                } else {
                    with(density) { extraOffset.roundToPx() }
                },
        )
        // Both stop-related hints share one offset; at density 2.0 and font scale 1.0 it is 40 +
        // 32 = 72 px.
        AnalyticsEvent.TapEvent.TapToStopTimerEvent,
        AnalyticsEvent.TapEvent.TimeEntryIsNotStoppableEvent,
        -> IntOffset(
            0,
            with(density) { 20.dp.roundToPx() + 16.sp.roundToPx() },
        )
        // The only negative y offset among these cases.
        AnalyticsEvent.TapEvent.AddingFavoriteOtherPlansEvent -> IntOffset(
            0,
            -with(density) { SpacingTokens.space8.roundToPx() },
        )
        else -> throw IllegalStateException()
    }
    // Any hint outside these five cases throws, both here and in the offset above. The null case
    // is never used, because that hint takes the HintRow branch.
    val arrowAlignment: Alignment? = when (hint) {
        AnalyticsEvent.TapEvent.TapRunningTimeEntryEvent -> Alignment.BottomStart
        AnalyticsEvent.TapEvent.TapToStartTimerEvent -> Alignment.BottomCenter
        AnalyticsEvent.TapEvent.TapToStopTimerEvent,
        AnalyticsEvent.TapEvent.TimeEntryIsNotStoppableEvent,
        -> Alignment.BottomEnd
        AnalyticsEvent.TapEvent.AddingFavoriteOtherPlansEvent -> null
        else -> throw IllegalStateException()
    }
    // Only the two stop-related hints get end padding, equal to buttonSize plus buttonPadding.
    val endPadding =
        if (hint is AnalyticsEvent.TapEvent.TapToStopTimerEvent || hint is AnalyticsEvent.TapEvent.TimeEntryIsNotStoppableEvent) {
            SpacingTokens.buttonSize + SpacingTokens.buttonPadding
        } else {
            0.dp
        }
    // For this hint, endPadding is 0.dp. HintRow receives it as shadowElevation, which HintItem
    // uses as end padding.
    if (hint is AnalyticsEvent.TapEvent.AddingFavoriteOtherPlansEvent) {
        HintRow(
            hint,
            targetPoint,
            endPadding,
            sendOnboardingAction,
        )
    } else {
        // remember keyed on targetPoint keeps the same position lambda across recompositions until
        // the offset changes.
        OnboardingTooltip(
            Alignment.TopCenter,
            Alignment.BottomCenter,
            hint,
            remember(targetPoint) { { _, _ -> targetPoint } },
            arrowAlignment,
            Modifier.fillMaxWidth().padding(horizontal = SpacingTokens.space16).padding(end = endPadding),
            sendOnboardingAction,
        )
    }
}

/**
 * The favorites bar is shown with AnimatedVisibility's default animation while the flag is false.
 */
@Composable
fun FavoritesVisibility(
    viewState: FavoritesViewState?,
    destination: Destination?,
    runningTimeEntryVisible: Boolean,
    sendFavoritesAction: (FavoritesAction) -> Unit,
) {
    AnimatedVisibility(!runningTimeEntryVisible) {
        FavoritesBar(viewState, destination, sendFavoritesAction)
    }
}

/**
 * Draws a tooltip with no arrow, whose content is the OnboardingHintActions row.
 */
@Composable
fun HintItem(
    hint: AnalyticsEvent.TapEvent,
    animateEntryAppearance: IntOffset,
    shadowElevation: Dp,
    sendOnboardingAction: (OnboardingAction) -> Unit,
) {
    OnboardingTooltip(
        Alignment.TopCenter,
        Alignment.BottomCenter,
        hint,
        remember(animateEntryAppearance) { { _, _ -> animateEntryAppearance } },
        null,
        Modifier.fillMaxWidth().padding(horizontal = SpacingTokens.space16).padding(end = shadowElevation),
        sendOnboardingAction,
        null,
    ) {
        OnboardingHintActions(shadowElevation, hint, sendOnboardingAction)
    }
    // Keyed on Unit, this runs once when the item enters composition, so the hint is reported as
    // visible only once per appearance.
    LaunchedEffect(Unit) {
        sendOnboardingAction(OnboardingAction.SetOnboardingHintVisible(hint, true))
    }
}

@Composable
fun HintRow(
    hint: AnalyticsEvent.TapEvent,
    animateEntryAppearance: IntOffset,
    shadowElevation: Dp,
    sendOnboardingAction: (OnboardingAction) -> Unit,
) {
    HintItem(
        hint,
        animateEntryAppearance,
        shadowElevation,
        sendOnboardingAction,
    )
}

/**
 * Enter slides in vertically on a spring with damping ratio 0.5, which overshoots and settles,
 * together with a fade; exit only fades.
 */
@Composable
fun FadeVisibility(
    visible: Boolean,
    content: @Composable () -> Unit,
) {
    AnimatedVisibility(
        visible,
        enter = slideInVertically(spring(dampingRatio = 0.5f)) + fadeIn(),
        exit = fadeOut()
    ) { content() }
}


@Composable
fun RunningTimerScreen(
    viewModel: RunningTimeEntryViewModel = hiltViewModel(),
    favoritesStore: FavoritesStoreViewModel = hiltViewModel(),
    onboardingStore: OnboardingStoreViewModel = hiltViewModel(),
    runningTimeEntryMapper: RunningTimeEntryMapper = remember { RunningTimeEntryMapper() },
    favoriteListReducer: FavoriteListReducer = remember { FavoriteListReducer() },
) {
    // List order sets priority: the first event found in the store's hint set is the one shown.
    val targetableEvents = remember {
        listOf(
            AnalyticsEvent.TapEvent.TapRunningTimeEntryEvent,
            AnalyticsEvent.TapEvent.TapToStartTimerEvent,
            AnalyticsEvent.TapEvent.TapToStopTimerEvent,
            AnalyticsEvent.TapEvent.TimeEntryIsNotStoppableEvent,
            AnalyticsEvent.TapEvent.AddingFavoriteOtherPlansEvent,
        )
    }
    // Built once per reducer and store pair; the result is a flow that TimerContent collects
    // itself.
    val viewState = remember(favoriteListReducer, favoritesStore) {
        mapToFavoritesViewState(favoritesStore.store.state, favoriteListReducer)
    }
    val destination by favoritesStore.destination.collectAsState(null)
    // Remembering the mapped flow keeps the same instance across recompositions, so collection is
    // not restarted every time.
    val hintsFlow = remember(onboardingStore) {
        onboardingStore.store.state.map { it.hints }
    }
    // Starts empty, so no hint appears until the onboarding store emits.
    val notifications by hintsFlow.collectAsStateWhileStarted(emptySet())
    val dataFlow = remember(runningTimeEntryMapper, viewModel) {
        mapRunningTimeEntryData(viewModel, runningTimeEntryMapper)
    }
    // Null until the mapping emits, which TimerContent treats as no running entry.
    val data by dataFlow.collectAsStateLifecycleAware(null)
    val visibleFlow = remember(viewModel) { viewModel.runningTimeEntryVisible }
    val runningTimeEntryVisible by visibleFlow.collectAsStateLifecycleAware(false)

    // For example, if the store holds both TapToStopTimerEvent and TapToStartTimerEvent,
    // TapToStartTimerEvent wins because it comes earlier in targetableEvents.
    val hint = targetableEvents.firstOrNull { it in notifications }
    TimerContent(
        data,
        viewModel::send,
        viewModel.timeService,
        viewModel.durationFormatter,
        viewState,
        destination,
        sendFavoritesAction = favoritesStore::send,
        sendOnboardingAction = onboardingStore::send,
        hint = hint,
        runningTimeEntryVisible = runningTimeEntryVisible,
    )
}

/**
 * Lays out the running card, the favorites bar and start button, and the hint. Each input comes
 * from RunningTimerScreen.
 */
@Composable
fun TimerContent(
    data: TimeEntryData?,
    sendRunningTimeEntryAction: (RunningTimeEntryAction) -> Unit,
    timeService: TimeService,
    durationFormatter: DurationFormatter,
    favoritesViewState: Flow<Loadable<FavoritesViewState>>,
    destination: Destination?,
    sendFavoritesAction: (FavoritesAction) -> Unit,
    sendOnboardingAction: (OnboardingAction) -> Unit,
    hint: AnalyticsEvent.TapEvent?,
    runningTimeEntryVisible: Boolean,
) {
    val context = LocalContext.current
    val isRunning = data != null
    // Collection starts at Loading, so favorites stays null until a loaded value arrives.
    val favorites = favoritesViewState.collectAsState(Loadable.Loading).value.getOrNull()
    val isScrolled by LocalTimerListState.current.rememberIsScrollingDown()
    // True while the list is scrolled or favorites are not loaded yet.
    val hideFavorites = isScrolled || favorites == null
    // The two FadeVisibility blocks use opposite conditions, so only the card or only the
    // favorites and start button are shown at a time.
    FadeVisibility(isRunning) {
        RunningTimeEntryCard(
            data,
            sendRunningTimeEntryAction,
            timeService,
            durationFormatter,
            DispatchLambda0(context, sendRunningTimeEntryAction),
        )
    }
    FadeVisibility(!isRunning) {
        FavoritesVisibility(
            favorites,
            destination,
            hideFavorites,
            sendFavoritesAction,
        )
        StartTimerButton(
            data,
            runningTimeEntryVisible,
            sendRunningTimeEntryAction,
            context,
        )
    }

    // hideFavorites fills the runningTimeEntryVisible parameter, so the start-timer hint adds
    // extraOffset only while the list is not scrolled and favorites are loaded.
    OnboardingHint(hint, hideFavorites, sendOnboardingAction)
}
