/*
 * Passes its stored color and draw style to a1.e_2.J for each scope it is invoked with.
 */
package app.ui.components

class CanvasDrawer(val color: Long, val drawStyle: a1.f_2) :
    Function1<a1.e_2, Unit> {
    override fun invoke(drawScope: a1.e_2) {
        a1.e_2.J(drawScope, color, 0f, 0L, drawStyle, 0, 110)
    }
}
