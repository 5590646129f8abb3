/*
 * Keeps settings composable lambdas as singleton objects, each wrapped once by O0.a_2 under a
 * fixed key, and most of them are stored as properties. Properties and init blocks run in textual
 * order. ButtonLambda reads iconTopBar and extraElement only when it is invoked, then hands them,
 * together with a remembered ClickCallback, to EmptyStateKt.topBar. ToggleTopBarLambda and
 * IconTopBarLambda both end in SettingsPanel.settingsContent.
 */
package app.ui.components

import D0.Q2_2
import D0.a7_2
import Y0.E1_2
import androidx.compose.ui.Modifier
import app.ui.theme.Spacing
import app.ui.theme.ThemeColorsAccess

object SettingsSingletons {
    val topBarActions = O0.a_2(1063651543, TopBarActionsLambda, false)
    val topBarTitle = O0.a_2(25151769, TopBarTitleLambda, false)
    val backIcon = O0.a_2(-1378648527, BackIconLambda, false)

    init {
        // Created but not kept.
        O0.a_2(767896375, ToggleTopBarLambda, false)
    }

    val iconTopBar = O0.a_2(1710575701, IconTopBarLambda, false)
    val extraElement = O0.a_2(-872672484, ExtraElementLambda, false)

    init {
        // Created but not kept.
        O0.a_2(-2071351651, ButtonLambda, false)
    }

    object TopBarActionsLambda : Function3<i0.J0_2, G0.k_2, Int, Unit> {
        override fun invoke(rowScope: i0.J0_2, composer: G0.k_2, changed: Int) {
            // Mask 0x51 covers bits 0, 4 and 6, and the test holds only when bit 4 alone is set,
            // e.g. 16 but not 17. Apart from the w() call, the lambda does nothing.
            if ((changed and 0x51) == 16 && composer.t()) {
                composer.w()
            }
        }
    }

    object TopBarTitleLambda : Function3<i0.J0_2, G0.k_2, Int, Unit> {
        override fun invoke(rowScope: i0.J0_2, composer: G0.k_2, changed: Int) {
            // Same check and empty body as TopBarActionsLambda.
            if ((changed and 0x51) == 16 && composer.t()) {
                composer.w()
            }
        }
    }

    object BackIconLambda : Function2<G0.k_2, Int, Unit> {
        override fun invoke(composer: G0.k_2, changed: Int) {
            // Mask 0xb covers bits 0, 1 and 3, and only bit 1 may be set among them: 2 or 6
            // passes, 3 does not.
            if ((changed and 0xb) == 2 && composer.t()) {
                composer.w()
            } else {
                // Builds the back arrow once and caches it.
                var icon = w0.a_2.a
                // w0.a_2.a lives outside this object, so whichever call fills it first supplies
                // the icon for every later call.
                if (icon == null) {
                    // This is a named 24 by 24 builder; the path below is added to it with a fill
                    // built from Y0.o0_2.b, and builder.b() becomes the cached value.
                    val builder = c1.d_2.a_2("AutoMirrored.Filled.ArrowBack", 24f, 24f, 24f, 24f, 0L, 0, true, 96)
                    val fill = E1_2(Y0.o0_2.b)
                    val path = c1.e_2()
                    path.h(20f, 11f)
                    path.d(7.83f)
                    path.g(5.59f, -5.59f)
                    path.f(12f, 4f)
                    path.g(-8f, 8f)
                    path.g(8f, 8f)
                    path.g(1.41f, -1.41f)
                    path.f(7.83f, 13f)
                    path.d(20f)
                    path.m(-2f)
                    path.a()
                    c1.d_2.a_2.a(builder, path.a, fill, 2)
                    icon = builder.b()
                    w0.a_2.a = icon
                }
                // The second argument is fetched by resource id through k8.d_2.f on every call;
                // only the vector is cached.
                Q2_2.b(icon, k8.d_2.f(composer, 2132017447), null, 0L, composer, 0, 12)
            }
        }
    }

    object ToggleTopBarLambda : Function3<i0.J0_2, G0.k_2, Int, Unit> {
        override fun invoke(rowScope: i0.J0_2, composer: G0.k_2, changed: Int) {
            if ((changed and 0x51) == 16 && composer.t()) {
                composer.w()
            } else {
                // Passes false as the third argument, whereas IconTopBarLambda passes true with
                // different flag values.
                SettingsPanel.settingsContent(null, 0L, false, null, composer, 0, 15)
            }
        }
    }

    object IconTopBarLambda : Function3<i0.J0_2, G0.k_2, Int, Unit> {
        override fun invoke(rowScope: i0.J0_2, composer: G0.k_2, changed: Int) {
            if ((changed and 0x51) == 16 && composer.t()) {
                composer.w()
            } else {
                // Calls Q2_2.a with values loaded from two resource ids and a modifier built from
                // 22, then emits the panel with true.
                Q2_2.a(
                    s1.e_2.a(composer, 2131231091),
                    k8.d_2.f(composer, 2132017448),
                    androidx.compose.foundation.layout.i_2.k(Modifier, 22),
                    0L,
                    composer,
                    392,
                    8
                )
                SettingsPanel.settingsContent(null, 0L, true, null, composer, 384, 11)
            }
        }
    }

    object ExtraElementLambda : Function2<G0.k_2, Int, Unit> {
        override fun invoke(composer: G0.k_2, changed: Int) {
            if ((changed and 0xb) == 2 && composer.t()) {
                composer.w()
            } else {
                val large = Spacing.large
                val medium = Spacing.medium
                // Each call wraps the one inside it: g_2.i gets medium, large, medium, medium;
                // then i_2.d applies 1f; then c_2.b takes the card background and q0.h_2.b(8);
                // g_2.f with medium is the outermost.
                val modifier = androidx.compose.foundation.layout.g_2.f(
                    androidx.compose.foundation.c_2.b(
                        androidx.compose.foundation.layout.i_2.d(
                            androidx.compose.foundation.layout.g_2.i(Modifier, medium, large, medium, medium),
                            1f
                        ),
                        ThemeColorsAccess.colors(composer).card.background,
                        q0.h_2.b(8)
                    ),
                    medium
                )
                // Row layout with the text as its only child.
                composer.e(693286680)
                val measurePolicy = i0.I0_2.a(i0.e_2.a, S0.b_2.a_2.j, composer)
                composer.e(-1323940314)
                val compositeKeyHash = composer.D()
                val localMap = composer.z()
                val nodeFactory = n1.e_2.a_2.b_5
                val content = l1.A_2.b(modifier)
                // Emitting the row requires u() to return a G0.e_2; otherwise G0.i_2.w() runs and
                // a NullPointerException is thrown.
                if (composer.u() !is G0.e_2) {
                    G0.i_2.w()
                    throw NullPointerException()
                }
                composer.s()
                // When m() is true, B(nodeFactory) is called, otherwise A(); the measure policy
                // and local map are applied in both cases.
                if (composer.m()) {
                    composer.B(nodeFactory)
                } else {
                    composer.A()
                }
                G0.u1_2.a(composer, n1.e_2.a_2.g_4, measurePolicy)
                G0.u1_2.a(composer, n1.e_2.a_2.f_4, localMap)
                val setCompositeKeyHash = n1.e_2.a_2.i
                // The key hash is written only when m() is true or f() no longer matches it.
                if (composer.m() || composer.f() != compositeKeyHash) {
                    G0.m_2.b(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                F9.j0_2.e(0, content, G0.T0_2(composer), composer, 2058660585)
                a7_2.b(
                    "ExtraElement",
                    null,
                    ThemeColorsAccess.colors(composer).card.primary,
                    H9.B_2.c(14),
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    3078,
                    0,
                    131058
                )
                G0.m_2.c(composer)
            }
        }
    }

    object ButtonLambda : Function2<G0.k_2, Int, Unit> {
        override fun invoke(composer: G0.k_2, changed: Int) {
            if ((changed and 0xb) == 2 && composer.t()) {
                composer.w()
            } else {
                val iconTopBar = SettingsSingletons.iconTopBar
                val extraElement = SettingsSingletons.extraElement
                composer.e(-1475580689)
                var remembered = composer.f()
                // A new ClickCallback(0) is created and stored via C() only when f() returns the
                // G0.k_2.a_2.a marker, so the same instance is reused on later calls.
                if (remembered == G0.k_2.a_2.a) {
                    remembered = ClickCallback(0)
                    composer.C(remembered)
                }
                val onClick = remembered as Function0<*>
                composer.G()
                // Both slot lambdas come from this object's properties, read at call time.
                EmptyStateKt.topBar(2132018549, 0L, 0L, null, iconTopBar, extraElement, onClick, composer, 1794048, 14)
            }
        }
    }
}
