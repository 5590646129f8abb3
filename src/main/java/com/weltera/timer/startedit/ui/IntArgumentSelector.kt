/*
 * Suspending two-argument function that keeps the Int and discards the String.
 */
package com.weltera.timer.startedit.ui

internal class IntArgumentSelector : suspend (Int, String) -> Int {
    override suspend fun invoke(p1: Int, p2: String): Int = p1
}
