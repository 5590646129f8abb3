/*
 * Supplies a fresh null-filled array with one slot per source flow.
 */
package onboarding

import kotlinx.coroutines.flow.Flow

class CombineArrayFactory(
  private val sources: Array<Flow<Boolean>>
) : () -> Array<Boolean?> {
  override fun invoke(): Array<Boolean?> = arrayOfNulls(sources.size)
}
