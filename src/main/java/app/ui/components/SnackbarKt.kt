package app.ui.components

import androidx.compose.ui.Modifier
import app.ui.theme.ThemeColorsAccess

/**
 * The color parameters are always replaced by theme colors unless the caller marks its defaults
 * valid.
 */
fun showSnackbar(snackbarData: D0.Z4_2, contentColor: Long, actionColor: Long, backgroundColor: Long, composer: G0.k_2, changed: Int) {
    val restartComposer = composer.q(425286212)
    var mask = changed
    if ((changed and 14) == 0) {
        mask = (if (restartComposer.J(snackbarData)) 4 else 2) or changed
    }
    if ((changed and 112) == 0) {
        // The three color arguments are treated as unchanged without comparing them.
        mask = mask or 16
    }
    if ((changed and 896) == 0) {
        mask = mask or 128
    }
    if ((changed and 7168) == 0) {
        mask = mask or 1024
    }
    var cc = contentColor
    var ac = actionColor
    var bc = backgroundColor
    if ((mask and 5851) == 1170 && restartComposer.t()) {
        restartComposer.w()
    } else {
        restartComposer.u0()
        // Theme colors are used unless the caller's defaults are still valid.
        if ((changed and 1) == 0 || restartComposer.g0()) {
            cc = ThemeColorsAccess.currentColors(restartComposer).contentVariant.error
            ac = ThemeColorsAccess.currentColors(restartComposer).contentVariant.action
            bc = ThemeColorsAccess.currentColors(restartComposer).backgroundActionContainer.subtle
        } else {
            restartComposer.w()
        }
        restartComposer.X()
        // A null action label leaves the snackbar with no action button.
        val actionLabel = snackbarData.d().d()
        val action = if (actionLabel != null) {
            // The action button is tinted with the background color, not the action color.
            O0.c_2.b(restartComposer, 1387828134, SnackbarContentLambda(bc, snackbarData, actionLabel))
        } else null
        D0.v5_2.a(
            androidx.compose.foundation.layout.g_2.f(Modifier, 12),
            action,
            null,
            false,
            q0.h_2.b(2),
            cc,
            0L,
            0L,
            0L,
            O0.c_2.b(restartComposer, -1970711009, SnackbarTextContent(snackbarData, ac)),
            restartComposer,
            805306374,
            460
        )
    }
    // The restart lambda captures the resolved colors, so a recomposition reuses them.
    val scope = restartComposer.a0()
    if (scope != null) {
        scope.d = ShowSnackbarLambda(snackbarData, cc, ac, bc, changed)
    }
}
