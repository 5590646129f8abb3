/*
 * Plays a looping ticking sound that callers can resume and pause. A callbackFlow builds a
 * SoundPool, loads the sound, starts it looping and pauses it at once, then emits the pool with
 * its stream id. combine pairs that with the latest non-null play request, so a request made
 * before loading finishes takes effect once the stream is ready. The flows run in a
 * Main-dispatcher scope; cancelling it through release closes the callbackFlow and releases the
 * pool.
 */
package com.weltera.timer.pomodoro.domain

import android.content.Context
import android.media.SoundPool
import com.weltera.timer.R
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach

class PomodoroSoundPlayer
@Inject
constructor(
    @ApplicationContext val context: Context
) {
    private val scope = CoroutineScope(Dispatchers.Main)
    // Null means no request yet; mapNotNull drops it so the stream stays paused until a play or
    // pause call. Repeating the same value is conflated and does nothing.
    private val playFlow = MutableStateFlow<Boolean?>(null)

    init {
        val soundPoolAndStreamIdFlow =
            callbackFlow<Pair<SoundPool, Int>> {
                val pool = SoundPool.Builder().build()
                val tickingSoundId = pool.load(context, R.raw.ticking_timer, 1)

                pool.setOnLoadCompleteListener { _, _, status ->
                    if (status == 0) {
                        // Start the looping stream and pause it right away so it can be resumed on demand
                        val soundStreamId = pool.play(tickingSoundId, 1.0F, 1.0F, 1, -1, 1.0F)
                        // play returns 0 on failure; then nothing is emitted and later requests
                        // never reach a stream.
                        if (soundStreamId > 0) {
                            pool.pause(soundStreamId)
                            trySendBlocking(pool to soundStreamId)
                        }
                    }
                }

                // Runs when the collector is cancelled by release().
                awaitClose {
                    pool.setOnLoadCompleteListener(null)
                    pool.release()
                }
            }

        combine(
            playFlow.mapNotNull { it },
            soundPoolAndStreamIdFlow
        ) { shouldPlay, (soundPool, streamId) ->
            Triple(soundPool, streamId, shouldPlay)
        }
            .onEach { (soundPool, streamId, shouldPlay) ->
                if (shouldPlay)
                    // A loop count of -1 means the stream resumes looping indefinitely until
                    // paused.
                    soundPool.resume(streamId)
                else
                    soundPool.pause(streamId)
            }
            .launchIn(scope)
    }

    fun playTickingSound() = playFlow.tryEmit(true)

    fun pauseTickingSound() = playFlow.tryEmit(false)

    fun release() = scope.cancel()
}
