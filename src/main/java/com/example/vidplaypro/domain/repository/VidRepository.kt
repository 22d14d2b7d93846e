package com.example.vidplaypro.domain.repository

import com.example.vidplaypro.domain.model.EntitlementState
import com.example.vidplaypro.domain.model.VideoFile
import kotlinx.coroutines.flow.Flow

/**
 * Interface for video library operations.
 */
interface VidRepository {
    /**
     * Observes the recent videos.
     */
    fun getRecentVideos(): Flow<List<VideoFile>>

    /**
     * Observes the current entitlement state.
     */
    fun getEntitlementState(): Flow<EntitlementState>

    /**
     * Purchases premium; returns whether it succeeded.
     */
    suspend fun purchasePremium(): Boolean

    /**
     * Saves the video.
     */
    suspend fun saveVideo(video: VideoFile)

    /**
     * Persists playback progress.
     */
    suspend fun updateProgress(id: String, progress: Long)

    /**
     * Marks or unmarks a video as favorite.
     */
    suspend fun toggleFavorite(id: String, fav: Boolean)
}
