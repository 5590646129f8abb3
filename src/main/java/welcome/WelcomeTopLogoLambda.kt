/*
 * Column content of the welcome screen. A horizontal pager fills the leftover height, followed by
 * a pager-driven indicator, a spacer, a Row of two equal-width buttons, and the login button
 * section. Several sizes come from Dimensions.adaptive, which receives two candidate sizes and the
 * composer. onAction feeds the two row buttons through remembered callbacks and is also passed to
 * WelcomeScreenLambda, so every button reports through one callback.
 */
package welcome

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import auth.events.AuthEvent
import buttons.Buttons
import dimens.Dimensions
import events.EventRelay
import events.EventTrigger
import login.LoginButtons
import nodes.NodeHelpers
import spacing.Spacers

class WelcomeTopLogoLambda(
    val pagerState: PagerState,
    val onAction: (AuthEvent) -> Unit,
    val viewState: WelcomeViewState,
    val googleClientId: String
) : (ColumnScope, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // If changed masked with 0xe is zero, the composer is asked whether the scope changed, and
        // 4 is added if it did, 2 if not. Example: changed 16 with an unchanged scope gives dirty
        // 18.
        val dirty = if ((changed and 0xe) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
        // Continuing the example, 18 and 0x5b is 18, so a skipping composer skips the body. Dirty
        // 20 gives 16, and everything is drawn.
        if ((dirty and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier
            // Weight 1 with fill lets the pager take all the column height left over after the
            // fixed-size siblings below.
            val pagerModifier = with(scope) { modifier.weight(1.0F, true) }
            val pageContent = WelcomeStatics.logoContent
            // Each page is drawn by WelcomeStatics.logoContent, which shows the header for that
            // page index.
            HorizontalPager(pagerState, pagerModifier, null, null, 0, 0.0F, null, null, false, false, null, null, pageContent, composer, 0, 384, 4092)
            val indicatorInset = Dimensions.indicatorInset
            val spacingLarge = Dimensions.spacingLarge
            // PagerStateTopLogo shares pagerState with the pager. Its start padding is
            // indicatorInset, and its top padding comes from adaptive with large and medium
            // spacing.
            PagerStateTopLogo(
                modifier.padding(start = indicatorInset, top = Dimensions.adaptive(spacingLarge, Dimensions.spacingMedium, composer)),
                pagerState,
                composer,
                0
            )
            val spacingExtraLarge = Dimensions.spacingExtraLarge
            Spacers.place(composer, modifier.height(Dimensions.adaptive(spacingExtraLarge, spacingLarge, composer)))
            val screenMargin = Dimensions.screenMargin
            val rowModifier = modifier.padding(horizontal = screenMargin)
            val arrangement = Arrangement.spacedBy(spacingExtraLarge)
            // Row with the two buttons of equal weight
            composer.startReplaceableGroup(693286680)
            val measurePolicy = rowMeasurePolicy(arrangement, Alignment.Top, composer)
            composer.startReplaceableGroup(-1323940314)
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val constructor = ComposeUiNode.Constructor
            val materializer = modifierMaterializerOf(rowModifier)
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            G0.u1_2.a(composer, ComposeUiNode.SetMeasurePolicy, measurePolicy)
            G0.u1_2.a(composer, ComposeUiNode.SetResolvedCompositionLocals, localMap)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                G0.m_2.b(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            NodeHelpers.materializeContent(0, materializer, SkippableUpdater(composer), composer, 2058660585)
            // RowScopeInstance supplies the weight modifier here, since this code is not inside a
            // Row content lambda.
            val rowScope = RowScopeInstance
            // With both weights at 1, a 300 dp row with a 24 dp gap would give each button 138 dp.
            val firstModifier = with(rowScope) { modifier.weight(1.0F, true) }
            composer.startReplaceableGroup(-1736862889)
            val sendAction = onAction
            // As in WelcomeScreenLambda, each click callback is rebuilt only when onAction changes
            // or its slot is still empty.
            val firstChanged = composer.changed(sendAction)
            var firstValue = composer.rememberedValue()
            val empty = Composer.Empty
            if (firstChanged || firstValue === empty) {
                firstValue = EventRelay(sendAction, 1)
                composer.updateRememberedValue(firstValue)
            }
            val onFirstClick = firstValue as () -> Unit
            composer.endReplaceableGroup()
            Buttons.PrimaryButton(2132018615, firstModifier, false, null, null, 0L, onFirstClick, composer, 0, 60)
            val secondModifier = with(rowScope) { modifier.weight(1.0F, true) }
            composer.startReplaceableGroup(-1736855466)
            val secondChanged = composer.changed(sendAction)
            var secondValue = composer.rememberedValue()
            if (secondChanged || secondValue === empty) {
                secondValue = EventTrigger(sendAction, 1)
                composer.updateRememberedValue(secondValue)
            }
            val onSecondClick = secondValue as () -> Unit
            composer.endReplaceableGroup()
            // SecondaryButton takes its arguments in a different order from PrimaryButton: the
            // composer comes third, followed by the click callback and the modifier.
            Buttons.SecondaryButton(2132018213, 0, composer, onSecondClick, secondModifier, false)
            // These ends and endNode close the row, with the groups keyed -1323940314 and
            // 693286680 closing last.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            Spacers.place(composer, modifier.height(Dimensions.adaptive(screenMargin, spacingExtraLarge, composer)))
            // sendAction holds the same onAction used by the row buttons, so the login buttons
            // report through that same callback.
            LoginButtons.ButtonsSection(
                O0.c_2.b(composer, -964873023, WelcomeScreenLambda(viewState, googleClientId, sendAction)),
                composer,
                6
            )
            // A fixed screenMargin spacer ends the column.
            Spacers.place(composer, modifier.height(screenMargin))
        }
    }
}
