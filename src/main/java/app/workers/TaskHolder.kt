/*
 * Supplies a measurement value chosen by variant and collects static helpers. SyncStatusHost
 * remembers a ProducerScope for key and producer, and keeps its index and parent in step with the
 * current local value. It then registers a disposer, provides the scope to content and arranges
 * its own restart. The other helpers size a thread pool, close resources, compare values, check
 * exact alarms and gather package fragments. Both packageFragments and isPackageFragmentsEmpty
 * rely on addPackageFragments or the collector shortcut.
 */
package app.workers

import android.app.AlarmManager
import android.os.Build
import app.measurement.internal.ValueSupplier
import com.google.android.gms.internal.measurement.F5_2
import com.google.android.gms.internal.measurement.G5_2
import com.google.android.gms.internal.measurement.r4_2
import com.google.android.gms.internal.measurement.v4_2
import content.ComposableContent
import descriptors.PackageFragmentCollector
import descriptors.PackageFragmentProvider
import java.io.Closeable
import java.util.ArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import local.LocalProvider
import local.LocalValue
import names.FqName
import observers.RememberObserver
import producer.ProducerEffect
import producer.ProducerFactory
import producer.ProducerScope
import runtime.ComposeEffect
import runtime.ComposeRunner
import runtime.Composer
import snapshots.Snapshot
import snapshots.Snapshots
import threads.DaemonThreadFactory

/**
 * Supplies a value from one of two measurement suppliers, selected by [variant],
 * and hosts shared helper functions.
 */
class TaskHolder(@JvmField val variant: Int) : ValueSupplier {

    /**
     * Variant 6 selects the first supplier and any other value the second; each cast throws
     * ClassCastException if the supplied object is not of the expected type.
     */
    override fun get(): Any = when (variant) {
        6 -> (r4_2.A.get() as v4_2).d()
        else -> (G5_2.A.get() as F5_2).a()
    }

    companion object {
        @JvmStatic
        fun SyncStatusHost(
            key: Any?,
            index: Int,
            producer: ProducerFactory,
            content: ComposableContent,
            composer: Composer,
            changed: Int
        ) {
            val restarted = composer.startRestartGroup(-2079116560)
            restarted.startReplaceableGroup(511388516)
            // The non-short-circuit or makes sure changed is called for both key and producer on
            // every run.
            val inputsChanged = restarted.changed(key) or restarted.changed(producer)
            var remembered = restarted.rememberedValue()
            val empty = Composer.Empty
            // Composer.Empty marks a slot with nothing remembered yet, so the scope is created on
            // the first run and rebuilt whenever key or producer changes.
            if (inputsChanged || remembered === empty) {
                remembered = ProducerScope(key, producer)
                restarted.updateRememberedValue(remembered)
            }
            restarted.end(false)
            val scope = remembered as ProducerScope
            val indexState = scope.indexState
            val pinnedHandleState = scope.pinnedHandleState
            val parentState = scope.parentState
            // The index is written on every run, so a scope kept across runs still sees the latest
            // index.
            indexState.intValue = index
            val local = LocalProvider.localValue
            val parent = restarted.consume(local) as LocalValue?
            // Updates the parent and pinned handle without recording snapshot reads.
            val current = Snapshots.threadSnapshot.current()
            val snapshot = Snapshots.createNonObservable(current, null, false)
            try {
                val previous = snapshot.makeCurrent()
                try {
                    // Work happens only when the parent changed; while pins are held, the old
                    // handle is released and a new one is acquired from the new parent, or left
                    // null if there is no parent.
                    if (parent !== parentState.value) {
                        parentState.value = parent
                        if (scope.pinsState.intValue > 0) {
                            val handle = pinnedHandleState.value as LocalValue.Handle?
                            handle?.release()
                            pinnedHandleState.value = parent?.acquire()
                        }
                    }
                } finally {
                    // The previous snapshot is restored before the temporary one is disposed,
                    // because the outer finally runs after the inner one.
                    Snapshot.restoreCurrent(previous)
                }
            } finally {
                snapshot.dispose()
            }
            restarted.startReplaceableGroup(-913235405)
            val scopeChanged = restarted.changed(scope)
            var disposer = restarted.rememberedValue()
            // The disposer is rebuilt only when the scope instance changes, so a new scope always
            // gets its own observer.
            if (scopeChanged || disposer === empty) {
                disposer = RememberObserver(2, scope)
                restarted.updateRememberedValue(disposer)
            }
            val onDispose = disposer as (Any?) -> Any?
            restarted.end(false)
            ComposeEffect.disposable(scope, onDispose, restarted)
            // Providing scope through the same local that supplied parent makes a nested host see
            // this scope as its parent; the flags are (changed shr 6) and 0x70, so changed =
            // 0x1C00 gives 0x70.
            ComposeRunner.provide(local.provides(scope), content, restarted, changed shr 6 and 0x70)
            val restartScope = restarted.endRestartGroup()
            // A non-null restart scope gets a ProducerEffect holding the same five arguments, so
            // the host can be re-run.
            if (restartScope != null) {
                restartScope.block = ProducerEffect(key, index, producer, content, changed)
            }
        }

        @JvmStatic
        fun createThreadPool(daemon: Boolean): ExecutorService {
            val threadFactory: ThreadFactory = DaemonThreadFactory(daemon)

            // Parallelism is max(2, min(processors - 1, 4)), always 2 to 4: eight processors give
            // 7, capped to 4, and two give 1, raised to 2.
            var parallelism = 2
                    .coerceAtLeast(
                        minimumValue = Runtime.getRuntime().availableProcessors()
                            .minus(1)
                            .coerceAtMost(
                                maximumValue = 4
                            )
                    )

            return Executors.newFixedThreadPool(parallelism, threadFactory)
        }

        @JvmStatic
        fun closeFinally(receiver: Closeable?, cause: Throwable?) = when {
            receiver == null -> {}
            cause == null -> receiver.close()
            else -> {
                try {
                    receiver.close()
                } catch (optional: Throwable) {
                    cause.addSuppressed(optional)
                }
            }
        }

        @JvmStatic
        fun addPackageFragments(
            receiver: PackageFragmentProvider,
            fqName: FqName,
            packageFragments: ArrayList<Any>,
        ) {
            // Fragments are appended to whatever the list already holds.
            when {
                receiver is PackageFragmentCollector -> receiver.collectPackageFragments(fqName, packageFragments)
                else -> packageFragments.addAll(receiver.getPackageFragments(fqName))
            }
        }

        /**
         * Identity is checked first, so two nulls are equal; a null left operand with a non-null
         * right one is unequal, and otherwise equals decides.
         */
        @JvmStatic
        fun areEqual(optional: Any?, optional2: Any?, ): Boolean =
            optional === optional2 || optional != null && optional.equals(optional2)

        @JvmStatic
        fun canScheduleExactAlarmsCompat(optional: AlarmManager?, ): Boolean = when {
                // A null manager yields false; below API 31, canScheduleExactAlarms is not called
                // and true is returned.
                optional != null -> when {
                    Build.VERSION.SDK_INT >= 31 -> optional.canScheduleExactAlarms()
                    else -> true
                }

                else -> false
            }

        @JvmStatic
        fun isPackageFragmentsEmpty(
            receiver: PackageFragmentProvider,
            fqName: FqName,
        ): Boolean = when {
            // Collectors answer directly; other providers have their fragments gathered into a new
            // list only to test emptiness.
            receiver is PackageFragmentCollector -> receiver.isEmptyPackage(fqName)
            else -> packageFragments(receiver, fqName).isEmpty()
        }

        @JvmStatic
        fun packageFragments(
            receiver: PackageFragmentProvider,
            fqName: FqName,
        ): ArrayList<Any> {
            // A new list is made on every call, so repeated calls never accumulate fragments.
            val packageFragments: ArrayList<Any> = ArrayList<Any>()
            addPackageFragments(receiver, fqName, packageFragments)
            return packageFragments
        }

        @JvmStatic
        fun requireNonNullWith(message: String, optional: Any?, ) {
            // A null value raises IllegalArgumentException with message rather than
            // NullPointerException.
            if (optional == null) throw IllegalArgumentException(message)
        }
    }
}
