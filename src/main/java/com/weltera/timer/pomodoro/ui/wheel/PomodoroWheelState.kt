/*
 * Lists three phases the pomodoro wheel can be in.
 */
package com.weltera.timer.pomodoro.ui.wheel

enum class PomodoroWheelState {
    Idle,
    Running,
    Break
}
