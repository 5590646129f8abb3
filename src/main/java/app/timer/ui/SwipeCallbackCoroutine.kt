package app.timer.ui

/** Coroutine body that passes the swipe state to the callback. */
suspend fun SwipeCallbackCoroutine(
    onRevealChange: (SwipeToRevealDirectionState) -> Unit,
    state: SwipeToRevealDirectionState,
) = onRevealChange(state)
