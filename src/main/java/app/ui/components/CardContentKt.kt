/*
 * Draws a card with nested content and header lambdas. showCard builds a mask from changed and
 * changed1 that records which arguments differ. On the w() path it keeps contentPadding as given.
 * Otherwise it fills in default padding and content and hands D0.m0_2.b a lambda that lays out two
 * nested columns. Finally it stores a ShowCardLambda holding its arguments in the d field of the
 * scope from a0(), if there is one.
 */
package app.ui.components

import androidx.compose.ui.Modifier
import app.ui.theme.SpacingTokens
import app.ui.theme.ThemeColorsAccess
import outlines.ComposeOutlines

fun showCard(
    modifier: Modifier,
    contentPadding: i0.z0_2,
    content: (i0.w_2, G0.k_2, Int) -> Unit,
    header: (i0.w_2, G0.k_2, Int) -> Unit,
    composer: G0.k_2,
    changed: Int,
    changed1: Int
) {
    // Each argument's slot in mask is filled only when changed leaves it zero: J(modifier) picks 4
    // or 2, l(content) picks 256 or 128, and l(header) picks 2048 or 1024.
    val restartComposer = composer.q(643279746)
    var mask = changed
    if ((changed and 14) == 0) {
        mask = (if (restartComposer.J(modifier)) 4 else 2) or changed
    }
    // contentPadding is never compared; its slot is simply set to 16.
    if ((changed and 112) == 0) {
        mask = mask or 16
    }
    // Bit value 4 of changed1 marks content as left out, so its slot becomes 384 and
    // defaultContent replaces it on the branch below.
    val contentDefaulted = changed1 and 4
    var useContent = content
    if (contentDefaulted != 0) {
        mask = mask or 384
    } else if ((changed and 896) == 0) {
        mask = mask or if (restartComposer.l(content)) 256 else 128
    }
    if ((changed and 7168) == 0) {
        mask = mask or (if (restartComposer.l(header)) 2048 else 1024)
    }
    val resolvedPadding: i0.z0_2
    // 1170 is 2 + 16 + 128 + 1024, the values for modifier, contentPadding, content and header
    // when none differs. 5851 selects those slots plus bit value 4096, so this path needs exactly
    // that pattern and t() true.
    if ((mask and 5851) == 1170 && restartComposer.t()) {
        restartComposer.w()
        resolvedPadding = contentPadding
    } else {
        restartComposer.u0()
        val flags: Int
        if ((changed and 1) == 0 || restartComposer.g0()) {
            val horizontal = SpacingTokens.cardPaddingHorizontal
            val top = SpacingTokens.cardPaddingTop
            val bottom = SpacingTokens.cardPaddingBottom
            // Default padding uses the same horizontal spacing on both sides, e.g. 16 horizontal
            // gives start 16, end 16.
            // Bit 2 of changed1 means contentPadding was left out and the default padding is used.
            resolvedPadding = if ((changed1 and 2) != 0) i0.B0_2(horizontal, top, horizontal, bottom) else contentPadding
            // Clearing 0x70 drops contentPadding's slot, and the 0xe mask below keeps only
            // modifier's bits. For example, mask 1170 gives flags 1154, and the call receives
            // 0x30002.
            flags = mask and 0x70.inv()
            if (contentDefaulted != 0) {
                useContent = CardContentSingletons.defaultContent
            }
        } else {
            restartComposer.w()
            flags = mask and 0x70.inv()
            resolvedPadding = contentPadding
        }
        restartComposer.X()
        val cardContent = useContent
        val padding = resolvedPadding
        D0.m0_2.b(
            modifier,
            null,
            D0.e0_2.b(ThemeColorsAccess.currentColors(restartComposer).surfaceVariant.container, 0L, restartComposer, 0, 14),
            D0.e0_2.c(16, 0.0f, restartComposer, 62),
            null,
            O0.c_2.b(restartComposer, -501022476, { scope: i0.w_2, cardComposer: G0.k_2, cardChanged: Int ->
                if ((cardChanged and 0x51) == 16 && cardComposer.t()) {
                    cardComposer.w()
                } else {
                    // Outer column: the content lambda followed by a padded column for the header lambda.
                    cardComposer.e(-483455358)
                    val companion = Modifier
                    val columnPolicy = i0.v_2.a(i0.e_2.c, S0.b_2.a_2.m, cardComposer)
                    cardComposer.e(-1323940314)
                    val keyHash = cardComposer.D()
                    val localMap = cardComposer.z()
                    val nodeConstructor = n1.e_2.a_2.b_5
                    val materializer = l1.A_2.b(companion)
                    // If u() is not a G0.e_2, G0.i_2.w() is called and a NullPointerException is
                    // thrown, so the node steps below run only for that type.
                    if (cardComposer.u() !is G0.e_2<*>) {
                        G0.i_2.w()
                        throw NullPointerException()
                    }
                    cardComposer.s()
                    // The same sequence repeats for the inner column: m() chooses B or A, and the
                    // key hash is written when m() is true or f() differs from it.
                    if (cardComposer.m()) {
                        cardComposer.B(nodeConstructor)
                    } else {
                        cardComposer.A()
                    }
                    val setMeasurePolicy = n1.e_2.a_2.g_4
                    G0.u1_2.a(cardComposer, setMeasurePolicy, columnPolicy)
                    val setLocalMap = n1.e_2.a_2.f_4
                    G0.u1_2.a(cardComposer, setLocalMap, localMap)
                    val setKeyHash = n1.e_2.a_2.i
                    if (cardComposer.m() || cardComposer.f() != keyHash) {
                        G0.m_2.b(keyHash, cardComposer, keyHash, setKeyHash)
                    }
                    ComposeOutlines.applyMaterializer(0, materializer, G0.T0_2(cardComposer), cardComposer, 2058660585)
                    val columnScope = i0.x_2.a
                    cardContent.invoke(columnScope, cardComposer, 6)
                    // The resolved padding applies only to the inner column around header, not to
                    // the content lambda.
                    val paddedModifier = G0.i_2.y(androidx.compose.foundation.layout.g_2.e(companion, padding))
                    val verticalArrangement = i0.e_2.e
                    val horizontalAlignment = S0.b_2.a_2.n
                    cardComposer.e(-483455358)
                    val innerPolicy = i0.v_2.a(verticalArrangement, horizontalAlignment, cardComposer)
                    cardComposer.e(-1323940314)
                    val innerKeyHash = cardComposer.D()
                    val innerLocalMap = cardComposer.z()
                    val innerMaterializer = l1.A_2.b(paddedModifier)
                    if (cardComposer.u() !is G0.e_2<*>) {
                        G0.i_2.w()
                        throw NullPointerException()
                    }
                    cardComposer.s()
                    if (cardComposer.m()) {
                        cardComposer.B(nodeConstructor)
                    } else {
                        cardComposer.A()
                    }
                    G0.u1_2.a(cardComposer, setMeasurePolicy, innerPolicy)
                    G0.u1_2.a(cardComposer, setLocalMap, innerLocalMap)
                    if (cardComposer.m() || cardComposer.f() != innerKeyHash) {
                        G0.m_2.b(innerKeyHash, cardComposer, innerKeyHash, setKeyHash)
                    }
                    ComposeOutlines.applyMaterializer(0, innerMaterializer, G0.T0_2(cardComposer), cardComposer, 2058660585)
                    header.invoke(columnScope, cardComposer, 6)
                    // The tail G, H, G, G appears once for the inner column and once for the
                    // outer, matching the two identical setup blocks, so changing a block means
                    // changing its tail too.
                    cardComposer.G()
                    cardComposer.H()
                    cardComposer.G()
                    cardComposer.G()
                    cardComposer.G()
                    cardComposer.H()
                    cardComposer.G()
                    cardComposer.G()
                }
            }),
            restartComposer,
            (flags and 0xe) or 0x30000,
            18
        )
    }
    // The stored lambda gets resolvedPadding and useContent after the defaults were applied, along
    // with the original changed and changed1.
    val scope = restartComposer.a0()
    if (scope != null) {
        scope.d = ShowCardLambda(modifier, resolvedPadding, useContent, header, changed, changed1)
    }
}
