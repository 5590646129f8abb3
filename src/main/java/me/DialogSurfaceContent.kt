/*
 * Draws the dialog surface. It reads the container color and shape from composition locals, then
 * calls I5_2.a with a content lambda that wraps a DialogBodyLayout built from the same three
 * pieces. It uses the same skip test as DialogBodyLayout, written the other way round, to choose
 * between composer.w() and drawing.
 */
package me

import D0.I5_2
import D0.V4_2
import D0.W4_2
import D0.w0_2
import D0.x0_2

import G0.k_2

import i0.w_2

class DialogSurfaceContent(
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
        if ((changed and 0xB) == 2 && composer.t()) {
            composer.w()
        } else {
            val containerColor = (composer.I(x0_2.a_5) as w0_2).p
            val shape = (composer.I(W4_2.a_5) as V4_2).e

            // DialogBodyLayout receives the same content and buttons cast back to O0.a_2, and the
            // cast succeeds because each was passed in as O0.a_2.
            I5_2.a(
                Eh.g_2.e(androidx.compose.ui.e_2.a_2.z),
                shape,
                containerColor,
                0L,
                0.0f,
                0.0f,
                null,
                O0.c_2.b(
                    composer,
                    -1564256669,
                    DialogBodyLayout(
                        content as O0.a_2,
                        confirmButton as O0.a_2,
                        cancelButton as O0.a_2
                    )
                ),
                composer,
                12582918,
                120
            )
        }
    }
}
