package com.tools.countdown.db.entity

/** A screenshot or recording saved to the album. */
data class FileEntity(val name: String, val cover: String, val path: String, val isVideo: Boolean, val time: Long)
