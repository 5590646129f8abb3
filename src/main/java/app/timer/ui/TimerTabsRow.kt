/*
 * Composes a row of two tabs from the pager state. The first tab is selected when the current page
 * is 0 and the second when it is 1. Each tab gets its own click lambda built from the same pager
 * state and coroutine scope. The second tab sits inside a box layout node that is built inline.
 * Nothing is composed when the change bits equal 2 and the composer is skipping.
 */
package app.timer.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope

class TimerTabsRow(val pagerState: PagerState, val coroutineScope: CoroutineScope) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val state = pagerState
            val firstSelected = state.currentPage == 0
            val scope = coroutineScope
            D0.e6_2.b(firstSelected, PagerScrollLambda(scope, 0, state), null, false, TimerComposableSingletons.firstTabLabel, null, 0L, 0L, null, composer, 24576)
            // Box layout holding the second tab
            composer.startReplaceableGroup(733328855)
            val modifier = Modifier
            val measurePolicy = i0.m_2.c(S0.b_2.a_2.a, false, composer)
            composer.startReplaceableGroup(-1323940314)
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val constructor = n1.e_2.a_2.b_5
            val materializer = l1.A_2.b(modifier)
            if (composer.applier !is Applier<*>) {
                G0.i_2.w()
                throw NullPointerException()
            }
            composer.startReusableNode()
            // A new layout node is created only while inserting. On later recompositions the
            // existing node is reused.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            G0.u1_2.a(composer, n1.e_2.a_2.g_4, measurePolicy)
            G0.u1_2.a(composer, n1.e_2.a_2.f_4, localMap)
            val setCompositeKeyHash = n1.e_2.a_2.i
            // The key hash is written again only when inserting or when the remembered value
            // differs from the current compound key hash. This avoids a redundant update on each
            // recomposition.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                G0.m_2.b(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            F9.j0_2.e(0, materializer, G0.T0_2(composer), composer, 2058660585)
            // Selection is read from state.currentPage, so the highlight follows swipes between
            // pages as well as taps.
            D0.e6_2.b(state.currentPage == 1, SecondTabClickLambda(state, scope), null, false, TimerComposableSingletons.secondTabLabel, null, 0L, 0L, null, composer, 24576)
            G0.m_2.c(composer)
        }
    }
}
