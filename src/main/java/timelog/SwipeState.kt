/*
 * The values run in drag order, from rest through dragging to revealed.
 */
package timelog

/**
 * How far a swipe-to-reveal row has been dragged: at rest, being dragged, or fully revealed.
 */
enum class SwipeState {
    NotSwiped,
    SwipeInProgress,
    Swiped,
}
