/*
 * Tracks which onboarding-flagged settings rows have scrolled into view and reports them when the
 * composition leaves, and defines a multi-purpose function object. MarkNewItemsAsSeen remembers
 * the flagged rows, derives the visible subset through ListActionLambda kind 0, collects that
 * subset into a remembered set and hands the set to a SeenItemsDisposable. EffectLambda switches
 * on kind to build that disposable, fill a lazy list with suggestion rows, or start a suspending
 * integration save.
 */
package app.settings.ui2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import app.calendar.ExternalCalendarIntegrationDaoImpl
import app.model.DatabaseExternalCalendarIntegration
import app.settings.model.SettingsRow
import app.settings.model.SettingsSection
import app.suggestions.SuggestionRow
import app.timeentry2.SettingsDestination
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

@Composable
fun MarkNewItemsAsSeen(lazyListState: LazyListState, sectionsList: List<SettingsSection>, onDisposeEffect: (List<SettingsDestination>) -> Unit) {
    // flatten the new settings rows from all content sections here
    val settingsRows = remember(sectionsList) {
        sectionsList.filterIsInstance<SettingsSection.ContentSection>().flatMap { it.settingsOptions.filter { it.isShowOnboarding() } }
    }
    // This is a plain set, not Compose state, so adding to it never triggers recomposition, and it
    // keeps growing for the life of the composition.
    val seenNewItems = remember { mutableSetOf<SettingsRow>() }
    val visibleItems by remember(settingsRows, lazyListState) {
        // Re-evaluated whenever the list's layoutInfo changes, but it only yields a new value when
        // the visible subset differs.
        derivedStateOf { ListActionLambda(settingsRows, 0, lazyListState).invoke() as List<SettingsRow> }
    }
    LaunchedEffect(visibleItems) {
        seenNewItems.addAll(visibleItems)
    }
    DisposableEffect(Unit) {
        // Keyed on Unit, so the set is reported once, when this composable leaves the composition.
        SeenItemsDisposable(onDisposeEffect, seenNewItems)
    }
}
class EffectLambda(
    private val first: Any?,
    private val kind: Int,
    private val second: Any?
) : Function1<Any?, Any?> {
    constructor(suggestions: List<*>, onSuggestionClicked: (Any?) -> Unit) : this(onSuggestionClicked, 1, suggestions)

    override fun invoke(p1: Any?): Any? {
        when(kind) {
            0 -> {
                val onDisposeEffect = first as (List<SettingsDestination>) -> Unit
                val seenNewItems = second as Set<SettingsRow>
                return SeenItemsDisposable(onDisposeEffect, seenNewItems)
            }
            1 -> {
                val scope = p1 as LazyListScope
                val suggestions = second as List<Any?>
                val onSuggestionClicked = first as (Any?) -> Unit
                scope.items(suggestions) { suggestion ->
                    SuggestionRow(suggestion, onSuggestionClicked)
                }
                return Unit
            }
            else -> {
                // runs the save with the caller's continuation
                val continuation = p1 as Continuation<Any?>
                val dao = first as ExternalCalendarIntegrationDaoImpl
                val integration = second as DatabaseExternalCalendarIntegration
                // Returns the save's result directly, or COROUTINE_SUSPENDED if the save suspends
                // and will resume the continuation later.
                return suspend { dao.saveIntegration(integration) }.startCoroutineUninterceptedOrReturn(continuation)
            }
        }
    }
}
