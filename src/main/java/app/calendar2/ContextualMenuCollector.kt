package app.calendar2

import calendar2.ContextualMenuActions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

// Dismisses the contextual menu whenever its selection is no longer valid.
fun CoroutineScope.ContextualMenuCollector(host: CalendarMenuViewModel) {
    // The map turns each state into validity, and the filter keeps only the invalid ones.
    val flowAction = ContextualMenuFilterFlow(ContextualMenuMapFlow(host.store.state))
        .onEach {
            // Sends a dismiss for every invalid state emitted, even repeated ones.
            host.store.send(ContextualMenuActions.DismissAction)
        }
    flowAction.launchIn(this)
}
