/*
 * Enumerates seven lifecycle states, Unknown among them, in alphabetical order rather than
 * lifecycle order.
 */
package com.weltera.domain.reducers

@Suppress("unused")
enum class LifecycleState {
    Created,
    Destroyed,
    Paused,
    Resumed,
    Started,
    Stopped,
    Unknown
}
