package me

import D0.a7_2

import G0.k_2

import i0.J0_2

/**
 * Composable lambdas shared by the date picker dialog's confirm and cancel buttons; each one
 * renders only a string resource as text.
 */
object DialogButtonContents {
    @JvmField
    val positiveButton: O0.a_2 = O0.a_2(550854169, PositiveButtonText, false)

    @JvmField
    val negativeButton: O0.a_2 = O0.a_2(-1454636710, NegativeButtonText, false)

    object PositiveButtonText : (J0_2, k_2, Int) -> Unit {
        override fun invoke(rowScope: J0_2, composer: k_2, changed: Int) {
            // Skips recomposition only when the changed bits mark the inputs as unchanged and the
            // composer reports that skipping is allowed.
            if ((changed and 0x51) != 16 || !composer.t()) {
                a7_2.b(
                    k8.d_2.f(composer, 2132018433), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composer, 0, 0, 131070
                )
            } else {
                // Nothing changed, so the group is skipped and the previously emitted text is
                // kept.
                composer.w()
            }
        }
    }

    object NegativeButtonText : (J0_2, k_2, Int) -> Unit {
        override fun invoke(rowScope: J0_2, composer: k_2, changed: Int) {
            if ((changed and 0x51) != 16 || !composer.t()) {
                a7_2.b(
                    k8.d_2.f(composer, 2132017290), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composer, 0, 0, 131070
                )
            } else {
                composer.w()
            }
        }
    }
}
