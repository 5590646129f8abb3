/*
 * Holds the platform input host and an atomically swapped pending session.
 */
package app.editor

import java.util.concurrent.atomic.AtomicReference

class StateHolder(
    host: InputService,
) {
    val host: PlatformInputService = host
    val pending = AtomicReference<InputSession?>(null)
}
