package app.audio

import android.content.Context
import android.media.MediaPlayer

// Loops a raw resource without gaps by queueing a fresh player behind the current one.
class ChainedMediaPlayer(private val context: Context, private val resId: Int) {
    lateinit var nextPlayer: MediaPlayer
    /**
     * Created before init runs, so prepareNext can link behind it.
     */
    var currentPlayer: MediaPlayer = MediaPlayer.create(context, resId)
    val listener = PlaybackCompletionListener(this)

    init {
        prepareNext()
    }


    /**
     * Each call creates a new queued player and re-attaches the listener so the chain keeps going.
     */
    fun prepareNext() {
        nextPlayer = MediaPlayer.create(context, resId)
        currentPlayer.setNextMediaPlayer(nextPlayer)
        currentPlayer.setOnCompletionListener(listener)
    }
}
