/*
 * Suspending function that packs both Int arguments into a Pair, keeping their order.
 */
package com.weltera.timer.startedit.ui

internal class IntPairMaker : suspend (Int, Int) -> Pair<Int, Int> {
    override suspend fun invoke(p1: Int, p2: Int): Pair<Int, Int> = Pair(p1, p2)
}
