/*
 * Turns particle spawn settings into concrete numbers, using one Random shared by every call on
 * this emitter. spawnPoint resolves absolute, relative or between positions against a Rect,
 * recursing on both ends of a between. randomize spreads a Variation's base value by its variance.
 * Every abstract Renderer member throws AbstractMethodError here, so an Emitter must not be driven
 * through those paths. Its kind is 0, so toString falls back to the default and never calls
 * snapshot.
 */
package app.graphics.particle

import android.graphics.Path
import android.graphics.Rect
import android.graphics.Typeface
import androidx.media3.common.m_2
import app.descriptor.MemberDescriptor
import app.format.StringFormat
import app.graphics.model.Position
import app.graphics.model.Variation
import app.media.InputBuffer
import java.nio.ByteBuffer
import java.util.Random
import kotlin.NoWhenBranchMatchedException

class Emitter(val emitterConfig: Sample, @JvmField val scale: Float) : Renderer(0) {
    @JvmField var spawnX = 0.0f
    @JvmField var spawnY = 0.0f
    private val random: Random = Random()

    fun spawnPoint(position: Position?, rect: Rect): Position.Absolute {
        return when (position) {
            is Position.Absolute -> Position.Absolute(position.x, position.y)
            is Position.Relative -> {
                // Relative coordinates are fractions of the rect's size: x of 0.5 on a
                // 200-pixel-wide rect gives 100. The rect's left and top offsets are not added.
                val width: Float = rect.width() * position.x.toFloat()
                val height = rect.height() * position.y.toFloat()
                Position.Absolute(width, height)
            }
            is Position.Between -> {
                // Both ends are resolved on the rect from the between's min and max positions.
                val start: Position.Absolute = spawnPoint(position.min, rect)
                val end: Position.Absolute = spawnPoint(position.max, rect)
                val fraction: Float = random.nextFloat()
                val x: Float = StringFormat.lerp(end.x, start.x, fraction, start.x)
                // y draws its own random fraction, independent of the one used for x.
                val y: Float = StringFormat.lerp(end.y, start.y, random.nextFloat(), start.y)
                Position.Absolute(x, y)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    fun randomize(value: Variation): Float {
        // A disabled variation yields 0, not its base value.
        if (!value.enabled) return 0.0f
        // The factor runs over [-1, 1), so base 10 with variance 0.2 gives a value from 8 up to
        // just under 12.
        return value.variance * value.base * (random.nextFloat() * 2.0f - 1.0f) + value.base
    }

    // Renderer members that an emitter does not implement.
    override fun addMember(member: MemberDescriptor?): Unit = throw AbstractMethodError()
    override fun resolveConflict(first: MemberDescriptor?, second: MemberDescriptor?): Unit = throw AbstractMethodError()
    override fun decodeFrame(inputBuffer: InputBuffer, buffer: ByteBuffer): m_2 = throw AbstractMethodError()
    override fun snapshot(): Any? = throw AbstractMethodError()
    override fun buildPath(x1: Float, y1: Float, x2: Float, y2: Float): Path? = throw AbstractMethodError()
    override fun setLevel(level: Int): Unit = throw AbstractMethodError()
    override fun setTypeface(typeface: Typeface?, flag: Boolean): Unit = throw AbstractMethodError()
    override fun writeBytes(bytes: ByteArray?, offset: Int, length: Int): Unit = throw AbstractMethodError()
    override fun readBytes(bytes: ByteArray?, offset: Int, length: Int): Unit = throw AbstractMethodError()
}
