/*
 * Backs the menu screen by forwarding every Store call to the injected store, while exposing that
 * store and the mapper for state mapping.
 */
package app.calendar2

import androidx.lifecycle.ViewModel
import menumodel.CalendarMenuAction
import menumodel.CalendarMenuState
import menumodel.ContextualMenuMapper
import com.weltera.komposable.architecture.Store

class CalendarMenuViewModel(
    val store: Store<CalendarMenuState, CalendarMenuAction>,
    val dependencies: ContextualMenuMapper,
) : ViewModel(), Store<CalendarMenuState, CalendarMenuAction> by store {

}
