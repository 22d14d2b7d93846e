/*
 * Declares the Room queries over video_history: a newest-first history stream, plus suspend writes
 * that each match rows by the string id.
 */
package com.example.vidplaypro.data.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface VidDao {
    /**
     * REPLACE makes inserting an existing id overwrite that whole row, including progress and
     * favourite.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertVideo(video: VideoHistoryEntity)

    @Query("SELECT * FROM video_history ORDER BY timestamp DESC")
    fun getHistory(): Flow<List<VideoHistoryEntity>>

    @Query("DELETE FROM video_history WHERE id = :id")
    suspend fun deleteVideo(id: String)

    /**
     * An unknown id matches no row and changes nothing, without error.
     */
    @Query("UPDATE video_history SET progress = :progress WHERE id = :id")
    suspend fun updateProgress(id: String, progress: Long)

    @Query("UPDATE video_history SET isFavorite = :fav WHERE id = :id")
    suspend fun updateFavorite(id: String, fav: Boolean)
}
