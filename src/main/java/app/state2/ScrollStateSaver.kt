package app.state2

import G0.N_2
import G0.s1_2

object ScrollStateSaver {
    /**
     * Composition local whose default comes from the factory, used when no provider is present.
     */
    val compositionLocal = N_2(s1_2.a, ScrollStateSaverFactory())
}
