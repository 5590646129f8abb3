/*
 * Decides on the IO dispatcher whether a log file can be attached to feedback. A file that exists
 * and has nonzero length is exposed through FileProvider and reported as LogAttachment with its
 * content URI. Otherwise SubmitFeedback is returned with the attachment name and false.
 */
package settings.effects

import android.content.Context
import androidx.core.content.FileProvider
import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.komposable.architecture.Effect
import app.settings.SettingsAction
import java.io.File
import kotlinx.coroutines.withContext

class TryToAttachLogEffect(
  private val attachmentName: String,
  private val logFile: File,
  private val fileProviderAuthority: String,
  private val context: Context,
  private val dispatcherProvider: DispatcherProvider
) : Effect<SettingsAction> {

  override suspend fun execute(): SettingsAction? =
    withContext(dispatcherProvider.io) {
      // A missing file and an empty one (length 0) both take the else branch.
      if (logFile.exists() && logFile.length() != 0L) {
        val fileUri = FileProvider.getUriForFile(
          context,
          fileProviderAuthority,
          logFile
        )
        SettingsAction.LogAttachment(fileUri, attachmentName)
      } else {
        SettingsAction.SubmitFeedback(attachmentName, false)
      }
    }

  // Holds the injected dependencies needed to build a TryToAttachLogEffect.
  class TryToAttachLogEffectFactory(
    val logFile: File,
    val fileProviderAuthority: String,
    val context: Context,
    val dispatcherProvider: DispatcherProvider
  )
}
