/*
 * Row of video_history keyed by id; every field maps to a NOT NULL column, and isFavorite is
 * stored as 0/1.
 */
package com.example.vidplaypro.data.database

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "video_history")
data class VideoHistoryEntity(
    @PrimaryKey val id: String,
    val name: String,
    val uriString: String,
    val size: Long,
    val duration: Long,
    val progress: Long,
    val isFavorite: Boolean,
    val timestamp: Long
)
