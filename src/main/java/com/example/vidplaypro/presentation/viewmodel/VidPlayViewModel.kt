/*
 * Keeps the video list, the selected video and the entitlement state as read-only state flows for
 * the UI. On creation it starts three coroutines in viewModelScope: two copy each emission from
 * the use case and the repository into the private flows, and one saves a sample video through the
 * repository. playVideo changes only local state, while the other actions hand their work to the
 * repository in coroutines that stop when the view model is cleared.
 */
package com.example.vidplaypro.presentation.viewmodel

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.vidplaypro.domain.model.EntitlementState
import com.example.vidplaypro.domain.model.VideoFile
import com.example.vidplaypro.domain.repository.VidRepository
import com.example.vidplaypro.domain.usecase.GetVideosUseCase
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class VidPlayViewModel @Inject constructor(
    private val repository: VidRepository,
    private val getVideosUseCase: GetVideosUseCase
) : ViewModel() {

    private val _videos = MutableStateFlow<List<VideoFile>>(emptyList())
    val videos: StateFlow<List<VideoFile>> = _videos.asStateFlow()

    private val _activeVideo = MutableStateFlow<VideoFile?>(null)
    val activeVideo: StateFlow<VideoFile?> = _activeVideo.asStateFlow()

    /**
     * Reads as Pro until the repository's entitlement flow sends its first state.
     */
    private val _entitlement = MutableStateFlow(EntitlementState.Pro)
    val entitlement: StateFlow<EntitlementState> = _entitlement.asStateFlow()

    init {
        // Observe the video catalog
        viewModelScope.launch {
            // Each emission replaces the whole list; nothing is merged.
            getVideosUseCase().collect { list ->
                _videos.value = list
            }
        }

        // Observe entitlement state changes
        viewModelScope.launch {
            repository.getEntitlementState().collect { state ->
                _entitlement.value = state
            }
        }

        // Save a sample video on startup
        viewModelScope.launch {
            val sampleVideo = VideoFile(
                id = UUID.randomUUID().toString(),
                name = "presentation_recording_2026.mp4",
                uri = Uri.parse("content://media/external/video/media/1"),
                size = 47_185_920L,
                duration = 345_000,
                progress = 12_000,
                isFavorite = true,
                timestamp = System.currentTimeMillis()
            )
            repository.saveVideo(sampleVideo)
        }
    }

    fun playVideo(video: VideoFile) {
        _activeVideo.value = video
    }

    fun updateProgress(progress: Long) {
        // With no active video the progress is dropped. The id is read before launching, so a
        // later playVideo call cannot redirect this write.
        val current = _activeVideo.value ?: return
        viewModelScope.launch {
            repository.updateProgress(current.id, progress)
        }
    }

    /**
     * fav is the value to store; it is not flipped here.
     */
    fun toggleFavorite(id: String, fav: Boolean) {
        viewModelScope.launch {
            repository.toggleFavorite(id, fav)
        }
    }

    fun purchasePremium() {
        viewModelScope.launch {
            repository.purchasePremium()
        }
    }
}
