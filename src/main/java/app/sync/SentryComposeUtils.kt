/*
 * Gathers stateless companion helpers under a class whose constructor requires non-null
 * SentryAndroidOptions. The helpers show composed error text, check preconditions, rebuild a
 * reflected function from a lambda's Kotlin metadata, interpolate offsets and update string sync
 * properties. The helpers share no state. parseMetadata reads one byte stream in a fixed order,
 * first the string table and then the function message.
 */
package app.sync

import app.common.requireNonNullWith
import app.support.ReactiveHelpers
import app.ui.autocomplete.ErrorMessages
import app.ui.autocomplete.PreviewHolder
import app.ui.geometry.FloatOffset
import app.ui.resources.resourceString
import app.ui.theme.ThemeColorsAccess.currentColors
import androidx.compose.runtime.Composable
import io.sentry.android.core.I_2
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.android.ndk.NativeModuleListLoader
import java.io.ByteArrayInputStream
import kotlin.Metadata
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException
import reflect.calls.LoadFunctionReference
import reflect.descriptors.DeserializedFunction
import reflect.deserialization.TypeTable
import reflect.impl.LocalContainer
import reflect.impl.ReflectUtils
import reflect.impl.ReflectedFunction
import reflect.metadata.MetadataDecoding
import reflect.metadata.MetadataProtoUtil
import reflect.metadata.MetadataVersion
import reflect.metadata.StringTableResolver
import reflect.proto.ProtoFunction
import reflect.proto.jvm.JvmProto
import reflect.protobuf.CodedInput
import reflect.protobuf.ProtoMessage
import reflect.protobuf.ProtoParsers

class SentryComposeUtils(
    options: SentryAndroidOptions?,
    nativeModuleListLoader: NativeModuleListLoader?,
): I_2 {
    /**
     * Construction throws unless options is non-null.
     */
    init {
        requireNonNullWith("The SentryAndroidOptions is required.", options)
    }

    companion object {
        @Composable
        fun RenderContent(
            it: String?,
            messageResId: Int,
        ) {
            // A non-null it is shown as given, and only a null falls back to the string resource
            // messageResId.
            val message = it ?: resourceString(messageResId)
            // Both colors come from the current theme's feedback palette, read during composition.
            ErrorMessages.showError(message, currentColors().feedback.foreground, currentColors().feedback.background, PreviewHolder.preview)
        }

        fun checkArgumentWithMessage(message: String?, value: Boolean) {
            // A null message becomes the text "null" through toString, not an exception without a
            // message.
            if (!value) throw IllegalArgumentException(message.toString())
        }

        fun checkArgument(value: Boolean) {
            if (!value) throw IllegalArgumentException()
        }

        fun checkElementIndex(index: Int, size: Int) {
            // Valid indexes run from 0 to size - 1. For example, size 3 accepts 0, 1 and 2 and
            // rejects -1 and 3, and size 0 rejects every index.
            if (index < 0 || index >= size) throw IndexOutOfBoundsException()
        }

        fun checkState(value: Boolean) {
            if (!value) throw IllegalStateException()
        }

        fun checkNotNull(value: Any?) {
            if (value == null) throw IllegalStateException()
        }

        fun checkNotNullWithMessage(message: String?, value: Any?) {
            if (value == null) throw IllegalStateException(message.toString())
        }

        // Reads the Kotlin metadata of a lambda class and deserializes it into a function descriptor.
        fun parseMetadata(d: Function<*>): ReflectedFunction? {
            // Returns null when the class has no @Metadata or data1 is empty. Failures in the
            // later parsing steps throw instead.
            val metadata: Metadata = d.javaClass.getAnnotation(Metadata::class.java) ?: return null
            val d1 = metadata.data1.takeIf { it.isNotEmpty() } ?: return null
            val d2 = metadata.data2
            val char = MetadataDecoding.decodeBytes(d1)
            val byteArrayInputStream = ByteArrayInputStream(char)

            // The string table is read first as a length-delimited message, which leaves the
            // shared stream placed at the start of the function message.
            val nameResolver = JvmProto.StringTableTypes.parseDelimitedFrom(
                byteArrayInputStream, MetadataProtoUtil.EXTENSION_REGISTRY
            )
            // Pairs the parsed string table with the data2 strings; the deserializer later
            // receives this as classData.
            val classData = StringTableResolver(nameResolver, d2)

            val protoBuf = ProtoFunction.PARSER
            // This new coded reader continues from where the delimited parse stopped on the same
            // stream.
            val codedInputStream = CodedInput(byteArrayInputStream)

            val extensionRegistryLite = MetadataProtoUtil.EXTENSION_REGISTRY
            // A partial parse does not enforce required fields, so completeness is checked further
            // down.
            val protoBuf1 = protoBuf.parsePartialFrom(codedInputStream, extensionRegistryLite) as ProtoMessage?
            try {
                // A last tag of 0 confirms that parsing stopped at the end of input and not at a
                // stray end-group tag.
                codedInputStream.checkLastTagWas(0)
            } catch (e: InvalidProtocolBufferException) {
                // Attach the partially parsed message before rethrowing
                e.z = protoBuf1
                throw e
            }
            // Throws if required fields are missing. Only after this check does the cast to
            // ProtoFunction happen.
            ProtoParsers.checkMessageInitialized(protoBuf1)
            val protoBuf2 = protoBuf1 as ProtoFunction

            val metadataVersion = metadata.metadataVersion
            // Only the bit with value 8 of extraInt is tested.
            val multiFileClassPart = (metadata.extraInt and 8) != 0
            val versionRequirementTable = MetadataVersion(metadataVersion, multiFileClassPart)

            val cls: Class<*> = d.javaClass
            val typeTable = protoBuf2.typeTable
            val dE = TypeTable(typeTable)
            val classModuleName = LoadFunctionReference.INSTANCE
            // Deserializes against the lambda's own class. The cast throws ClassCastException if a
            // result of another type comes back.
            val aClass = ReflectUtils.deserialize(cls, protoBuf2, classData, dE, versionRequirementTable, classModuleName) as DeserializedFunction
            val kClass = LocalContainer.INSTANCE
            return ReflectedFunction(kClass, aClass)
        }

        fun lerpOffset(start: FloatOffset, end: FloatOffset, f: Float): FloatOffset {
            // Each axis is interpolated on its own with the same fraction f.
            return FloatOffset(
                ReactiveHelpers.lerp((start).x, (end).x, f),
                ReactiveHelpers.lerp((start).y, (end).y, f)
            )
        }

        fun withUpdatedId(
            property: NullableStringSyncProperty,
            id: String,
        ): NullableStringSyncProperty {
            val source = property
            val str = id
            val oldValue = source.current
            // If the id is unchanged, the same instance is returned, so its status and backup stay
            // as they were.
            if (oldValue == str) {
                return source
            }
            val status = source.status
            // A pending change keeps its original backup; otherwise the old value becomes the backup.
            return when (status) {
                // For example, current "a" with backup "b" and SyncNeeded, set to "c", gives ("c",
                // "b", SyncNeeded). From any other status, current "a" set to "c" gives ("c", "a",
                // SyncNeeded).
                SyncStatus.SyncNeeded -> NullableStringSyncProperty(str, source.backup, status)
                else -> NullableStringSyncProperty(str, oldValue, SyncStatus.SyncNeeded)
            }
        }
    }
}
