/*
 * Converts PushApiClient to and from a JSON object with the keys "id", "name" and "wid", passing
 * each value to a nested OptionalProperty adapter taken from Moshi when the adapter is
 * constructed. fromJson reads the keys in any order and records in a bit mask which of the three
 * it saw. If all three were present it calls the primary constructor; otherwise it calls the
 * Kotlin defaults constructor, found once by reflection and cached, so that any absent key becomes
 * None. toJson writes the three keys back in a fixed order.
 */
package com.weltera.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import app.timeentry2.Client
import app.timeentry2.Workspace
import com.weltera.api.network.models.sync.OptionalProperty
import java.lang.reflect.Constructor

public class PushApiClientJsonAdapter(moshi: Moshi) : JsonAdapter<PushApiClient>() {
  /**
   * selectName returns a key's index in this list, so the order here must match the when branches
   * in fromJson: 0 is id, 1 is name, 2 is wid.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "wid")

  /**
   * The full generic type is built with Types so that Moshi can find the adapter for
   * OptionalProperty of Temporary of the two client id types.
   */
  private val idAdapter: JsonAdapter<OptionalProperty<Temporary<Client.ClientLocalId, Client.ClientServerId>>> =
      moshi.adapter(Types.newParameterizedType(OptionalProperty::class.java, Types.newParameterizedType(Temporary::class.java, Client.ClientLocalId::class.java, Client.ClientServerId::class.java)), emptySet(), "id")

  private val nameAdapter: JsonAdapter<OptionalProperty<kotlin.String>> = moshi.adapter(Types.newParameterizedType(OptionalProperty::class.java, kotlin.String::class.java), emptySet(), "name")

  private val workspaceIdAdapter:
      JsonAdapter<OptionalProperty<TemporaryOrExisting<Workspace.LocalId, Workspace.ServerId>>> =
      moshi.adapter(Types.newParameterizedType(OptionalProperty::class.java, Types.newParameterizedType(TemporaryOrExisting::class.java, Workspace.LocalId::class.java, Workspace.ServerId::class.java)), emptySet(), "workspaceId")

  @Volatile
  private var constructorRef: Constructor<PushApiClient>? = null

  /**
   * 35 is the exact length of "GeneratedJsonAdapter(PushApiClient)": 21 + 13 + 1.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("PushApiClient").append(')') 
  }

  override fun fromJson(reader: JsonReader): PushApiClient {
      var id: OptionalProperty<Temporary<Client.ClientLocalId, Client.ClientServerId>>? = null
      var name: OptionalProperty<kotlin.String>? = null
      var workspaceId: OptionalProperty<TemporaryOrExisting<Workspace.LocalId, Workspace.ServerId>>? = null
      // A set bit marks a property that was absent from the JSON
      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> {
              // If the nested adapter returns null, parsing fails with an error that names both
              // the property and its JSON key. A repeated key overwrites the earlier value, and
              // clearing the same bit again changes nothing.
              id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
              mask0 = mask0 and 1.inv()
          }
          1 -> {
              name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
              mask0 = mask0 and 2.inv()
          }
          2 -> {
              workspaceId = workspaceIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("workspaceId", "wid", reader)
              mask0 = mask0 and 4.inv()
          }
          -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              reader.skipValue()
          }
        }
      }
      reader.endObject()
      // Only the three low bits can be cleared, so mask0 equals 7.inv() (-8) exactly when every
      // key was seen. If only "name" arrived, mask0 is 2.inv() (-3), and the else branch runs with
      // id and workspaceId still null. In the full case every local is non-null, which makes the
      // casts below hold.
      return if (mask0 == 7.inv()) {
          @Suppress("UNCHECKED_CAST")
          PushApiClient(
              id = id as OptionalProperty<Temporary<Client.ClientLocalId, Client.ClientServerId>>,
              name = name as OptionalProperty<kotlin.String>,
              workspaceId = workspaceId as OptionalProperty<TemporaryOrExisting<Workspace.LocalId, Workspace.ServerId>>
          )
      } else {
          // None properties take their defaults through the synthetic constructor
          val localConstructor: Constructor<PushApiClient> = this.constructorRef ?: PushApiClient::class.java.getDeclaredConstructor(
              OptionalProperty::class.java, OptionalProperty::class.java, OptionalProperty::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
          // Set mask bits tell the Kotlin defaults constructor to ignore the null passed in that
          // slot and use None instead. The trailing null fills the marker parameter.
          localConstructor.newInstance(id, name, workspaceId, mask0, null)
      }
  }

  /**
   * Always writes all three keys. How an None value is written is left to the nested adapter.
   */
  override fun toJson(writer: JsonWriter, value: PushApiClient?) {
      if (value == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("id")
      idAdapter.toJson(writer, value.id)
      writer.name("name")
      nameAdapter.toJson(writer, value.name)
      writer.name("wid")
      workspaceIdAdapter.toJson(writer, value.workspaceId)
      writer.endObject()
  }
}
