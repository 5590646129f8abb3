/*
 * Returns a duration's milliseconds scaled by a random factor in [0, 1).
 */
package sync.sequence

import java.time.Duration
import kotlin.random.Random

fun scaledMillis(duration: Duration) = duration.toMillis() * Random.nextDouble()
