/*
 * Converts Category objects to and from JSON with Moshi. The constructor asks the given Moshi for
 * one delegate adapter per field type. fromJson matches each key against a fixed name table and
 * fills local variables, and toJson writes all eight keys in one fixed order, passing null values
 * through to the delegates.
 */
package com.welvitec.mrsports.tvhd.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CategoryJsonAdapter(moshi: Moshi) : JsonAdapter<Category>() {
    /**
     * Each position in this list is the index selectName returns, so the order must match the when
     * branches in fromJson; reordering it would send values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("category_image_url", "channels",
        "image_url", "live", "name", "priority", "thumbnail_image", "web_image_url")
    /**
     * This one String adapter is shared by all five string keys.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "category_image_url")
    private val nullableListOfChannelAdapter: JsonAdapter<List<Channel>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Channel::class.java), emptySet(), "channels")
    /**
     * javaObjectType requests the boxed Boolean, so a JSON null can be held.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "live")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "priority")

    override fun fromJson(reader: JsonReader): Category {
        reader.beginObject()
        var category_image_url: String? = null
        var channels: List<Channel>? = null
        var image_url: String? = null
        var live: Boolean? = null
        var name: String? = null
        var priority: Int? = null
        var thumbnail_image: String? = null
        var web_image_url: String? = null
        // Every field starts as null, so a missing key, or one given as JSON null, leaves that
        // constructor argument null; a repeated key keeps its last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> category_image_url = nullableStringAdapter.fromJson(reader)
                1 -> channels = nullableListOfChannelAdapter.fromJson(reader)
                2 -> image_url = nullableStringAdapter.fromJson(reader)
                3 -> live = nullableBooleanAdapter.fromJson(reader)
                4 -> name = nullableStringAdapter.fromJson(reader)
                5 -> priority = nullableIntAdapter.fromJson(reader)
                6 -> thumbnail_image = nullableStringAdapter.fromJson(reader)
                7 -> web_image_url = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // For example, {"name":"Live","extra":1} yields a Category with name "Live" and the other
        // seven fields null.
        return Category(category_image_url, channels, image_url, live, name, priority,
            thumbnail_image, web_image_url)
    }

    override fun toJson(writer: JsonWriter, value: Category?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, and none is left out even when its value
        // is null.
        writer.beginObject()
        writer.name("category_image_url")
        nullableStringAdapter.toJson(writer, value.category_image_url)
        writer.name("channels")
        nullableListOfChannelAdapter.toJson(writer, value.channels)
        writer.name("image_url")
        nullableStringAdapter.toJson(writer, value.image_url)
        writer.name("live")
        nullableBooleanAdapter.toJson(writer, value.live)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("priority")
        nullableIntAdapter.toJson(writer, value.priority)
        writer.name("thumbnail_image")
        nullableStringAdapter.toJson(writer, value.thumbnail_image)
        writer.name("web_image_url")
        nullableStringAdapter.toJson(writer, value.web_image_url)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Category)"
    }
}
