/*
 * Renders an onboarding page that asks for notification permission. It shows centred elements, two
 * text blocks for title and subtitle, a full-width Button wired to onAllowNotificationsTapped, and
 * a full-width V_2.c wired to onDenyNotificationsNowTapped. Each argument is checked against the
 * caller's changed bits to build dirty, which decides whether the body runs and is shifted into
 * the flag values passed to the text and button calls. After the layout, a lambda is handed to
 * G0.O_2.e together with the requester and the flag. That lambda requests the permission only when
 * shouldRequestPermission is true. Finally, a lambda that calls the page again is stored for later
 * runs.
 */
package app.onboarding

import D0.V_2
import D0.X7_2
import D0.Y7_2
import D0.a7_2
import F9.X_2
import G0.T0_2
import G0.u1_2
import Y0.o0_2
import Y0.w1_2
import androidx.compose.foundation.layout.HorizontalAlignElement
import app.permissions.NotificationPermissionRequester
import app.ui.components.Button
import app.ui.locals.LocalNotificationPermissionRequester
import app.ui.theme.SpacingTokens
import app.ui.theme.ThemeColorsAccess

/**
 * Only the final lambda uses shouldRequestPermission and onNotificationPermissionReceived; neither
 * affects the layout.
 */
fun NotificationPermissionRationalePage(
    title: String,
    subtitle: String,
    shouldRequestPermission: Boolean,
    onAllowNotificationsTapped: () -> Unit,
    onDenyNotificationsNowTapped: () -> Unit,
    onNotificationPermissionReceived: (Boolean) -> Unit,
    composer: G0.k_2,
    changed: Int
) {
    // Every later call in this function goes through restartComposer, not composer.
    val restartComposer = composer.q(-1036174360)
    // mark which inputs changed since the last composition
    var dirty = if ((changed and 0xe) == 0) (if (restartComposer.J(title)) 4 else 2) or changed else changed
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (restartComposer.J(subtitle)) 32 else 16)
    }
    if ((changed and 0x380) == 0) {
        dirty = dirty or (if (restartComposer.c(shouldRequestPermission)) 256 else 128)
    }
    if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (restartComposer.l(onAllowNotificationsTapped)) 2048 else 1024)
    }
    if ((changed and 0xe000) == 0) {
        dirty = dirty or (if (restartComposer.l(onDenyNotificationsNowTapped)) 16384 else 8192)
    }
    if ((changed and 0x70000) == 0) {
        dirty = dirty or (if (restartComposer.l(onNotificationPermissionReceived)) 131072 else 65536)
    }
    // Masked with 0x5b6db, dirty equals 74898 = 2 + 16 + 128 + 1024 + 8192 + 65536 only when all
    // six slots hold their lower value. A title slot of 4 is masked to 0, which leaves 74896 and
    // forces the else branch.
    if ((dirty and 0x5b6db) == 74898 && restartComposer.t()) {
        restartComposer.w()
    } else {
        val modifierCompanion = androidx.compose.ui.e_2.a_2.z
        // The colour is read from ThemeColorsAccess on each run of this branch, not stored.
        val backgroundModifier = androidx.compose.foundation.c_2.b(
            Ab.i_2.B(
                androidx.compose.foundation.layout.i_2.c(modifierCompanion, 1.0f),
                Ab.i_2.u(0, restartComposer, 1),
                false,
                14
            ),
            ThemeColorsAccess.currentColors(restartComposer).background.primary,
            w1_2.a
        )
        val horizontalPadding = SpacingTokens.horizontalPadding
        // The same horizontalPadding token is passed again to adaptiveDp for the gap below the
        // first child.
        val columnModifier = G0.i_2.y(
            androidx.compose.foundation.layout.g_2.h(backgroundModifier, horizontalPadding, 0.0f, 2)
        )
        val centerHorizontally = S0.b_2.a_2.n

        // column layout node
        restartComposer.e(-483455358)
        val measurePolicy = i0.v_2.a(i0.e_2.c, centerHorizontally, restartComposer)
        restartComposer.e(-1323940314)
        val compositeKeyHash = restartComposer.P
        val localMap = restartComposer.R()
        val nodeConstructor = n1.e_2.a_2.b_5
        val skippableContent = l1.A_2.b(columnModifier)
        // G0.i_2.w() is called whenever restartComposer.a is not a G0.e_2, before s() runs.
        if (restartComposer.a !is G0.e_2) {
            G0.i_2.w()
        }
        restartComposer.s()
        // nodeConstructor is passed to B only when O is true; otherwise A() is called.
        if (restartComposer.O) {
            restartComposer.B(nodeConstructor)
        } else {
            restartComposer.A()
        }
        u1_2.a(restartComposer, n1.e_2.a_2.g_4, measurePolicy)
        u1_2.a(restartComposer, n1.e_2.a_2.f_4, localMap)
        val setCompositeKeyHash = n1.e_2.a_2.i
        // The hash is written whenever O is true or f() differs from the value read into
        // compositeKeyHash above.
        if (restartComposer.O || restartComposer.f() != compositeKeyHash) {
            X_2.b(compositeKeyHash, restartComposer, compositeKeyHash, setCompositeKeyHash)
        }
        unnamed.a_2.b(0, skippableContent, T0_2(restartComposer), restartComposer, 2058660585)
        val columnScope = i0.x_2.a

        // Two columnScope.a calls take 0.8f here and 1.0f just above the buttons, both with true.
        Ab.c_2.b(restartComposer, columnScope.a(modifierCompanion, 0.8f, true))
        e0.K_2.a(
            s1.e_2.a(restartComposer, 2131231309),
            null,
            columnScope.b(modifierCompanion, centerHorizontally),
            null,
            null,
            0.0f,
            null,
            restartComposer,
            56,
            120
        )
        Ab.c_2.b(
            restartComposer,
            androidx.compose.foundation.layout.i_2.e(
                modifierCompanion,
                SpacingTokens.adaptiveDp(horizontalPadding, SpacingTokens.compactSpacing, restartComposer)
            )
        )

        // adaptiveSp receives 24 and 20 as its two candidates. The title's own slot, dirty and
        // 0xe, is forwarded with 0x30000 added, so a slot of 2 becomes 196610.
        val titleFontSize = SpacingTokens.adaptiveSp(H9.B_2.c(24), H9.B_2.c(20), restartComposer)
        val titleFontWeight = A1.n_2.H
        val titleColor = ThemeColorsAccess.currentColors(restartComposer).text.primary
        a7_2.b(
            title, columnScope.b(modifierCompanion, centerHorizontally), titleColor, titleFontSize, null,
            titleFontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, restartComposer,
            dirty and 0xe or 0x30000, 0, 131024
        )
        val textSpacing = SpacingTokens.textSpacing
        Ab.c_2.b(restartComposer, androidx.compose.foundation.layout.i_2.e(modifierCompanion, textSpacing))

        val subtitleFontSize = H9.B_2.c(16)
        val subtitleFontWeight = A1.n_2.G
        val subtitleColor = ThemeColorsAccess.currentColors(restartComposer).text.primary
        // Shifting right by 3 moves the subtitle slot down into the first slot position, so 16
        // becomes 2, which matches subtitle being the first argument.
        a7_2.b(
            subtitle, columnScope.b(modifierCompanion, centerHorizontally), subtitleColor, subtitleFontSize, null,
            subtitleFontWeight, null, 0L, null, G1.h_2(3), 0L, 0, false, 0, 0, null, null, restartComposer,
            dirty shr 3 and 0xe or 0x30c00, 0, 130512
        )
        Ab.c_2.b(restartComposer, androidx.compose.foundation.layout.i_2.e(modifierCompanion, textSpacing))
        Ab.c_2.b(restartComposer, columnScope.a(modifierCompanion, 1.0f, true))

        // Shifting right by 6 moves the onAllowNotificationsTapped slot from 0x1c00 to 0x70, the
        // second slot, which matches its place as Button's second argument; 1024 becomes 16.
        Button(
            androidx.compose.foundation.layout.i_2.d(modifierCompanion, 1.0f),
            onAllowNotificationsTapped,
            false,
            O0.c_2.b(restartComposer, 1775441068, { buttonComposer: G0.k_2, buttonChanged: Int ->
                if ((buttonChanged and 0xb) == 2 && buttonComposer.t()) {
                    buttonComposer.w()
                } else {
                    // The label text and style are read with buttonComposer inside the button's
                    // own lambda, not with restartComposer.
                    val label = k8.d_2.f(buttonComposer, 2132018471)
                    val labelColor = o0_2.e
                    val labelAlignment = S0.b_2.a_2.n
                    val element = HorizontalAlignElement(labelAlignment)
                    val labelFontSize = SpacingTokens.adaptiveSp(H9.B_2.c(17), H9.B_2.c(13), buttonComposer)
                    val labelFontWeight = A1.n_2.H
                    // The value read from Y7_2.a_5 must be an X7_2; any other type throws
                    // ClassCastException here.
                    val labelStyle = (buttonComposer.I(Y7_2.a_5) as X7_2).j
                    a7_2.b(
                        label, element, labelColor, labelFontSize, null, labelFontWeight, null, 0L, null,
                        G1.h_2(3), 0L, 0, false, 0, 0, null, labelStyle, buttonComposer, 196992, 0, 64976
                    )
                }
            }),
            restartComposer,
            dirty shr 6 and 0x70 or 0xc06,
            4
        )
        Ab.c_2.b(
            restartComposer,
            androidx.compose.foundation.layout.i_2.e(modifierCompanion, SpacingTokens.buttonSpacing)
        )
        // Shifting right by 12 brings the onDenyNotificationsNowTapped slot from 0xe000 down to
        // the first slot, which matches its first-argument position; 8192 becomes 2.
        V_2.c(
            onDenyNotificationsNowTapped,
            androidx.compose.foundation.layout.i_2.d(modifierCompanion, 1.0f),
            false,
            null,
            null,
            null,
            null,
            null,
            null,
            TextButtonSingletons.textButtonContent,
            restartComposer,
            dirty shr 12 and 0xe or 0x30000030,
            508
        )
        Ab.c_2.b(
            restartComposer,
            androidx.compose.foundation.layout.i_2.e(modifierCompanion, SpacingTokens.bottomSpacing)
        )
        restartComposer.W(false)
        restartComposer.W(true)
        restartComposer.W(false)
        restartComposer.W(false)

        // The local must hold a NotificationPermissionRequester, or the cast throws
        // ClassCastException.
        val permissionRequester =
            restartComposer.I(LocalNotificationPermissionRequester) as NotificationPermissionRequester
        G0.O_2.e(permissionRequester, shouldRequestPermission, {
            // The flag is checked inside the lambda, so when it is false nothing is requested and
            // onNotificationPermissionReceived is never called.
            if (shouldRequestPermission) {
                val granted = permissionRequester.requestPermission()
                // The Boolean from requestPermission is passed through unchanged.
                onNotificationPermissionReceived(granted)
            }
        }, restartComposer)
    }
    // If a0() returns null, nothing is stored. Otherwise d gets a lambda that calls the page again
    // with the same captured arguments and Eh.g_2.i(changed or 1) in place of changed.
    restartComposer.a0()?.d = { nextComposer: G0.k_2, _: Int ->
        NotificationPermissionRationalePage(
            title,
            subtitle,
            shouldRequestPermission,
            onAllowNotificationsTapped,
            onDenyNotificationsNowTapped,
            onNotificationPermissionReceived,
            nextComposer,
            Eh.g_2.i(changed or 1)
        )
    }
}
