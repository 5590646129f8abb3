/*
 * Suspending function that flattens a Pair and a Boolean into a Triple, keeping their order.
 */
package com.weltera.timer.startedit.ui

internal class PairAndFlagToTriple : suspend (Pair<Int, Int>, Boolean) -> Triple<Int, Int, Boolean> {
    override suspend fun invoke(pair: Pair<Int, Int>, p2: Boolean) = Triple(pair.first, pair.second, p2)
}
