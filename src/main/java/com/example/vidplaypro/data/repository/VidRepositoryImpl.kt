/*
 * Connects the Room-backed video history to the domain layer. Recent videos come from the DAO as a
 * Flow of entities that is mapped to VideoFile, and saves turn a VideoFile back into a
 * VideoHistoryEntity. Progress and favourite changes go straight to targeted DAO updates by id.
 * Entitlement state is kept only in memory in a StateFlow and is not stored in the database.
 */
package com.example.vidplaypro.data.repository

import android.net.Uri
import com.example.vidplaypro.data.database.VidDao
import com.example.vidplaypro.data.database.VideoHistoryEntity
import com.example.vidplaypro.domain.model.EntitlementState
import com.example.vidplaypro.domain.model.VideoFile
import com.example.vidplaypro.domain.repository.VidRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

@Singleton
class VidRepositoryImpl @Inject constructor(
    private val vidDao: VidDao
) : VidRepository {

    /**
     * As a StateFlow it replays its current value to each new collector and skips re-emitting a
     * value equal to the current one.
     */
    private val _entitlement = MutableStateFlow(EntitlementState.Pro)

    override fun getRecentVideos(): Flow<List<VideoFile>> {
        // Each DAO emission is remapped as a whole list, so any change to the table yields a fresh
        // list, and the stored uri string is parsed back into a Uri.
        return vidDao.getHistory().map { entities ->
            entities.map { 
                VideoFile(it.id, it.name, Uri.parse(it.uriString), it.size, it.duration, it.progress, it.isFavorite, it.timestamp) 
            }
        }
    }

    override suspend fun saveVideo(video: VideoFile) {
        vidDao.insertVideo(
            VideoHistoryEntity(
                id = video.id, 
                name = video.name, 
                uriString = video.uri.toString(), 
                size = video.size, 
                duration = video.duration, 
                progress = video.progress, 
                isFavorite = video.isFavorite, 
                timestamp = video.timestamp
            )
        )
    }

    override suspend fun updateProgress(id: String, progress: Long) {
        vidDao.updateProgress(id, progress)
    }

    override suspend fun toggleFavorite(id: String, fav: Boolean) {
        vidDao.updateFavorite(id, fav)
    }

    override fun getEntitlementState(): Flow<EntitlementState> = _entitlement

    /**
     * Suspends for one second, then publishes Pro to every collector of getEntitlementState, and
     * returns true on every path.
     */
    override suspend fun purchasePremium(): Boolean {
        delay(1000)
        _entitlement.value = EntitlementState.Pro
        return true
    }
}
