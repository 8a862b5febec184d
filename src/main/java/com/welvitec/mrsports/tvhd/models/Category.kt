package com.welvitec.mrsports.tvhd.models

import com.squareup.moshi.JsonClass

/**
 * A category of the configuration. Moshi reads it through [CategoryJsonAdapter].
 */
@JsonClass(generateAdapter = true)
data class Category(
    val category_image_url: String?,
    val channels: List<Channel>?,
    val image_url: String?,
    val live: Boolean?,
    val name: String?,
    val priority: Int?,
    val thumbnail_image: String?,
    val web_image_url: String?
)
