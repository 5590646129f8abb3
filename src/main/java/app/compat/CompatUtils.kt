/*
 * Collects standalone Android helpers: a permission check for the running process, HSV-to-hex
 * color formatting, text alpha, RemoteViews stub inflation, camera rotation arithmetic, a context
 * client factory and emoji-aware character stepping. The static helpers keep no state of their
 * own; each works from its parameters, apart from the id counter on the passed Feature. The two
 * boundary helpers share one pattern: try an emoji-aware lookup first, and fall back to the
 * platform character BreakIterator when it yields nothing. An instance serves as a
 * LifecycleListener with empty start and stop hooks and as an ArchiveInstaller that hands both
 * install calls to other installers.
 */
package app.compat

import app.messaging.AnalyticsClient
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.text.Spanned
import android.text.TextPaint
import android.view.Surface
import android.widget.RemoteViews
import androidx.emoji2.text.d_2
import androidx.emoji2.text.f_2
import archives.ArchiveInstaller
import archives.ArchiveInstallers
import checks.Checks
import clients.ContextBinding
import clients.ContextClient
import com.weltera.common.feature.services.analytics.AnalyticsBroadcastReceiver
import domain.values.HSVColor
import elements.PathElementFactory
import features.Feature
import graphics.ArchiveFilter
import graphics.ArchiveOpener
import hooks.LifecycleListener
import logging.CameraLogger
import mathutils.MathUtils
import nativelibs.LibraryPathInstaller
import rounding.TimeRounding
import spans.EmojiMarkerSpan
import strings.Texts
import java.io.File
import java.text.BreakIterator
import java.util.HashSet

class CompatUtils() : LifecycleListener, ArchiveInstaller {

    constructor(mode: Int) : this()

    companion object {
        // Checks against this process's own pid and uid, so the result says whether the running
        // app holds the permission, not whether some other caller does.
        @JvmStatic
        fun hasPermission(context: Context, permission: String): Boolean {
            Checks.requireNotNull("The application context is required.", context)
            return context.checkPermission(
                permission,
                android.os.Process.myPid(),
                android.os.Process.myUid(),
            ) == PackageManager.PERMISSION_GRANTED
        }

        // Hue is taken as a fraction of a turn and scaled to degrees. The alpha byte is masked off
        // and the RGB part is printed as six upper-case hex digits, so hue 0, saturation 1 and
        // value 1 give #FF0000.
        @JvmStatic
        fun colorToHexString(e: HSVColor): String {
            val colorValue = Color.HSVToColor(floatArrayOf(
                e.hue * 360,
                e.saturation,
                e.value
            ))
            val rgbValue = colorValue and 0xFFFFFF
            return String.format("#%06X", rgbValue)
        }

        @JvmStatic
        fun setAnalyticsCallback(receiver: AnalyticsBroadcastReceiver, callback: AnalyticsClient) {
            receiver.analyticsClient = callback
        }

        // NaN leaves the paint as it was. Other values are clamped to 0..1 and scaled to the
        // 0..255 alpha range, so 1.5 gives 255 and -0.2 gives 0.
        @JvmStatic
        fun setTextAlpha(paint: TextPaint, alpha: Float) {
            if (alpha.isNaN()) return
            paint.alpha = MathUtils.roundToInt(TimeRounding.clamp(alpha, 0f, 1f) * 255)
        }

        // Flag bit 4 suppresses the layout change: with flags 5 the stub keeps its own layout,
        // while with flags 3 layoutId is applied. A new inflated id is always drawn from the
        // feature's counter, since no explicit id is passed.
        @JvmStatic
        fun inflateViewStubWithFlags(
            remoteViews: RemoteViews,
            parentFeature: Feature,
            viewStubId: Int,
            layoutId: Int,
            flags: Int
        ): Int {
            return inflateViewStub(
                remoteViews = remoteViews,
                parentFeature = parentFeature,
                viewStubId = viewStubId,
                layoutId = if (flags and 4 != 0) 0 else layoutId,
                inflatedId = null
            )
        }

        // Returns the inflated id that was used: the given one, or else the next value of
        // parentFeature.idCounter. An id of -1 skips setInflatedId and a layoutId of 0 skips
        // setLayoutResource, so the stub keeps its own setting for each.
        @JvmStatic
        fun inflateViewStub(
            remoteViews: RemoteViews,
            parentFeature: Feature,
            viewStubId: Int,
            layoutId: Int,
            inflatedId: Int?
        ): Int {
            if (viewStubId == -1) {
                throw IllegalArgumentException("viewStubId must not be View.NO_ID")
            }
            val parent = inflatedId ?: parentFeature.idCounter.incrementAndGet()
            if (parent != -1) {
                remoteViews.setInt(viewStubId, "setInflatedId", parent)
            }
            if (layoutId != 0) {
                remoteViews.setInt(viewStubId, "setLayoutResource", layoutId)
            }
            // Visibility 0 is View.VISIBLE. A ViewStub inflates when it is made visible, so the id
            // and layout calls have to be queued before this one.
            remoteViews.setViewVisibility(viewStubId, 0)
            return parent
        }

        // When opposite-facing, the result is (source - dest + 360) % 360, so dest 90 and source
        // 270 give 180; otherwise it is (source + dest) % 360, and the same inputs give 0. The +
        // 360 keeps the first form non-negative for inputs in 0..359.
        @JvmStatic
        fun getRelativeImageRotation(
            destRotationDegrees: Int,
            sourceRotationDegrees: Int,
            isOppositeFacing: Boolean
        ): Int {
            val result = if (isOppositeFacing) {
                (sourceRotationDegrees - destRotationDegrees + 360) % 360
            } else {
                (sourceRotationDegrees + destRotationDegrees) % 360
            }
            // Checking first means the message string is built only when debug logging is on.
            if (CameraLogger.isDebugEnabled("CameraOrientationUtil")) {
                CameraLogger.debug("CameraOrientationUtil",
                    "getRelativeImageRotation: destRotationDegrees=" +
                        "$destRotationDegrees, sourceRotationDegrees=$sourceRotationDegrees, " +
                        "isOppositeFacing=$isOppositeFacing, result=$result")
            }
            return result
        }

        // Only the four Surface rotation constants are accepted; any other value throws, with a
        // message built from that value.
        @JvmStatic
        fun surfaceRotationToDegrees(rotation: Int): Int = when (rotation) {
            Surface.ROTATION_0 -> 0
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else ->
                throw IllegalArgumentException(Texts.withValue(rotation, "Unsupported surface rotation: "))
        }

        // Binds the application context when there is one, so the client does not keep a
        // shorter-lived context such as an activity. It falls back to the given context when
        // applicationContext is null.
        @JvmStatic
        fun createForContext(context: Context): ContextClient {
            val applicationContext = context.applicationContext ?: context
            return ContextClient(ContextBinding(applicationContext))
        }

        /**
         * Returns the character boundary following [offset]. While emoji support is loaded,
         * an emoji sequence at [offset] counts as one character.
         */
        @JvmStatic
        fun nextGraphemeBoundary(offset: Int, text: String): Int {
            // The emoji path runs only when d_2.c() is true and d_2.a().b() equals 1; in every
            // other case emojiCompat is null and the BreakIterator result is returned.
            val emojiCompat: d_2? = if (d_2.c()) d_2.a().takeIf { it.b() == 1 } else null
            var boundary: Int? = null
            if (emojiCompat != null) {
                val processor = emojiCompat.e.b
                // The window searched runs from offset - 16 to offset + 16, clipped to the text,
                // so offset 3 in a 10-character text searches 0 to 10. The c field of the
                // processor result becomes the boundary unless it is -1.
                val spanEnd = run {
                    // An offset outside the text yields -1, which also sends control to the
                    // BreakIterator fallback.
                    if (offset < 0 || offset >= text.length) return@run -1
                    val chars: CharSequence = text
                    if (chars is Spanned) {
                        val spans = chars.getSpans(offset, offset + 1, EmojiMarkerSpan::class.java)
                        if (spans.isNotEmpty()) return@run chars.getSpanEnd(spans[0])
                    }
                    // Looks for an emoji within 16 characters around the offset.
                    processor.c(
                        text,
                        Math.max(0, offset - 16),
                        Math.min(text.length, offset + 16),
                        Int.MAX_VALUE,
                        true,
                        f_2.d_2(offset),
                    ).c
                }
                if (spanEnd != -1) {
                    boundary = spanEnd
                }
            }
            if (boundary != null) {
                return boundary
            }
            // The fallback is the platform character BreakIterator, which returns the boundary
            // after offset.
            val baseline = BreakIterator.getCharacterInstance()
            baseline.setText(text)
            return baseline.following(offset)
        }

        /**
         * Returns the character boundary preceding [offset]. While emoji support is loaded,
         * an emoji sequence just before [offset] counts as one character.
         */
        @JvmStatic
        fun previousGraphemeBoundary(offset: Int, text: String): Int {
            val emojiCompat: d_2? = if (d_2.c()) d_2.a().takeIf { it.b() == 1 } else null
            var boundary: Int? = null
            if (emojiCompat != null) {
                // This checks the character just before offset. Offset 0 is clamped to index 0, so
                // there the first character itself is checked.
                val index = Math.max(0, offset - 1)
                val processor = emojiCompat.e.b
                val spanStart = run {
                    if (index < 0 || index >= text.length) return@run -1
                    val chars: CharSequence = text
                    if (chars is Spanned) {
                        val spans = chars.getSpans(index, index + 1, EmojiMarkerSpan::class.java)
                        if (spans.isNotEmpty()) return@run chars.getSpanStart(spans[0])
                    }
                    // Looks for an emoji within 16 characters around the index.
                    processor.c(
                        text,
                        Math.max(0, index - 16),
                        Math.min(text.length, index + 16),
                        Int.MAX_VALUE,
                        true,
                        f_2.d_2(index),
                    ).b
                }
                // A found emoji's start becomes the boundary, so a multi-character sequence ending
                // at offset is stepped over in one move.
                if (spanStart != -1) {
                    boundary = spanStart
                }
            }
            if (boundary != null) {
                return boundary
            }
            val baseline = BreakIterator.getCharacterInstance()
            baseline.setText(text)
            return baseline.preceding(offset)
        }
    }

    override fun onStart() {}

    /**
     * Delegates to ArchiveInstallers with filter 0, the "zip" extension and a new ArchiveOpener,
     * and returns whatever that call reports.
     */
    override fun installArchive(loader: ClassLoader, sourceFile: File, targetFile: File, replace: Boolean): Boolean {
        return ArchiveInstallers.install(loader, sourceFile, targetFile, replace, ArchiveFilter(0), "zip", ArchiveOpener())
    }

    override fun onStop() {}

    override fun installLibraries(loader: ClassLoader, files: HashSet<File>) {
        // Delegates to LibraryPathInstaller with a new PathElementFactory.
        LibraryPathInstaller.install(loader, files, PathElementFactory())
    }
}
