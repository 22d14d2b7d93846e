/*
 * Passes the repository's recent-videos flow through unchanged, giving callers one injectable
 * entry point for observing the video list.
 */
package com.example.vidplaypro.domain.usecase

import com.example.vidplaypro.domain.model.VideoFile
import com.example.vidplaypro.domain.repository.VidRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * Use case to retrieve videos from the repository.
 */
class GetVideosUseCase @Inject constructor(private val repository: VidRepository) {
    /**
     * Declared as operator invoke, so callers run it as useCase().
     */
    operator fun invoke(): Flow<List<VideoFile>> {
        return repository.getRecentVideos()
    }
}
