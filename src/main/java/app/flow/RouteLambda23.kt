/*
 * Shows the team invitation dialog. It resolves a TeamInvitationViewModel, reads the view model's
 * current state and wraps the view model in InvitationEvents. It then passes that state and five
 * callbacks built on those events to TeamInvitationDialog. Each callback comes from its own e/G
 * block: composer.f() supplies the value held there, and a new object is built and handed to
 * composer.C() only when composer.J(events) is true or the value is k_2.a_2.a. Every composer.e()
 * is closed by a matching composer.G().
 */
package app.flow

import G0.k_2
import app.settings2.SendActionCallback
import ah.q_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import callbacks.IndexedCallback
import handlers.IndexedHandler
import app.invites.TeamInvitationDialog
import invites.TeamInvitationState
import app.invites.TeamInvitationViewModel
import pomodoro.ui.SendActionThunk

object RouteLambda23 : q_2 {
    override fun invoke(entry: Any?, composerArg: Any?, changed: Any?): Any? {
        val composer = composerArg as k_2
        // Resolve the view model from the current ViewModelStoreOwner
        composer.e(1890788296)
        // A null owner throws IllegalStateException here, before any view model or state is read.
        val owner = M3.a_2.a(composer)
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val factory = H3.a_2.a(owner, composer)
        composer.e(1729797275)
        // Owners that implement HasDefaultViewModelProviderFactory supply their own
        // defaultViewModelCreationExtras, and any other owner gets L3.a_2.a_3.b.
        val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else L3.a_2.a_3.b
        val viewModel = M3.b_2.a(TeamInvitationViewModel::class.java, owner, null, factory, extras, composer)
        composer.G()
        composer.G()
        val invitationViewModel = viewModel as TeamInvitationViewModel
        val state = B5.x_2.b(invitationViewModel, composer)
        // A new InvitationEvents is created on every invoke, and each J(events) check below
        // receives it.
        val events = InvitationEvents(invitationViewModel)
        val value = state.value as TeamInvitationState

        // Each callback is remembered and recreated only when the events holder changes
        composer.e(-1409168322)
        val callbackChanged = composer.J(events)
        var callbackValue = composer.f()
        // The === checks compare by identity, so only this exact object forces a rebuild, not an
        // equal one.
        val empty = k_2.a_2.a
        if (callbackChanged || callbackValue === empty) {
            callbackValue = IndexedCallback(2, events)
            composer.C(callbackValue)
        }
        // IndexedCallback and IndexedHandler are both built from 2 and events and cast to ah.l;
        // the other three callbacks are cast to ah.a_2.
        val indexedCallback = callbackValue as ah.l
        composer.G()

        composer.e(-1409174255)
        val handlerChanged = composer.J(events)
        var handlerValue = composer.f()
        if (handlerChanged || handlerValue === empty) {
            handlerValue = IndexedHandler(2, events)
            composer.C(handlerValue)
        }
        val indexedHandler = handlerValue as ah.l
        composer.G()

        composer.e(-1409171470)
        val thunkChanged = composer.J(events)
        var thunkValue = composer.f()
        if (thunkChanged || thunkValue === empty) {
            // SendActionThunk and SendActionCallback take events first and 1 second, the reverse
            // of the indexed types.
            thunkValue = SendActionThunk(events, 1)
            composer.C(thunkValue)
        }
        val actionThunk = thunkValue as ah.a_2
        composer.G()

        composer.e(-1409164971)
        val invitationCallbackChanged = composer.J(events)
        var invitationCallbackValue = composer.f()
        if (invitationCallbackChanged || invitationCallbackValue === empty) {
            invitationCallbackValue = InvitationCallback(events)
            composer.C(invitationCallbackValue)
        }
        val invitationCallback = invitationCallbackValue as ah.a_2
        composer.G()

        composer.e(-1409161903)
        val sendCallbackChanged = composer.J(events)
        var sendCallbackValue = composer.f()
        if (sendCallbackChanged || sendCallbackValue === empty) {
            sendCallbackValue = SendActionCallback(events, 1)
            composer.C(sendCallbackValue)
        }
        val sendActionCallback = sendCallbackValue as ah.a_2
        composer.G()

        // Arguments follow the block order above, then the composer and 8.
        TeamInvitationDialog(value, indexedCallback, indexedHandler, actionThunk, invitationCallback, sendActionCallback, composer, 8)
        return Ng.y_2.a
    }
}
