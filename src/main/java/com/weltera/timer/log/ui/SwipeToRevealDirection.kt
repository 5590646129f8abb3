package com.weltera.timer.log.ui

/**
 * The side a swipe-to-reveal row is being dragged towards; None while it rests.
 */
enum class SwipeToRevealDirection {
    Start,
    End,
    None,
}
