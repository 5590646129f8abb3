package com.weltera.architecture

/**
 * The first action of type [LocalAction] in this action's wrapping chain (the action itself, then
 * each action it wraps in turn), or null when the chain holds none. Reducers pulled back to a
 * feature use it to pick out the feature's own actions.
 */
inline fun <reified LocalAction> Any.unwrap(): LocalAction? =
    asActionSequence().firstNotNullOfOrNull { it as? LocalAction }
