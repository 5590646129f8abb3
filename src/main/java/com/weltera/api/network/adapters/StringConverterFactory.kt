/*
 * Converts server ids and offset date-times into strings for Retrofit parameters that take a
 * string form, such as path and query values. Ids become their long value in decimal, and
 * date-times are formatted by DateAdapter. Types not listed return null, which leaves Retrofit to
 * its default conversion.
 */
package com.weltera.api.network.adapters

import app.timeentry2.ExternalCalendar
import app.timeentry2.ExternalCalendarEvent
import app.timeentry2.ExternalCalendarIntegration
import app.timeentry2.Organization
import app.timeentry2.ServerIdentifier
import app.timeentry2.UserGroup
import app.timeentry2.Workspace
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type
import java.time.OffsetDateTime

class StringConverterFactory : Converter.Factory() {
    /**
     * Each converter is created the first time a matching type is requested and is then reused.
     */
    private val idConverter = lazy { IdToStringConverter() }
    private val dateConverter = lazy { OffsetDateTimeToStringConverter() }

    override fun stringConverter(type: Type, annotations: Array<out Annotation>?, retrofit: Retrofit): Converter<*, String>? {
        // Matching uses exact class equality, so only these six id classes are handled, and other
        // id types such as Project.ServerId are not.
        return when (type) {
            UserGroup.UserGroupServerId::class.java,
            Workspace.ServerId::class.java,
            ExternalCalendarIntegration.ServerId::class.java,
            ExternalCalendarEvent.ServerId::class.java,
            ExternalCalendar.ServerId::class.java,
            Organization.OrganizationServerId::class.java -> idConverter.value
            OffsetDateTime::class.java -> dateConverter.value
            else -> null
        }
    }

    private class IdToStringConverter : Converter<ServerIdentifier, String> {
        override fun convert(value: ServerIdentifier): String {
            // For example, an id holding 42 becomes "42".
            return value.longValue().toString()
        }
    }

    private class OffsetDateTimeToStringConverter : Converter<OffsetDateTime, String> {
        private val dateAdapter = DateAdapter()
        override fun convert(value: OffsetDateTime): String {
            return dateAdapter.toJson(value)
        }
    }
}
