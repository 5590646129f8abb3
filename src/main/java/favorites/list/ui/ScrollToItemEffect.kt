/*
 * Animates the favorites row towards an x offset recorded from layout, restarting whenever that
 * offset changes. After each completed run it reports the current favorites count through
 * onScrolled.
 */
package favorites.list.ui

import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import app.favorites2.FavoriteViewModel

// When favorites were added since the last run, scrolls the row towards the edit button.
@Suppress("CognitiveComplexMethod")
@Composable
internal fun ScrollToItemEffect(
  scrollIndex: Int,
  favorites: List<FavoriteViewModel>,
  scrollState: ScrollState,
  onScrolled: (Int) -> Unit,
  offsetState: MutableFloatState,
) {
  // A new key value cancels the running coroutine, which cuts short any animation in progress and
  // skips that run's onScrolled. Scrolling is skipped when scrollIndex is 0 or is not below
  // favorites.size, but onScrolled still runs in those cases.
  LaunchedEffect(
      key1 = offsetState.floatValue,
      block = {
        scrollIndex
            .takeIf { it != 0 }
            ?.takeIf { it < favorites.size }
            ?.let {
              // animateScrollBy takes a delta, so the current scroll value is subtracted. For
              // example, an offset of 900 with the row scrolled to 300 animates by 600, after a
              // 400 ms delay and over 1400 ms.
              val offset = offsetState.floatValue.toInt()
              scrollState.animateScrollBy(
                  value = (offset - scrollState.value).toFloat(),
                  animationSpec = tween(
                      durationMillis = 1400,
                      delayMillis = 400,
                  ),
              )
            }
        onScrolled(favorites.size)
      },
  )
}
