package store

import com.weltera.architecture.extensions.toEffect
import com.weltera.komposable.architecture.Effect

/**
 * Effects that hand the given actions back to the store, one each, in order.
 */
fun <Action> effects(vararg actions: Action): List<Effect<Action>> = actions.map { it.toEffect() }
