/*
 * Reads and writes WorkspaceSignUpBody as a JSON object with the keys name and
 * initial_pricing_plan. fromJson records in a bit mask which keys arrived. When both keys are
 * present it calls the normal constructor. Otherwise it calls a reflected constructor that takes
 * the mask and fills in the class defaults for absent properties; that constructor is looked up
 * once and cached in constructorRef.
 */
package com.weltera.api.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class WorkspaceSignUpBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WorkspaceSignUpBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "initial_pricing_plan")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "initialPricingPlan")

  /**
   * Volatile so a constructor cached by one thread is visible to the others; racing threads may
   * each look it up and store an equal result.
   */
  @Volatile
  private var constructorRef: Constructor<WorkspaceSignUpBody>? = null

  public override fun fromJson(reader: JsonReader): WorkspaceSignUpBody {
    // This 0 is only a placeholder: if the key is absent, its mask bit stays set and the
    // constructor substitutes its own default.
    var initialPricingPlan: Int? = 0
    reader.beginObject()
    var name: String? = null
    // Bit 0 stands for name and bit 1 for initial_pricing_plan, and a set bit means the key was
    // not read. Reading both keys gives -1 & ~1 & ~2 = -4; reading only name gives -2, which
    // leaves bit 1 set.
    var mask1 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = stringAdapter.fromJson(reader)
          mask1 = mask1 and (1).inv()
        }
        1 -> {
          initialPricingPlan = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("initialPricingPlan",
              "initial_pricing_plan", reader)
          mask1 = mask1 and (2).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every property was read, so no defaults are needed.
    return if (mask1 == -4) {
      WorkspaceSignUpBody(
          name = name,
          initialPricingPlan = initialPricingPlan as Int
      )
    } else {
      // The synthetic constructor fills in defaults for the properties left unset in the mask.
      @Suppress("UNCHECKED_CAST")
      val localJustIgnoreConstructorRef = constructorRef
          ?: WorkspaceSignUpBody::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            constructorRef = it
          }
      // The mask tells the constructor which arguments to replace with defaults; the trailing null
      // fills the marker parameter that only distinguishes this constructor's signature.
      localJustIgnoreConstructorRef.newInstance(name, initialPricingPlan, mask1, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: WorkspaceSignUpBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("initial_pricing_plan")
    intAdapter.toJson(writer, value_.initialPricingPlan)
    writer.endObject()
  }

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("WorkspaceSignUpBody").append(')') }
}
