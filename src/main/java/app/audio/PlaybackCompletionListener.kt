/*
 * On completion, promotes the queued player, queues a fresh one behind it, then releases the
 * finished player.
 */
package app.audio

import android.media.MediaPlayer

class PlaybackCompletionListener(private val chain: ChainedMediaPlayer) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(player: MediaPlayer) {
        chain.currentPlayer = chain.nextPlayer
        chain.prepareNext()
        player.release()
    }
}
