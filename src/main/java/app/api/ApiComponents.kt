/*
 * Supplies a value chosen by variant through a(), a window hook that does nothing, and companion
 * helpers that build an L_2 navigator and resolve a token from ApiTokenStorage. createNavigator
 * builds the navigator directly from a Context. rememberAppNavigator builds it through c_2.l
 * inside a composer, adds the caller's plugins, and then attaches a lifecycle observer.
 */
package app.api

import G0.O_2
import G0.f1_2
import G0.k_2
import P0.o_2
import P0.p_2
import S4.L_2
import S4.S_2
import T4.d_2
import T4.e_2
import T4.n_2
import T4.t_2
import T4.u_2
import T4.v_2
import android.content.Context
import android.view.Window
import androidx.lifecycle.A_2
import loadable.c_2
import com.google.android.gms.internal.measurement.H5_2
import com.google.android.gms.internal.measurement.r4_2
import domain.values.AuthToken
import e.z_2
import io.sentry.compose.h_2
import o1.P_2
import app.measurement.internal.I_2

class ApiComponents(val variant: Int) : z_2, I_2 {

    override fun a(): Any? {
        // Only variant 4 reads through r4_2, and every other value, including 0 or a negative
        // number, takes the H5_2 branch.
        return when (variant) {
            4 -> r4_2.A.get().U()
            else -> H5_2.A.get().e()
        }
    }

    override fun c(window: Window) {}

    companion object {
        fun createNavigator(context: Context): L_2 {
            return L_2(context).apply {
                // The first object registered is built from v itself, and d_2, e_2 and n_2 are
                // passed to v.a in that order.
                v.a(d_2(v))
                v.a(e_2())
                v.a(n_2())
            }
        }

        // Falls back to fetchToken() when getToken() returns null.
        suspend fun awaitToken(apiTokenStorage: ApiTokenStorage): AuthToken {
            var token: AuthToken? = apiTokenStorage.getToken()
            if (token == null) {
                token = apiTokenStorage.fetchToken()
            }
            return token
        }

        fun rememberAppNavigator(
            vararg plugins: S_2,
            composer: k_2
        ): L_2 {
            composer.e(-312215566)
            val context = composer.I(P_2.b_5) as Context
            val defaultSaver = o_2.a_5

            // The cast throws ClassCastException if c_2.l returns anything other than an L_2.
            val navigator =
                c_2.l(
                    plugins.copyOf(),
                    p_2(
                        t_2.z,
                        u_2(
                            context
                        )
                    ),
                    null,
                    v_2(
                        context
                    ),
                    composer,
                    4
                ) as L_2

            // c_2.l was given only a copy of the array, and the caller's plugins are also added to
            // the navigator here one at a time.
            for (plugin in plugins) {
                navigator.v.a(plugin)
            }

            composer.G()
            composer.e(-941334997)
            composer.e(-2071393061)
            val flagA = f1_2.l(true, composer)
            val flagB = f1_2.l(true, composer)
            val lifecycle = (composer.I(P_2.d_5) as A_2).lifecycle
            // Both flags start as true and are handed to the observer together with the navigator
            // and the lifecycle that owns it.
            val lifecycleObserver = h_2(
                navigator, lifecycle, flagA, flagB
            )
            O_2.b(lifecycle, navigator, lifecycleObserver, composer)
            composer.G()
            composer.G()
            return navigator
        }
    }
}
