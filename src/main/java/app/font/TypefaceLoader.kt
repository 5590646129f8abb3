package app.font

import android.content.Context
import android.graphics.Typeface
import android.os.SystemClock
import encoding.StructureDecoder
import encoding.ValueEncoder
import geometry.FontMetrics
import geometry.TextMeasure
import graphics.CapBitmap
import image.ImageCache
import image.ImageCacheSupport
import java.time.Duration
import kotlin.NoWhenBranchMatchedException
import notifications.NotificationStatus
import painter.FontState
import polymorphic.PolymorphicSerializerBase
import app.selection.DateRange
import serialization.Deserializer
import serialization.Serializer
import size.Dimension
import size.Size
import app.sync.SyncHelpers
import typeface.ComposeEffect
import util.StringUtils

/**
 * Font provider that also answers image-cache availability; the companion holds static helpers for
 * typefaces, status display and date ranges.
 */
class TypefaceLoader() : FontProvider, ImageCacheSupport, io.sentry.hints.l {

    constructor(marker: Int) : this()

    companion object {
        @JvmStatic
        fun createTypefaceState(
            data: CapBitmap,
            fontWeight: Int,
        ): FontState {
            // Every state uses the default metrics, sized from the bitmap's own width and height.
            val effect = FontMetrics.default
            val dimensions = TextMeasure.measure(
                data.width,
                data.height,
            )

            return FontState(
                data,
                effect,
                dimensions,
            ).also { it.filterQuality = fontWeight }
        }

        @JvmStatic
        fun createTypeface(
            familyName: String?,
            weight: FontWeight,
            style: Int,
        ): Typeface =
            if (FontStyle.areEqual(style, 0) &&
                weight == FontWeight.NORMAL &&
                familyName.isNullOrEmpty()
            ) {
                // The unmodified platform default is returned only for style 0, normal weight and
                // no family name.
                Typeface.DEFAULT
            } else {
                val typefaceStyle = ComposeEffect.typefaceStyle(weight, style)

                if (familyName.isNullOrEmpty()) {
                    // A null or empty family keeps the default family but applies the computed
                    // weight and style.
                    Typeface.defaultFromStyle(typefaceStyle)
                } else {
                    Typeface.create(familyName, typefaceStyle)
                }
            }

        // The branches follow the declaration order of NotificationStatus.
        @JvmStatic
        fun getStringForStatus(status: NotificationStatus, context: Context): String = with(status) {
            // Adding or reordering NotificationStatus constants changes which string each status
            // gets, and any ordinal past 8 throws.
            context.getString(
                when (ordinal) {
                    0 -> 2132018726
                    1, 2 -> 2132018723
                    3 -> 2132018624
                    4, 5 -> 2132018663
                    6 -> 2132018495
                    7 -> 2132018169
                    8 -> 2132018627
                    else -> throw NoWhenBranchMatchedException()
                }
            )
        }

        // A null index is passed through to the lookup; when nothing matches, the failure is
        // reported against the base class.
        @JvmStatic
        fun decodeSerializableOrThrow(
            builder: PolymorphicSerializerBase,
            descriptor: StructureDecoder,
            index: String?,
        ): Deserializer = builder.findDeserializer(descriptor, index) ?: SyncHelpers.throwMissingSerializer(
            builder.baseClass,
            index
        )

        @JvmStatic
        fun encodePolymorphicOrThrow(
            serializer: PolymorphicSerializerBase,
            descriptor: ValueEncoder,
            value: Any,
        ): Serializer =
            serializer.findSerializer(descriptor, value) ?: value::class.let { valueClass ->
                SyncHelpers.throwMissingSerializer(
                    serializer.baseClass,
                    valueClass.simpleName ?: valueClass.toString(),
                )
            }

        @JvmStatic
        fun getIconCountForStatus(status: NotificationStatus): Int = with(status) {
            when (ordinal) {
                0, 3, 5, 7, 8 -> 3

                1, 4, 6 -> 2

                2 -> 4

                else -> throw NoWhenBranchMatchedException()
            }
        }

        @JvmStatic
        fun getDaysBetween(dateRange: DateRange): Long? =
            dateRange.end?.let { end -> Duration.between(dateRange.start, end).toDays() + 1 }

        @JvmStatic
        fun isSameDateRange(first: DateRange, second: DateRange): Boolean {
            val startDate = first.start.toLocalDate()
            val endDate = first.end?.toLocalDate()
            val dateRangeStartDate = second.start.toLocalDate()
            val dateRangeEndDate = second.end?.toLocalDate()

            return if (endDate == null) {
                startDate == dateRangeStartDate && startDate == dateRangeEndDate
            } else {
                startDate == dateRangeStartDate && endDate == dateRangeEndDate
            }
        }

        @JvmStatic
        fun getDescriptionForStatus(status: NotificationStatus, context: Context): String = with(status) {
            context.getString(
                when (ordinal) {
                    0 -> 2132018726
                    1, 2 -> 2132018723
                    3 -> 2132018623
                    4 -> 2132018662
                    5 -> 2132018676
                    6 -> 2132018478
                    7 -> 2132018168
                    8 -> 2132018626
                    else -> throw NoWhenBranchMatchedException()
                }
            )
        }

        @JvmStatic
        fun getOffsetForStatus(status: NotificationStatus): Int = with(status) {
            when (ordinal) {
                0 -> -2
                1 -> -1
                2, 6 -> 1
                3, 4, 5, 7, 8 -> 0
                else -> throw NoWhenBranchMatchedException()
            }
        }

        @JvmStatic
        fun isStatusHighlighted(status: NotificationStatus): Boolean = with(status) {
            when (ordinal) {
                0, 1, 2, 4, 6, 8 -> false
                3, 5, 7 -> true
                else -> throw NoWhenBranchMatchedException()
            }
        }

        // Null for ordinals 1, 2, 3 and 7; the others load a string.
        @JvmStatic
        fun getOptionalStringForStatus(status: NotificationStatus, context: Context): String? =
            with(status) {
                when (ordinal) {
                    0 -> context.getString(2132018726)
                    1, 2, 3, 7 -> null
                    4 -> context.getString(2132018678)
                    5 -> context.getString(2132018674)
                    6 -> context.getString(2132018478)
                    8 -> context.getString(2132018626)
                    else -> throw NoWhenBranchMatchedException()
                }
            }
    }

    override fun isTypefaceCacheAvailable(): Boolean {
        val shardBytes: Int

        // All ImageCache fields are read and written only under this lock.
        synchronized(ImageCache.lock) {
            // Recount the directory entries at most every 30 calls or 30 seconds.
            if (
                ImageCache.count++ >= 30 ||
                SystemClock.uptimeMillis() > ImageCache.time + 30000
            ) {
                ImageCache.count = 0
                ImageCache.time = SystemClock.uptimeMillis()

                // A directory that cannot be listed counts as empty, so the cache reports
                // available.
                shardBytes = ImageCache.dir.list()?.size ?: 0
                ImageCache.available = shardBytes < 800
            }

            // Between recounts the last computed result is returned unchanged.
            return ImageCache.available
        }
    }

    override fun resolveTypeface(
        fontFamily: FontRequest,
        fontWeight: FontWeight,
        fontStyle: Int,
    ): Typeface? {
        var key = fontFamily.name
        // Integer division groups weights by hundreds, e.g. 350 gives 3 and "-light"; 1100 and
        // above get no suffix.
        val weightValue = fontWeight.weight / 100

        if (weightValue in 0..1) {
            key = StringUtils.append(key, "-thin")
        } else if (weightValue in 2..3) {
            key = StringUtils.append(key, "-light")
        } else if (weightValue == 4) {
            // weight 400 keeps the family name
        } else if (weightValue == 5) {
            key = StringUtils.append(key, "-medium")
        } else if (weightValue in 6..7) {
            // weights 600 to 799 keep the family name
        } else if (weightValue in 8..10) {
            key = StringUtils.append(key, "-black")
        }

        val customFamily =
            if (key.isNotEmpty()) {
                val loaded = createTypeface(key, fontWeight, fontStyle)
                // A result equal to the plain default for this weight and style is treated as not
                // found and dropped.
                if (loaded != Typeface.create(
                        Typeface.DEFAULT,
                        ComposeEffect.typefaceStyle(fontWeight, fontStyle)
                    ) &&
                    loaded != createTypeface(null, fontWeight, fontStyle)
                ) {
                    loaded
                } else {
                    null
                }
            } else {
                null
            }

        // Without a distinct suffixed match, the unsuffixed family name is used.
        return customFamily ?: createTypeface(fontFamily.name, fontWeight, fontStyle)
    }

    override fun shouldUseLargeText(context: Size): Boolean {
        // A width or height that is not in pixels counts as unbounded; the result is true only
        // when both exceed 100 px.
        val fontScale = (context.width as? Dimension.Pixels)?.px ?: Integer.MAX_VALUE
        val density = (context.height as? Dimension.Pixels)?.px ?: Integer.MAX_VALUE
        return fontScale > 100 && density > 100
    }

    override fun getDefaultTypeface(fontWeight: FontWeight, fontStyle: Int): Typeface? =
        createTypeface(null, fontWeight, fontStyle)
}
