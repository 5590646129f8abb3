/*
 * Builds a scrollable, titled list of labelled choices in which each row shows a radio control and
 * a label, and reports its item when selected. ChoiceGroup lays out the uppercased header, an
 * optional description and one ChoiceItemWrapper per item, and each wrapper's row content calls
 * RadioChoiceItem. All three functions merge their changed flags into a dirty mask. Each takes the
 * composerImpl.w() path only for one bit pattern, and only while t() is true. After the body, each
 * registers a replay callback that repeats the call with the same arguments.
 */
package app.ui.components

import D0.X7_2
import D0.Y7_2
import D0.a7_2
import D0.l4_2
import D0.m4_2
import androidx.compose.ui.Modifier
import app.ui.theme.SpacingTokens
import app.ui.theme.ThemeColorsAccess
import java.util.Locale

/**
 * onSelect uses the 3-bit slot 0xE of changed, and content uses the slot 0x70. A nonzero slot is
 * taken as already settled and is not checked again.
 */
fun ChoiceItemWrapper(
    onSelect: () -> Unit,
    content: O0.a_2,
    composer: G0.k_2,
    changed: Int
) {
    val composerImpl = composer.q(-1240840729)
    var dirty = changed
    if ((changed and 0xE) == 0) {
        // When the slot is empty, onSelect goes to composerImpl.l, and the slot becomes 0x4 on
        // true or 0x2 on false.
        dirty = dirty or if (composerImpl.l(onSelect)) 0x4 else 0x2
    }
    if ((changed and 0x70) == 0) {
        dirty = dirty or if (composerImpl.l(content)) 0x20 else 0x10
    }
    // 0x5B keeps bit 0 and the low two bits of each slot, and equals 0x12 only when both slots
    // hold the false value (0x2 | 0x10). With 0x4 for onSelect the masked value is 0x10, so the
    // body runs.
    if ((dirty and 0x5B) == 0x12 && composerImpl.t()) {
        composerImpl.w()
    } else {
        val items = S0.b_2.a_2.k
        val modifier = androidx.compose.foundation.layout.i_2.d(
            androidx.compose.foundation.layout.i_2.g(Modifier, SpacingTokens.itemSpacing, 0f, 2), 1.0f
        )
        composerImpl.e(-2104967465)
        // True only when onSelect's slot is 0x4. A fresh ClickAction then replaces what
        // composerImpl.f() returned, and one is also built when f() yields G0.k_2.a_2.a.
        val invalid = (dirty and 0xE) == 4
        var clickAction = composerImpl.f()
        if (invalid || clickAction === G0.k_2.a_2.a) {
            clickAction = ClickAction(onSelect, 0)
            composerImpl.C(clickAction)
        }
        val onClick = clickAction as () -> Unit
        composerImpl.W(false)
        val clickableModifier = androidx.compose.foundation.e_2.c(modifier, false, onClick, 7)
        composerImpl.e(693286680)
        val measurePolicy = i0.I0_2.a(i0.e_2.a, items, composerImpl)
        composerImpl.e(-1323940314)
        val compositeKeyHash = composerImpl.P
        val localMap = composerImpl.R()
        val factory = n1.e_2.a_2.b_5
        val skippableUpdate = l1.A_2.b(clickableModifier)
        if (composerImpl.a !is G0.e_2) {
            G0.i_2.w()
        }
        composerImpl.s()
        if (composerImpl.O) {
            composerImpl.B(factory)
        } else {
            composerImpl.A()
        }
        G0.u1_2.a(composerImpl, n1.e_2.a_2.g_4, measurePolicy)
        G0.u1_2.a(composerImpl, n1.e_2.a_2.f_4, localMap)
        val setCompositeKeyHash = n1.e_2.a_2.i
        if (composerImpl.O || composerImpl.f() != compositeKeyHash) {
            F9.X_2.b(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        unnamed.a_2.b(0, skippableUpdate, G0.T0_2(composerImpl), composerImpl, 2058660585)
        // content gets its own slot from dirty plus 0x6 in the first slot. For example, dirty 0x12
        // gives 0x16.
        content.invoke(i0.K0_2.a, composerImpl, dirty and 0x70 or 0x6)
        composerImpl.W(false)
        i0.l.b(composerImpl, true, false, false)
    }
    // The kind-0 adapter re-calls ChoiceItemWrapper with the original changed rather than dirty,
    // so the slots are worked out again on replay.
    val scopeContent = composerImpl.a0()
    if (scopeContent != null) {
        scopeContent.d = ComposableLambdaAdapter(onSelect, content, changed, 0)
    }
}

/**
 * Rows follow list order with no keys, so duplicate items give separate rows. An empty list leaves
 * only the header and the optional description.
 */
fun <Model : Labeled> ChoiceGroup(
    modifier: Modifier?,
    items: List<Model>,
    header: String,
    description: String,
    onSelect: (Model) -> Unit,
    composer: G0.k_2,
    changed: Int,
    scopeChanged: Int
) {
    val composerImpl = composer.q(-928957370)
    // Bit 0 of scopeChanged marks the modifier as left at its default.
    val resolvedModifier: Modifier = if ((scopeChanged and 0x1) != 0) Modifier else modifier!!
    val scrollState = Ab.i_2.u(0, composerImpl, 1)
    val scrollableItems = Ab.i_2.B(Modifier, scrollState, false, 14).then(resolvedModifier)
    composerImpl.e(-483455358)
    val measurePolicy = i0.v_2.a(i0.e_2.c, S0.b_2.a_2.m, composerImpl)
    composerImpl.e(-1323940314)
    val compositeKeyHash = composerImpl.P
    val localMap = composerImpl.R()
    val factory = n1.e_2.a_2.b_5
    val skippableUpdate = l1.A_2.b(scrollableItems)
    if (composerImpl.a !is G0.e_2) {
        G0.i_2.w()
    }
    composerImpl.s()
    if (composerImpl.O) {
        composerImpl.B(factory)
    } else {
        composerImpl.A()
    }
    G0.u1_2.a(composerImpl, n1.e_2.a_2.g_4, measurePolicy)
    G0.u1_2.a(composerImpl, n1.e_2.a_2.f_4, localMap)
    val setCompositeKeyHash = n1.e_2.a_2.i
    if (composerImpl.O || composerImpl.f() != compositeKeyHash) {
        F9.X_2.b(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
    }
    skippableUpdate.invoke(G0.T0_2(composerImpl), composerImpl, 0)
    composerImpl.e(2058660585)
    val locale = Locale.getDefault()
    // Uppercasing follows the default locale, so the result can depend on the device language. For
    // example, a Turkish locale maps i to İ.
    val uppercaseHeader = header.uppercase(locale)
    val fontSize = H9.B_2.c(14)
    val fontWeight = A1.n_2.J
    // isBlank treats whitespace-only text as absent. In that case the header carries headerSpacing
    // itself; otherwise the description below it carries descriptionSpacing.
    val titleModifier = if (description.isBlank()) {
        androidx.compose.foundation.layout.g_2.j(Modifier, 0f, 0f, 0f, SpacingTokens.headerSpacing, 7)
    } else {
        Modifier
    }
    a7_2.b(
        uppercaseHeader, titleModifier, 0L, fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 199680, 0, 0x1FFD4
    )
    composerImpl.e(-553431450)
    if (!description.isBlank()) {
        val colors = composerImpl.I(Y7_2.a_5) as X7_2
        val color = colors.i
        // The flags shift bits 9-11 of changed down into the first slot. For example, changed
        // 0x400 yields 0x2, giving 0x30032.
        a7_2.b(
            description,
            androidx.compose.foundation.layout.g_2.j(Modifier, 0f, 0f, 0f, SpacingTokens.descriptionSpacing, 7),
            0L, 0L, null, A1.n_2.G, null, 0L, null, null, 0L, 0, false, 0, 0, null, color, composerImpl,
            changed shr 9 and 0xE or 0x30030, 0, 0xFFDC
        )
    }
    composerImpl.W(false)
    composerImpl.e(-553422132)
    for (item in items) {
        // Each lambda is built inside the loop and captures its own item, so row i always reports
        // items[i].
        val content = O0.c_2.b(composerImpl, 338316723) { rowScope: i0.J0_2, innerComposer: G0.k_2, innerChanged: Int ->
            var dirtyInner = innerChanged
            if ((innerChanged and 0xE) == 0) {
                dirtyInner = dirtyInner or if (innerComposer.J(rowScope)) 0x4 else 0x2
            }
            if ((dirtyInner and 0x5B) == 0x12 && innerComposer.t()) {
                innerComposer.w()
            } else {
                rowScope.RadioChoiceItem(
                    item.getLabel(), item.isEnabled(), ItemSelectAction(item, onSelect), innerComposer, dirtyInner and 0xE
                )
            }
        }
        // 0x30 fills content's slot, so the wrapper checks only onSelect, whose slot stays zero.
        ChoiceItemWrapper(ItemClickAction(item, onSelect), content, composerImpl, 0x30)
    }
    unnamed.b_2.b(composerImpl, false, false, true, false)
    composerImpl.W(false)
    val scopeContent = composerImpl.a0()
    if (scopeContent != null) {
        // The replay stores resolvedModifier, so a defaulted modifier comes back as the plain
        // Modifier.
        scopeContent.d = ListDialogContent(resolvedModifier, items, header, description, onSelect, changed, scopeChanged)
    }
}

/**
 * The receiver's slot 0xE comes only from the caller. label, enabled and onSelect use the slots
 * 0x70, 0x380 and 0x1C00.
 */
fun i0.J0_2.RadioChoiceItem(
    label: String,
    enabled: Boolean,
    onSelect: () -> Unit,
    composer: G0.k_2,
    changed: Int
) {
    val composerImpl = composer.q(910554551)
    var dirty = changed
    if ((changed and 0x70) == 0) {
        dirty = dirty or if (composerImpl.J(label)) 0x20 else 0x10
    }
    if ((changed and 0x380) == 0) {
        dirty = dirty or if (composerImpl.c(enabled)) 0x100 else 0x80
    }
    if ((changed and 0x1C00) == 0) {
        dirty = dirty or if (composerImpl.l(onSelect)) 0x800 else 0x400
    }
    // 0x490 is the false value of all three slots (0x10, 0x80, 0x400). A true slot or a set bit 0
    // breaks the match.
    if ((dirty and 0x16D1) == 0x490 && composerImpl.t()) {
        composerImpl.w()
    } else {
        val spaceModifier = androidx.compose.foundation.layout.i_2.e(Modifier, SpacingTokens.itemSpacing)
        val radioModifier = androidx.compose.foundation.layout.i_2.o(spaceModifier, SpacingTokens.itemSpacing)
        val colors = l4_2.a(
            ThemeColorsAccess.currentColors(composerImpl).accent.primary, ThemeColorsAccess.currentColors(composerImpl).text.primary, composerImpl
        )
        // Shifting dirty right by six puts enabled's slot first and onSelect's second, and 0x180
        // fills the third slot.
        m4_2.a(
            enabled, onSelect, radioModifier, false, colors, null, composerImpl, dirty shr 0x6 and 0xE or 0x180 or (dirty shr 0x6 and 0x70), 0x28
        )
        val textPadding = H9.B_2.c(15)
        // textPadding sits in the argument position that holds fontSize in ChoiceGroup's header
        // call, and dirty shr 3 moves label's slot to the first position.
        a7_2.b(
            label, null, ThemeColorsAccess.currentColors(composerImpl).text.primary, textPadding, null, A1.n_2.H, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, dirty shr 0x3 and 0xE or 0x30C00, 0, 0x1FFD2
        )
    }
    val scopeContent = composerImpl.a0()
    if (scopeContent != null) {
        // Replays with the original changed plus bit 0, passed through Eh.g_2.i.
        scopeContent.d = { restartComposer: G0.k_2, _: Int ->
            RadioChoiceItem(label, enabled, onSelect, restartComposer, Eh.g_2.i(changed or 0x1))
        }
    }
}
