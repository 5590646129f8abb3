/*
 * Lays out the dialog body with direct composer calls: a column node holds the caller's content,
 * and inside it a row node holds the confirm button and then the cancel button. Both nodes follow
 * one sequence. First come the composer.e calls and the reads of the key hash and local map. Then
 * composer.B creates the node when composer.m() is true, and composer.A is called otherwise. Last,
 * the measure policy, local map and key hash are written before the children run.
 */
package me

import Ab.i_2

import D0.V4_2
import D0.W4_2

import F9.j0_2

import G0.T0_2
import G0.k_2
import G0.m_2
import G0.u1_2

import i0.I0_2
import i0.v_2
import i0.w_2
import i0.x_2

import l1.A_2

class DialogBodyLayout(
    content: O0.a_2,
    confirmButton: O0.a_2,
    cancelButton: O0.a_2
) : (k_2, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    val content = content as (w_2, k_2, Int) -> Unit

    @Suppress("UNCHECKED_CAST")
    val confirmButton = confirmButton as (k_2, Int) -> Unit

    @Suppress("UNCHECKED_CAST")
    val cancelButton = cancelButton as (k_2, Int) -> Unit

    override fun invoke(composer: k_2, changed: Int) {
        // Composition happens only when the changed bits masked by 11 differ from 2 or
        // composer.t() returns false; otherwise composer.w() is the only call made.
        if ((changed and 11) != 2 || !composer.t()) {
            val modifierCompanion = androidx.compose.ui.e_2.a_2.z
            // DialogSurfaceContent reads the same W4_2.a_5 shape, so the body and the surface use
            // one value.
            val modifier = Eh.g_2.d(
                i_2.B(modifierCompanion, i_2.u(0, composer, 1), false, 14),
                (composer.I(W4_2.a_5) as V4_2).e
            )

            // Outer node: the content followed by the button row
            composer.e(-483455358)
            val columnMeasurePolicy = v_2.a(i0.e_2.c, S0.b_2.a_2.m, composer)
            composer.e(-1323940314)
            val compositeKeyHash = composer.D()
            val localMap = composer.z()
            val nodeFactory = n1.e_2.a_2.b_5
            val columnContent = A_2.b(modifier)
            // When composer.u() is not a G0.e_2, G0.i_2.w() is called before any node work.
            if (composer.u() !is G0.e_2) {
                G0.i_2.w()
            }
            composer.s()
            if (composer.m()) {
                composer.B(nodeFactory)
            } else {
                composer.A()
            }
            val setMeasurePolicy = n1.e_2.a_2.g_4
            u1_2.a(composer, setMeasurePolicy, columnMeasurePolicy)
            val setLocalMap = n1.e_2.a_2.f_4
            u1_2.a(composer, setLocalMap, localMap)
            val setCompositeKeyHash = n1.e_2.a_2.i
            // The hash is written when the node is created, and again whenever composer.f() no
            // longer equals the current composite key hash.
            if (composer.m() || composer.f() != compositeKeyHash) {
                m_2.b(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            j0_2.e(0, columnContent, T0_2(composer), composer, 2058660585)
            val columnScope = x_2.a
            // The content runs first inside the column, so it sits above the button row.
            content.invoke(columnScope, composer, 6)

            // Inner node holding the confirm and cancel buttons
            val rowModifier = androidx.compose.foundation.layout.g_2.j(
                columnScope.b(modifierCompanion, S0.b_2.a_2.o), 0.0f, 0.0f, Nb.b_2.f, Nb.b_2.e, 3
            )
            composer.e(693286680)
            val rowMeasurePolicy = I0_2.a(i0.e_2.a, S0.b_2.a_2.j, composer)
            composer.e(-1323940314)
            val rowCompositeKeyHash = composer.D()
            val rowLocalMap = composer.z()
            val rowContent = A_2.b(rowModifier)
            if (composer.u() !is G0.e_2) {
                G0.i_2.w()
            }
            composer.s()
            // The row reuses the column's node factory and setter values; only its measure policy,
            // modifier, key hash and local map differ.
            if (composer.m()) {
                composer.B(nodeFactory)
            } else {
                composer.A()
            }
            u1_2.a(composer, setMeasurePolicy, rowMeasurePolicy)
            u1_2.a(composer, setLocalMap, rowLocalMap)
            if (composer.m() || composer.f() != rowCompositeKeyHash) {
                m_2.b(rowCompositeKeyHash, composer, rowCompositeKeyHash, setCompositeKeyHash)
            }
            j0_2.e(0, rowContent, T0_2(composer), composer, 2058660585)
            // Confirm is emitted before cancel, so it comes first in the row; both receive 0 as
            // their changed flags.
            confirmButton.invoke(composer, 0)
            cancelButton.invoke(composer, 0)
            // These closing calls end the row's setup and then the column's, the reverse of the
            // order they were opened; adding or moving nodes means keeping the count and order
            // matched on both sides.
            composer.G()
            composer.H()
            composer.G()
            composer.G()
            composer.G()
            composer.H()
            composer.G()
            composer.G()
        } else {
            composer.w()
        }
    }
}
