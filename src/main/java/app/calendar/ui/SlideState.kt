package app.calendar.ui

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * `SlideState` is an internal data holder for state used during page slides in the calendar UI.
 *
 * @property slideOffset Holds the current slide offset, initially 0.
 * @property isSlidingIn Represents whether the current slide action is sliding in, initially true.
 * @property isSlidingOut Represents whether the current slide action is sliding out, initially false.
 */
internal class SlideState(
    var slideOffset: MutableStateFlow<Float> = MutableStateFlow(0f),
    var isSlidingIn: MutableStateFlow<Boolean> = MutableStateFlow(true),
    var isSlidingOut: MutableStateFlow<Boolean> = MutableStateFlow(false)
)
