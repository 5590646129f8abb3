package app.ui.components

object EmptySingletons {
    val emptyContent = O0.a_2(234469273, EmptyLambda, false)

    /**
     * Draws nothing and only skips recomposition when it can.
     */
    object EmptyLambda : Function2<G0.k_2, Int, Unit> {
        override fun invoke(composer: G0.k_2, changed: Int) {
            if ((changed and 0xb) == 2 && composer.t()) {
                composer.w()
            }
        }
    }
}
