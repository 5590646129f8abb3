/*
 * Groups three things: a supplier whose kind field picks what a() returns, an Appendable helper
 * that writes one element with an optional transform, and extensions that derive unique work names
 * from an attempt number. enqueueUniqueWorkSeries first passes the names of every earlier attempt
 * to b, then passes the current attempt's name to c. The naming rule in uniqueWorkName therefore
 * links all three work functions.
 */
package app.util

import X8.d_2
import X8.v_2
import com.google.android.gms.internal.measurement.Q4_2
import com.google.android.gms.internal.measurement.r4_2
import com.google.android.gms.internal.measurement.v4_2
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import java.io.IOException
import s5.f_2
import s5.u_2
import s5.x_2
import app.measurement.internal.I_2

/**
 * kind is fixed at construction and read on every a() call; g does not use it.
 */
open class MeasurementSupplier(@JvmField val kind: Int) : d_2, I_2 {

    /**
     * Kind 3 is the only value with its own branch, and every other kind takes the int conversion.
     */
    override fun a(): Any = when (kind) {
        3 -> Q4_2.a()
        else -> (r4_2.A.get() as v4_2).p().toInt()
    }

    override fun g(container: v_2): Any =
        AnalyticsConnectorRegistrar.`_lambda$getComponents$0`(container)
}

@Throws(IOException::class)
fun <T> Appendable.appendWithTransform(element: T, transform: ((T) -> CharSequence)?) {
    if (transform != null) {
        append(transform(element))
    } else {
        // Without a transform, a null element is written as the text "null", and chars and char
        // sequences are appended as they are.
        when (element) {
            null -> append("null")
            is CharSequence -> append(element)
            is Char -> append(element)
            else -> append(element.toString())
        }
    }
}

fun x_2.cancelUniqueWorkSeries(
    attempt: Int,
    WorkName: String,
) {
    b(uniqueWorkName(attempt, WorkName))
}

fun x_2.enqueueUniqueWorkSeries(
    attempt: Int,
    WorkName: String,
    workRequest: u_2,
    backoffCriteria: f_2
) {
    // Cancels the works of all earlier attempts before enqueueing the current one
    (0 until attempt).map { uniqueWorkName(it, WorkName) }.forEach { b(it) }
    c(
        uniqueWorkName(attempt, WorkName),
        backoffCriteria,
        workRequest
    )
}

/**
 * Attempt 0 or below keeps the bare name, and attempt 3 of "Upload" gives "Upload(3)". So for
 * attempt 2, enqueueUniqueWorkSeries hands "Upload" and "Upload(1)" to b before passing
 * "Upload(2)" to c.
 */
fun uniqueWorkName(attempt: Int, WorkName: String) =
    when {
        attempt > 0 -> "$WorkName($attempt)"
        else -> WorkName
    }
