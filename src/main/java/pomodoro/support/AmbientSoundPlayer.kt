/*
 * Holds a chained media player for ambient sounds and tears it down on release. The player is
 * built once at construction and dropped by release(), so the instance is not meant to play again
 * after release.
 */
package pomodoro.support

import android.content.Context
import app.audio.ChainedMediaPlayer
import app.timeentry2.AmbientSound

class AmbientSoundPlayer(private val context: Context) {

  /**
   * Links each AmbientSound to its raw audio resource; None maps to null, meaning no resource.
   */
  private val soundResources = mapOf(
    AmbientSound.None to null,
    AmbientSound.Ticking to R.raw.ticking_1,
    AmbientSound.BrownNoise to R.raw.brown_noise,
    AmbientSound.Jungle to R.raw.jungle,
    AmbientSound.RainOnTrees to R.raw.rain_on_trees,
    AmbientSound.Sea to R.raw.sea,
    AmbientSound.Stream to R.raw.stream,
  )

  private var player: ChainedMediaPlayer? = null

  init {
    // The player always starts on the ticking resource, whichever sound is chosen.
    player = ChainedMediaPlayer(context, R.raw.ticking_1)
  }

  fun release() {
    if(player?.currentPlayer?.isPlaying == true) {
      player?.currentPlayer?.pause()
      player?.currentPlayer?.seekTo(0)
    }
    player?.currentPlayer?.release()
    player?.nextPlayer?.release()
    // With the reference cleared, every safe call above does nothing on a second release().
    player = null
  }
}
