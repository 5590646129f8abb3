/*
 * Pairs a Compose welcome screen with a few unrelated helpers. WelcomeScreen reads view state from
 * its view model and hands that state, the client id and the model's send function to
 * WelcomeContent, which forwards them to WelcomePage. The other functions delete a directory's
 * contents, compare types, box primitive classes and escape bytes for C string literals.
 */
package app.image

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel

import com.weltera.authentication.welcome.domain.WelcomeAction
import welcome.WelcomePage
import welcome.WelcomeReadyEffect
import welcome.WelcomeStoreViewModel
import welcome.WelcomeViewState

import com.google.android.gms.internal.measurement.ByteString

import store.collectViewState

import typecheck.TypeEqualityChecker
import types.Type
import typesystem.TypeSystemContext

import files.FilePath
import files.FileStore

import java.io.FileNotFoundException
import java.io.IOException

@Composable
fun WelcomeScreen(viewModel: WelcomeStoreViewModel = hiltViewModel()) {
    val stateFlow = collectViewState(viewModel)
    val viewState = stateFlow.value

    WelcomeContent(
        viewState,
        viewModel.googleClientId,
        viewModel::send,
    )

    // LaunchedEffect cancels and restarts this block whenever termsAccepted changes, so
    // WelcomeReadyEffect runs once for each distinct value.
    LaunchedEffect(viewState.termsAccepted) {
        WelcomeReadyEffect(stateFlow, viewModel)
    }
}

@Composable
fun WelcomeContent(
    viewState: WelcomeViewState,
    googleClientId: String,
    onAction: (WelcomeAction) -> Unit,
) {
    WelcomePage(
        viewState,
        googleClientId,
        onAction,
    )
}

/**
 * Deletes everything under targetPath but not targetPath itself, handling the children of
 * subdirectories first; a missing target returns silently, while other failures from list
 * propagate.
 */
internal fun FileStore.deleteRecursively(targetPath: FilePath) {
    val children = try {
        list(targetPath)
    } catch (ignored: FileNotFoundException) {
        return
    }

    // Only the first IOException is kept, so one failing entry does not stop the remaining entries
    // from being deleted; it is rethrown after the loop.
    var firstException: IOException? = null

    for (path in children) {
        try {
            val metadata = metadata(path)
            // Subdirectories are emptied by recursion before delete(path) is called on them.
            if (metadata.isDirectory) {
                deleteRecursively(path)
            }
            delete(path)
        } catch (e: IOException) {
            if (firstException == null) {
                firstException = e
            }
        }
    }

    if (firstException != null) {
        throw firstException
    }
}

fun isEquivalent(a: Type, b: Type): Boolean = TypeEqualityChecker.equalTypes(TypeSystemContext, a, b)

/**
 * Maps a primitive class to its wrapper, so int becomes java.lang.Integer and void becomes
 * java.lang.Void; reference classes are returned unchanged.
 */
fun Class<*>.toBoxedClass(): Class<*> {
    return when (this) {
        Int::class.java -> Int::class.javaObjectType
        Float::class.java -> Float::class.javaObjectType
        Byte::class.java -> Byte::class.javaObjectType
        Double::class.java -> Double::class.javaObjectType
        Long::class.java -> Long::class.javaObjectType
        Char::class.java -> Char::class.javaObjectType
        Boolean::class.java -> Boolean::class.javaObjectType
        Short::class.java -> Short::class.javaObjectType
        Void.TYPE -> Void::class.java
        else -> this
    }
}

/**
 * Escapes bytes in the format used for C string literals.  All bytes
 * that are not printable 7-bit ASCII characters are escaped, as well as
 * backslash, single-quote, and double-quote characters.  Characters for
 * which no defined short-hand escape sequence is defined will be escaped
 * using 3-digit octal sequences.
 */
fun escapeBytes(input: ByteString): String {
    val builder = StringBuilder(input.size())

    for (i in 0 until input.size()) {
        // toInt sign-extends the byte, so bytes 0x80 to 0xff arrive as negative values and fail
        // the printable range check below.
        val byte = input.byteAt(i).toInt()

        when (byte) {
            // Java does not recognize \a or \v, apparently.
            0x07 -> builder.append("\\a")
            '\b'.code -> builder.append("\\b")
            '\t'.code -> builder.append("\\t")
            '\n'.code -> builder.append("\\n")
            0x0b -> builder.append("\\v")
            '\u000c'.code -> builder.append("\\f")
            '\r'.code -> builder.append("\\r")
            '\"'.code -> builder.append("\\\"")
            '\''.code -> builder.append("\\\'")
            '\\'.code -> builder.append("\\\\")
            else -> {
                // Only ASCII characters between 0x20 (space) and 0x7e (tilde) are
                // printable.  Other byte values must be escaped.
                if (byte >= 0x20 && byte <= 0x7e) {
                    builder.append(byte.toChar())
                } else {
                    // Writes three octal digits using masked shifts; the masks drop the sign
                    // extension, so byte -128 gives 2, 0, 0 and yields \200, and byte 1 yields
                    // \001.
                    builder.append('\\')
                    builder.append(((byte ushr 6) and 0x3).digitToChar())
                    builder.append(((byte ushr 3) and 0x7).digitToChar())
                    builder.append((byte and 0x7).digitToChar())
                }
            }
        }
    }
    return builder.toString()
}
