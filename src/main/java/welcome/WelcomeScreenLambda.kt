/*
 * Composable body of the login section. It draws the login title, then emits a Row node holding
 * the Google, alternative and SSO login buttons, separated by equal gaps. Each button callback is
 * kept in a remembered slot and rebuilt only when onAction changes or the slot is still empty, so
 * recompositions hand the buttons the same objects. Groups and the node must open and close in
 * strict nesting, and remembered slots must be read in the same order on every composition.
 */
package welcome

import actions.ActionForwarder
import actions.ActionRelay
import actions.ActionTrigger
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import auth.events.AuthEvent
import dimens.Dimensions
import groups.GroupHelpers
import login.LoginButtons
import nodes.NodeHelpers
import spacing.Spacers

class WelcomeScreenLambda(
    val viewState: WelcomeViewState,
    val googleClientId: String,
    val onAction: (AuthEvent) -> Unit
) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // When the incoming flags masked with 0xb equal 2 and the composer allows skipping, the
        // previous output is kept and nothing below runs.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            LoginButtons.LoginTitle(composer, 0)
            // Row holding the login buttons
            composer.startReplaceableGroup(693286680)
            val modifier = Modifier
            // Children are laid out from the start edge and aligned to the top.
            val measurePolicy = rowMeasurePolicy(Arrangement.Start, Alignment.Top, composer)
            composer.startReplaceableGroup(-1323940314)
            // The key hash, composition locals, node constructor and modifier materializer are
            // captured before the node is created or reused.
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val constructor = ComposeUiNode.Constructor
            val materializer = modifierMaterializerOf(modifier)
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            // On first composition a new layout node is created; after that, the node already at
            // this position is reused.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            G0.u1_2.a(composer, ComposeUiNode.SetMeasurePolicy, measurePolicy)
            G0.u1_2.a(composer, ComposeUiNode.SetResolvedCompositionLocals, localMap)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key-hash step runs only while inserting or when the remembered value differs
            // from the current compoundKeyHash.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                G0.m_2.b(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            NodeHelpers.materializeContent(0, materializer, SkippableUpdater(composer), composer, 2058660585)
            // Loading state is read once, and in this lambda only the Google button receives it.
            val isLoading = viewState.isLoading
            composer.startReplaceableGroup(970083502)
            val sendAction = onAction
            // composer.changed reports whether onAction differs from the previous composition.
            // Together with the Composer.Empty check for a slot never written, it decides whether
            // a new callback is built and stored.
            val actionChanged = composer.changed(sendAction)
            var clickValue = composer.rememberedValue()
            val empty = Composer.Empty
            if (actionChanged || clickValue === empty) {
                clickValue = ActionRelay(sendAction, 1)
                composer.updateRememberedValue(clickValue)
            }
            val onGoogleClick = clickValue as () -> Unit
            // restartGroupChanged returns a Boolean that is used here the same way as
            // composer.changed.
            val cancelChanged = GroupHelpers.restartGroupChanged(970093400, composer, sendAction)
            var cancelValue = composer.rememberedValue()
            if (cancelChanged || cancelValue === empty) {
                cancelValue = ActionForwarder(sendAction, 2)
                composer.updateRememberedValue(cancelValue)
            }
            val onGoogleCancel = cancelValue as () -> Unit
            val errorChanged = GroupHelpers.restartGroupChanged(970088552, composer, sendAction)
            var errorValue = composer.rememberedValue()
            if (errorChanged || errorValue === empty) {
                // With kind 0, ErrorSendLambda casts its argument to Exception and sends
                // AuthenticationFailed, which fits the (Exception) -> Unit type it is cast to
                // below.
                errorValue = ErrorSendLambda(sendAction as (Any) -> Unit, 0)
                composer.updateRememberedValue(errorValue)
            }
            val onError = errorValue as (Exception) -> Unit
            val tokenChanged = GroupHelpers.restartGroupChanged(970096883, composer, sendAction)
            var tokenValue = composer.rememberedValue()
            if (tokenChanged || tokenValue === empty) {
                // With kind 0, TokenSendLambda sends the received string as LogUserInWithGoogle.
                tokenValue = TokenSendLambda(sendAction as (Any) -> Unit, 0)
                composer.updateRememberedValue(tokenValue)
            }
            val onToken = tokenValue as (String) -> Unit
            // Closes the group holding the four Google callbacks before the button itself is
            // emitted.
            composer.endReplaceableGroup()
            LoginButtons.GoogleLoginButton(googleClientId, isLoading, onGoogleClick, onGoogleCancel, onError, onToken, composer, 0)
            // One gap, medium plus small spacing, separates both pairs of buttons.
            val buttonGap = Dimensions.spacingMedium + Dimensions.spacingSmall
            Spacers.place(composer, modifier.width(buttonGap))
            composer.startReplaceableGroup(970104193)
            val alternativeChanged = composer.changed(sendAction)
            var alternativeValue = composer.rememberedValue()
            if (alternativeChanged || alternativeValue === empty) {
                alternativeValue = ActionTrigger(sendAction, 1)
                composer.updateRememberedValue(alternativeValue)
            }
            val onAlternativeClick = alternativeValue as () -> Unit
            composer.endReplaceableGroup()
            LoginButtons.AlternativeLoginButton(onAlternativeClick, composer, 0)
            Spacers.place(composer, modifier.width(buttonGap))
            composer.startReplaceableGroup(970109340)
            val ssoChanged = composer.changed(sendAction)
            var ssoValue = composer.rememberedValue()
            if (ssoChanged || ssoValue === empty) {
                // With kind 0, NoArgSendLambda sends LoginWithSsoButtonTapped.
                ssoValue = NoArgSendLambda(sendAction as (Any) -> Unit, 0)
                composer.updateRememberedValue(ssoValue)
            }
            val onSsoClick = ssoValue as () -> Unit
            composer.endReplaceableGroup()
            LoginButtons.SsoLoginButton(onSsoClick, composer, 0)
            // These calls close the row's node and its enclosing groups, with the groups keyed
            // -1323940314 and 693286680 closing last. Their count must match the starts before
            // them.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }
    }
}
