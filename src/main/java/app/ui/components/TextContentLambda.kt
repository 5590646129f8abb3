/*
 * Draws content in one of two ways, chosen by kind. Kind 0 draws content as a String colored
 * Y0.o0_2.e. Any other kind treats content as a DateRangePickerViewModel and draws a MonthView for
 * its first month. That month uses the view model's weekday labels and callbacks kept in a
 * composer slot.
 */
package app.ui.components

import app.reports2.DateRangePickerViewModel
import callbacks.MonthViewCallbacks
import reports.ui.MonthView

class TextContentLambda(
    val kind: Int,
    val content: Any?
) : (Any?, Any?) -> Any? {
    override fun invoke(o: Any?, o1: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = o as G0.k_2
                // o1 masked with 0xb equal to 2 and t() true take the w() path and draw nothing
                // new.
                if (((o1 as Number).toInt() and 0xb) == 2 && composer.t()) {
                    composer.w()
                } else {
                    val color = Y0.o0_2.e
                    D0.a7_2.b(
                        content as String, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 384, 0, 131066
                    )
                }
                return Unit
            }
            else -> {
                val composer = o as G0.k_2
                if (((o1 as Number).toInt() and 0xb) == 2 && composer.t()) {
                    composer.w()
                } else {
                    composer.e(1691063533)
                    val viewModel = content as DateRangePickerViewModel
                    // Only the first month is shown, and an empty months fails here.
                    val month = viewModel.months[0]
                    composer.e(-1451188625)
                    // Callbacks are created once and kept across recompositions.
                    var callbacks = composer.f()
                    // When f() returns G0.k_2.a_2.a, a new MonthViewCallbacks(3) is created and
                    // handed to C. Otherwise the earlier value from f() is reused.
                    if (callbacks == G0.k_2.a_2.a) {
                        callbacks = MonthViewCallbacks(3)
                        composer.C(callbacks)
                    }
                    // The cast succeeds only if the stored value is a one-argument function, as a
                    // MonthViewCallbacks stored above must be.
                    val monthCallbacks = callbacks as (Any?) -> Any?
                    composer.G()
                    MonthView(null, month, viewModel.daysOfTheWeekLabels, monthCallbacks, composer, 3648)
                    composer.G()
                }
                return Unit
            }
        }
    }
}
