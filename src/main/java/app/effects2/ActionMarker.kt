package app.effects2

import com.weltera.common.feature.domain.NonRestrictableAction

/**
 * The name the token reset actions give the marker of actions still handled while access is
 * restricted; the same type as NonRestrictableAction.
 */
typealias ActionMarker = NonRestrictableAction
