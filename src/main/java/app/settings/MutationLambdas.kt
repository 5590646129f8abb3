/*
 * Acts as one argument-only function whose kind picks a body: state bodies return copies, kind 1
 * parses text, and the last kind wraps a target in an open deep link.
 */
package app.settings

import app.invites2.InvitesState
import java.time.Duration
import loadable.Loadable
import navigation.deeplink.DeepLink
import navigation.deeplink.DeepLinkTarget

class MutationLambdas(val kind: Int): Function1<Any?, Any?> {
  override fun invoke(p1: Any?): Any? = when(kind) {
    0 -> {
      val state = p1 as SettingsState
      state.copy(details = state.details.copy(expanded = false))
    }
    // Picker text is a number of minutes; anything unparsable gives no duration.
    1 -> (p1 as String).toLongOrNull()?.let { Duration.ofMinutes(it) }
    2 -> {
      val state = p1 as InvitesState
      state.copy(pendingInvite = state.pendingInvite.copy(request = Loadable.Idle))
    }
    else -> DeepLink.Open(p1 as DeepLinkTarget)
  }
}
