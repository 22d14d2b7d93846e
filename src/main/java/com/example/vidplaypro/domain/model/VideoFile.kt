package com.example.vidplaypro.domain.model

import android.net.Uri

/**
 * Domain model for a video file.
 */
data class VideoFile(
    val id: String,
    val name: String,
    val uri: Uri,
    val size: Long,
    val duration: Long,
    val progress: Long = 0L, // playback progress
    val isFavorite: Boolean = false, // marked as favorite
    val timestamp: Long
)
