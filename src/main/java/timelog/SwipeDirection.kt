/*
 * Carries no behaviour; the code reading it decides what each side reveals.
 */
package timelog

/**
 * The side a swipe-to-reveal row is dragged towards; None while it rests.
 */
enum class SwipeDirection {
    Start,
    End,
    None,
}
