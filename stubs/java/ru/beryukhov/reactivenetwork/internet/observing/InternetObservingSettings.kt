// Stand-in for the reactive network library, which no registry here serves: where and how the
// internet check connects.
package ru.beryukhov.reactivenetwork.internet.observing

import ru.beryukhov.reactivenetwork.internet.observing.strategy.SocketInternetObservingStrategy

class InternetObservingSettings private constructor(
    val host: String,
    val timeoutMs: Int,
    val strategy: SocketInternetObservingStrategy,
) {
    class Builder {
        private var host = "http://clients3.google.com"
        private var strategy = SocketInternetObservingStrategy()

        fun host(host: String) = apply { this.host = host }

        fun strategy(strategy: SocketInternetObservingStrategy) = apply { this.strategy = strategy }

        /**
         * Timeout is fixed at 2000 ms; the library's builder can set it.
         */
        fun build() = InternetObservingSettings(host, 2000, strategy)
    }

    companion object {
        fun builder() = Builder()
    }
}
