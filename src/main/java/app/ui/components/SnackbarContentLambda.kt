package app.ui.components

/**
 * Body of a snackbar action button: contentColor tints the button and message is its label.
 */
class SnackbarContentLambda(
    val contentColor: Long,
    val snackbarData: D0.Z4_2,
    val message: String
) : (Any?, Any?) -> Any? {
    override fun invoke(o: Any?, o1: Any?): Any? {
        val composer = o as G0.k_2
        if (((o1 as Number).toInt() and 0xb) == 2 && composer.t()) {
            composer.w()
        } else {
            val colors = D0.Q_2.d(0L, contentColor, composer, 13)
            composer.e(2029144383)
            val data = snackbarData
            // The click handler is rebuilt when the snackbar data changes, so a stale handler
            // never acts on a previous snackbar.
            val dataChanged = composer.J(data)
            var onClick = composer.f()
            if (dataChanged || onClick == G0.k_2.a_2.a) {
                onClick = ActionSupplier(0, data)
                composer.C(onClick)
            }
            composer.G()
            D0.V_2.c(
                onClick as () -> Unit, null, false, null, colors, null, null, null, null,
                O0.c_2.b(composer, 517904841, ComposableWrapper(message, contentColor)),
                composer, 805306368, 494
            )
        }
        return Unit
    }
}
