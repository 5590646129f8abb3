/*
 * Standalone helpers grouped in one file. They cover little-endian byte reads and writes, deflate
 * and inflate of byte arrays, and reflection: method signatures, a stack frame built from a
 * coroutine's debug metadata, and inline-class unwrapping. They also attach enhancement origins to
 * Kotlin types, assign dependencies on a receiver, and record edits to a string sync property. The
 * functions do not call each other except for small chains such as readLongLE over readFully and
 * the origin helpers over unwrapSource and withOrigin. The only shared state is
 * ModuleNameRetriever.cache, which getStackTraceElement fills on its first call.
 */
package app.sync

import android.net.Uri
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerHoverIconModifierElement
import androidx.compose.ui.input.pointer.PointerIcon
import app.action.DeeplinkConfig
import com.weltera.komposable.scope.DispatcherProvider
import app.sync.api.TagRepository
import app.sync.api.TimeEntryStore
import com.weltera.timer.pomodoro.domain.PomodoroReceiver
import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.io.InputStream
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.zip.DataFormatException
import java.util.zip.Deflater
import java.util.zip.DeflaterOutputStream
import java.util.zip.Inflater
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.ModuleNameRetriever
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.desc
import kotlin.reflect.jvm.internal.impl.types.FlexibleType
import kotlin.reflect.jvm.internal.impl.types.FlexibleTypeWithEnhancement
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.SimpleTypeWithEnhancement
import kotlin.reflect.jvm.internal.impl.types.TypeWithEnhancement
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType
import kotlinx.coroutines.withContext
import ui.BlockingAction

/**
 * Joins the name, the parameter descriptors in parentheses, and then the return descriptor, so
 * foo(int): String gives "foo(I)Ljava/lang/String;".
 */
fun methodSignature(method: Method): String =
    method.name +
        method.parameterTypes.joinToString(
            separator = "",
            prefix = "(",
            postfix = ")",
            transform = { it.desc },
        ) +
        method.returnType.desc

/**
 * Closing the stream in use finishes the compressed data before toByteArray, and the finally block
 * ends the Deflater even when the write throws. A stream built with its own Deflater does not end
 * it on close.
 */
fun deflate(bs: ByteArray): ByteArray {
    val deflater = Deflater(Deflater.BEST_SPEED)
    val baos = ByteArrayOutputStream()
    try {
        DeflaterOutputStream(baos, deflater).use { it.write(bs) }
    } finally {
        deflater.end()
    }
    return baos.toByteArray()
}

/**
 * Gives the enhancement only when d is a TypeWithEnhancement, and null for every other type.
 */
fun unwrapSource(d: KotlinType): KotlinType? = (d as? TypeWithEnhancement)?.enhancement

/**
 * Builds a frame from the DebugMetadata annotation on the continuation's class, and returns null
 * when the class has none.
 */
fun getStackTraceElement(a: BaseContinuationImpl): StackTraceElement? {
    val debugMetadata = a.javaClass.getAnnotation(DebugMetadata::class.java) ?: return null

    val v = debugMetadata.version
    // A metadata version above 1 throws IllegalStateException instead of misreading the line
    // table.
    check(v <= 1) {
        "Debug metadata version mismatch. Expected: 1, got " +
            "$v. Please update the Kotlin standard library."
    }

    var label = -1
    val labelField =
        try {
            // The label is read reflectively. For example, a stored label of 3 gives index 2, so
            // the line is lineNumbers[2]. A missing field or any reflection error gives -1.
            val field: Field = a.javaClass.getDeclaredField("label")
            field.isAccessible = true
            val value = field.get(a)
            val i = value as? Int
            (i ?: 0) - 1 // Compensate for the label already being incremented.
        } catch (e: Exception) {
            -1
        }
    // A negative index leaves the line number at -1, which StackTraceElement accepts as unknown.
    if (labelField >= 0) {
        label = debugMetadata.lineNumbers[labelField]
    }

    // The cache is resolved once per process. If the module methods cannot be found, fallback is
    // stored, so later calls skip the lookup and the module name stays null.
    val cached = ModuleNameRetriever.cache
    val fallback = ModuleNameRetriever.notOnJava9
    val lookup: ModuleNameRetriever.Cache =
        when {
            cached !== null -> cached
            else -> {
                try {
                    val getModuleMethod = Class::class.java.getDeclaredMethod("getModule")
                    val moduleClass = a.javaClass.getClassLoader().loadClass("java.lang.Module")
                    val getDescriptorMethod = moduleClass.getDeclaredMethod("getDescriptor")
                    val getNameMethod =
                        a.javaClass
                            .getClassLoader()
                            .loadClass("java.lang.module.ModuleDescriptor")
                            .getDeclaredMethod("name")

                    val newLookup = ModuleNameRetriever.Cache(getModuleMethod, getDescriptorMethod, getNameMethod)
                    ModuleNameRetriever.cache = newLookup
                    newLookup
                } catch (e: Exception) {
                    ModuleNameRetriever.cache = fallback
                    fallback
                }
            }
        }
    val moduleName: String? =
        if (lookup !== fallback) {
            // Runs getModule, then getDescriptor, then name. A null at any step, such as an
            // unnamed module with no descriptor, gives a null module name.
            a.javaClass.let { lookup.getModuleMethod?.invoke(it)?.let { lookup.getDescriptorMethod?.invoke(it)?.let { name -> lookup.nameMethod?.invoke(name) as? String } } }
        } else {
            null
        }
    // With module "m" and class name "a.B", the frame's class becomes "m/a.B". Without a module it
    // is just "a.B".
    val methodName = moduleName?.let { name -> "$name/${debugMetadata.className}" } ?: debugMetadata.className

    return StackTraceElement(methodName, debugMetadata.methodName, debugMetadata.sourceFile, label)
}

fun UnwrappedType.withOriginFrom(origin: KotlinType): UnwrappedType = withOrigin(unwrapSource(origin))

/**
 * The transform runs only when origin carries an enhancement. Otherwise withOrigin gets null and
 * returns the type unchanged.
 */
fun UnwrappedType.withMappedOrigin(origin: UnwrappedType, transform: (KotlinType) -> KotlinType): UnwrappedType = withOrigin(unwrapSource(origin)?.let(transform))

fun PomodoroReceiver.setReceiverCallback(c: DispatcherProvider) {
    dispatcherProvider = c
}

fun PomodoroReceiver.setReceiverSettings(e: TagRepository) {
    pomodoroRepository = e
}

fun PomodoroReceiver.setReceiverTimer(d: TimeEntryStore) {
    repository = d
}

/**
 * Only scheme and host are compared, so path and query never affect the match, and a null scheme
 * matches only a null scheme.
 */
fun DeeplinkConfig.matchesUri(uri: Uri): Boolean = (uri.scheme == scheme && uri.host == host)

/**
 * Loops because one read may return fewer bytes than asked. End of stream throws
 * IllegalStateException, and i = 0 returns an empty array.
 */
fun InputStream.readFully(i: Int): ByteArray = ByteArray(i).also { out ->
    var read = 0
    while (read < i) {
        val n = read(out, read, i - read)
        if (n < 0) error("Not enough bytes to read: $i")
        read += n
    }
}

/**
 * i is the exact number of compressed bytes to consume and i1 the exact decompressed size. Input
 * is read in 2048-byte chunks until the inflater finishes, needs a dictionary, or i bytes are
 * consumed.
 */
fun FileInputStream.inflate(i: Int, i1: Int): ByteArray {
    val inflater = Inflater()
    try {
        val output = ByteArray(i1)
        val input = ByteArray(2048)
        var totalRead = 0
        var outputPos = 0
        while (!inflater.finished() && !inflater.needsDictionary() && totalRead < i) {
            val n = read(input)
            if (n < 0) error("Invalid zip data. Stream ended after $totalRead bytes. Expected $i bytes")
            inflater.setInput(input, 0, n)
            try {
                // Each pass writes only into the space still free, i1 - outputPos, so output never
                // grows past i1.
                outputPos += inflater.inflate(output, outputPos, i1 - outputPos)
            } catch (e: DataFormatException) {
                throw IllegalStateException(e.message)
            }
            totalRead += n
        }
        // The count must match i exactly. A chunk that reads past i, or a stream that finishes
        // early, also fails here.
        if (totalRead != i) {
            error("Didn't read enough bytes during decompression. expected=$i actual=$totalRead")
        }
        // Checks that the compressed stream actually ended, not just that the byte count matched.
        check(inflater.finished()) { "Inflater did not finish" }
        return output
    } finally {
        inflater.end()
    }
}

fun InputStream.readLongLE(i: Int): Long {
    val bytes = readFully(i)
    // Byte index k is shifted by 8k, so bytes 0x01, 0x02 give 0x0201 = 513. Masking with 0xff
    // stops negative bytes from sign-extending.
    return (0 until i).fold(0L) { acc, index -> acc + ((bytes[index].toLong() and 0xffL) shl (index * 8)) }
}

fun withPointerHoverIcon(e: Modifier, v: PointerIcon): Modifier {
    return e then PointerHoverIconModifierElement(v, false)
}

/**
 * Passing EmptyCoroutineContext leaves the caller's context unchanged for the BlockingAction.
 */
suspend fun <T> runBlocking(a: () -> T): T = withContext(EmptyCoroutineContext, BlockingAction(a, null))

/**
 * For a class annotated JvmInline, this reflectively reads the first primitive field declared.
 * first throws NoSuchElementException if there is none. Null and other values come back as they
 * are.
 */
fun Any?.unwrapAnnotatedValue(): Any? = when {
    this == null -> null
    this.javaClass.annotations.any { it is JvmInline } -> {
        this.javaClass.declaredFields
            .first { it.type.isPrimitive }
            .let { field ->
                this.javaClass
                    .getDeclaredField(field.name)
                    .apply {
                        isAccessible = true
                    }.get(this)
            }
    }
    else -> this
}

/**
 * An equal value returns the same instance, so the status is untouched. For example, InSync with
 * "a" edited to "b" gives current "b", backup "a", and SyncNeeded.
 */
public fun StringSyncProperty.withValue(value: String): StringSyncProperty {
    if (current == value) return this

    return when (status) {
        // The pre-edit value becomes the backup when the property was in sync.
        SyncStatus.InSync -> StringSyncProperty(
            current = value,
            backup = current,
            status = SyncStatus.SyncNeeded,
        )
        // While a sync is needed or running, the backup and status are kept, and only current changes.
        SyncStatus.SyncNeeded,
        SyncStatus.SyncingBackToServer -> StringSyncProperty(
            current = value,
            backup = backup,
            status = status,
        )
    }
}

/**
 * Enhanced types are first unwrapped to their origin, so wrappers never nest. A null enhancement,
 * or one equal to the type itself, returns the plain type.
 */
fun UnwrappedType.withOrigin(t: KotlinType?): UnwrappedType = when (this) {
    is TypeWithEnhancement -> origin.withOrigin(t)
    is SimpleType -> if (t != null && t != this) {
        SimpleTypeWithEnhancement(this, t)
    } else {
        this
    }

    is FlexibleType -> if (t != null && t != this) {
        FlexibleTypeWithEnhancement(this, t)
    } else {
        this
    }
}

fun ByteArrayOutputStream.writeLong(value: Long, size: Int) {
    // Writes the low size bytes, lowest first, and drops the higher bytes. For example, 0x1234
    // with size 2 writes 0x34, 0x12.
    val bytes = ByteArray(size) { ((value shr (it * 8)) and 0xFF).toByte() }
    write(bytes)
}

fun ByteArrayOutputStream.writeShort(value: Int) = writeLong(value.toLong(), 2)
