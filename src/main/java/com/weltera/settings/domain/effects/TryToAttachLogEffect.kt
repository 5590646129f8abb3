/*
 * Prepares a feedback submission on the IO dispatcher. If the log file is present and non-empty,
 * it is shared through FileProvider and FeedbackMessageSet is emitted with the content URI.
 * Otherwise SubmitFeedback is emitted without that URI. The singleton Factory holds the file, the
 * authority and the application context, so callers supply only the message.
 */
package com.weltera.settings.domain.effects

import android.content.Context
import androidx.core.content.FileProvider
import com.weltera.common.di.FileProviderAuthority
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.settings.di.ProvideLogFile
import app.settings.SettingsAction
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.withContext

class TryToAttachLogEffect(
    private val feedbackMessage: String,
    private val logFile: File,
    private val fileProviderAuthority: String,
    private val context: Context,
    private val dispatcherProvider: DispatcherProvider
) : Effect<SettingsAction> {
    override suspend fun execute(): SettingsAction {
        return withContext(dispatcherProvider.io) {
            // A missing file and a zero-byte file both take the else branch, so an empty log is
            // never attached.
            if (logFile.exists() && logFile.length() != 0L) {
                // getUriForFile throws IllegalArgumentException when the file lies outside the
                // paths configured for this authority, and nothing here catches it.
                val uri = FileProvider.getUriForFile(context, fileProviderAuthority, logFile)
                SettingsAction.FeedbackMessageSet(feedbackMessage, uri)
            } else {
                SettingsAction.SubmitFeedback(feedbackMessage, false)
            }
        }
    }

    @Singleton
    class Factory @Inject constructor(
        @ProvideLogFile private val logFile: File,
        @FileProviderAuthority private val fileProviderAuthority: String,
        @ApplicationContext private val context: Context,
        private val dispatcherProvider: DispatcherProvider
    ) {
        fun create(feedbackMessage: String) =
            TryToAttachLogEffect(
                feedbackMessage = feedbackMessage,
                logFile = logFile,
                fileProviderAuthority = fileProviderAuthority,
                context = context,
                dispatcherProvider = dispatcherProvider
            )
    }
}
