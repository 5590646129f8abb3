/*
 * Wraps the dialog pieces received as O0.a_2 in a (k_2, Int) function object, and on each call
 * hands them, with its stored flags, to Kb.c_2.c.
 */
package me

import G0.k_2

import i0.w_2

class AlertDialogContent(
    val onDismissRequest: () -> Unit,
    confirmButton: O0.a_2,
    cancelButton: O0.a_2,
    content: O0.a_2,
    val changedFlags: Int
) : (k_2, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    val confirmButton = confirmButton as (k_2, Int) -> Unit

    @Suppress("UNCHECKED_CAST")
    val cancelButton = cancelButton as (k_2, Int) -> Unit

    @Suppress("UNCHECKED_CAST")
    val content = content as (w_2, k_2, Int) -> Unit

    override fun invoke(composer: k_2, changed: Int) {
        // Sets bit 0 of the stored flags before Eh.g_2.i gets them, for example 6 becomes 7.
        val `$force` = changedFlags or 1
        Kb.c_2.c(
            onDismissRequest,
            confirmButton as O0.a_2,
            cancelButton as O0.a_2,
            content as O0.a_2,
            composer,
            Eh.g_2.i(`$force`)
        )
    }
}
