/*
 * Returns the unwrapped UiAction of any ActionWrapper, or null when the wrapper holds another
 * action type or the action is not a wrapper.
 */
package app.mapping2

import app.action.AppAction
import app.calendar.UiAction
import loadable.ActionWrapper

val CalendarActionUnwrapper: (AppAction) -> UiAction? = { appAction ->
    when (appAction) {
        is ActionWrapper<*> -> appAction.unwrap().takeIf { it is UiAction }
            .let { appAction.unwrap() as? UiAction }
        else -> null
    }
}
