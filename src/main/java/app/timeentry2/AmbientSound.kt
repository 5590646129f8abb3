/*
 * Lists the background sounds offered for pomodoro focus sessions.
 */
package app.timeentry2

/**
 * The sound played during a pomodoro focus session; None plays nothing.
 */
enum class AmbientSound {
    None,
    Ticking,
    BrownNoise,
    RainOnTrees,
    Sea,
    Stream,
    Jungle,
}
