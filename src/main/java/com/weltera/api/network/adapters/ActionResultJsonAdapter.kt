/*
 * Turns one push-result JSON object into an ActionResult. It reads the success and result keys in
 * any order and only then picks the subtype. The result is held as a plain JSON tree until the
 * whole object is read, because the branch depends on success. The entity adapter and error
 * adapter are built once from the Moshi instance, and whichever applies is run on that tree.
 * Writing is not supported.
 */
package com.weltera.api.network.adapters

import androidx.annotation.Keep
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.weltera.api.network.models.sync.ActionResult
import com.weltera.api.network.models.sync.SyncError
import java.lang.reflect.Type

/**
 * Reads one push result: {"success":true,"result":{entity}} for a create, {"success":true} for an
 * update or delete, {"success":false,"result":{"error_message":{...}}} for an error. types[0] is
 * the entity type. Read-only.
 */
internal class ActionResultJsonAdapter<T> @Keep constructor(
    moshi: Moshi,
    types: Array<Type>
) : JsonAdapter<ActionResult<T>>() {

    /**
     * selectName returns 0 for success, 1 for result and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("success", "result")
    private val entityAdapter: JsonAdapter<T> = moshi.adapter(types[0])
    private val errorAdapter: JsonAdapter<SyncError> = moshi.adapter(SyncError::class.java)

    override fun fromJson(reader: JsonReader): ActionResult<T> {
        // The result is kept as a raw JSON value until success tells how to read it.
        var success: Boolean? = null
        var result: Any? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> success = reader.nextBoolean()
                1 -> result = reader.readJsonValue()
                else -> {
                    // Unknown keys are skipped, name and then value, so extra server fields do not
                    // stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return when {
            // A missing success key counts as success; only an explicit false chooses the error
            // branch.
            success == false -> ActionResult.ErrorResult(errorAdapter.fromJsonValue(result)!!)
            // With success true or absent and no result, or a JSON null result, the action carried
            // no entity, as in an update or delete.
            result == null -> ActionResult.SuccessResult()
            else -> ActionResult.EntitySuccessResult(entityAdapter.fromJsonValue(result)!!)
        }
    }

    override fun toJson(writer: JsonWriter, value: ActionResult<T>?) {
        throw UnsupportedOperationException()
    }
}
