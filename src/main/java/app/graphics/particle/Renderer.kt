/*
 * Abstract base that declares nine members for subclasses and routes its open helpers through
 * them. decodeBuffer checks the input's ByteBuffer before calling decodeFrame, and both connect
 * variants forward to resolveConflict. buildSplitErrors only works when the instance is also a
 * SplitStateBuilder; it swaps that builder's error-code map for a read-only view and builds a
 * SplitState from it. toString defers to snapshot() only when kind is 15.
 */
package app.graphics.particle

import android.graphics.Path
import android.graphics.Typeface
import androidx.media3.common.m_2
import app.callback.CallbackRegistry
import app.descriptor.MemberDescriptor
import app.media.InputBuffer
import app.split.SplitState
import app.split.SplitStateBuilder
import app.sync.EditableTimeEntry
import java.nio.ByteBuffer
import java.util.Collections

abstract class Renderer(val kind: Int) {

    abstract fun addMember(member: MemberDescriptor?)
    abstract fun resolveConflict(first: MemberDescriptor?, second: MemberDescriptor?)
    abstract fun decodeFrame(inputBuffer: InputBuffer, buffer: ByteBuffer): m_2
    abstract fun snapshot(): Any?
    abstract fun buildPath(x1: Float, y1: Float, x2: Float, y2: Float): Path?
    abstract fun setLevel(level: Int)
    abstract fun setTypeface(typeface: Typeface?, flag: Boolean)
    abstract fun writeBytes(bytes: ByteArray?, offset: Int, length: Int)
    abstract fun readBytes(bytes: ByteArray?, offset: Int, length: Int)

    open fun decodeBuffer(inputBuffer: InputBuffer): m_2 {
        val byteBuffer = inputBuffer.data
        // The buffer must be array-backed and start at position zero.
        EditableTimeEntry.checkArgument(byteBuffer.position() == 0 && (byteBuffer.hasArray() && byteBuffer.arrayOffset() == 0))
        // decodeFrame receives the very buffer that passed the check, so it can index the backing
        // array from offset zero.
        return decodeFrame(inputBuffer, byteBuffer)
    }
    open fun connect(first: MemberDescriptor?, second: MemberDescriptor) {
        resolveConflict(first, second)
    }
    open fun connectSecond(first: MemberDescriptor?, second: MemberDescriptor?) {
        resolveConflict(first, second)
    }

    open fun appendAll(member: MemberDescriptor, collection: Collection<*>?) {
        member.setOverriddenMembers(collection)
    }
    open fun buildSplitErrors(): SplitState {
        // This cast throws ClassCastException for any renderer that is not a SplitStateBuilder.
        val builder = this as SplitStateBuilder
        var x: Map<*, *>? = builder.splitInstallErrorCodeByModule
        if (x == null) throw IllegalStateException("Property \"splitInstallErrorCodeByModule\" has not been set")
        // The map stored back on the builder and passed into SplitState is an unmodifiable view of
        // the original.
        x = Collections.unmodifiableMap(x)
        if (x == null) throw NullPointerException("Null splitInstallErrorCodeByModule")
        builder.splitInstallErrorCodeByModule = x
        if (builder.splitInstallErrorCodeByModule == null) throw IllegalStateException("Missing required properties: splitInstallErrorCodeByModule")
        return SplitState(builder.fid, builder.splitInstallErrorCodeByModule)
    }

    override fun toString(): String {
        // For kind 15, snapshot() must return non-null, or the !! throws NullPointerException.
        if (kind != 15) return super.toString()
        return snapshot()!!.toString()
    }

    companion object {
        @JvmField
        var listener: CallbackRegistry.Callback? = null
    }
}
