/*
 * Builds the app's one screen: a theme row, a plan row with a purchase button, a player for the
 * active video when there is one, and a scrolling list of videos. The view model is built from the
 * application's repository and exposes videos, the active video and the entitlement as state flows
 * that the screen collects, so each new value recomposes it. Taps go back to the view model: a row
 * starts playback, the star flips the favourite, and Pause reports the position to save.
 */
package com.example.vidplaypro

import android.widget.VideoView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import com.example.vidplaypro.domain.model.VideoFile
import com.example.vidplaypro.domain.usecase.GetVideosUseCase
import com.example.vidplaypro.presentation.viewmodel.VidPlayViewModel_Factory

@Composable
fun VidPlayProApp(currentTheme: String, onToggleTheme: () -> Unit) {
    // The application object must be VidApplication; any other application class makes this cast
    // throw.
    val repository = (LocalContext.current.applicationContext as VidApplication).repository
    // The initializer runs only when no view model of this type is stored yet, so recompositions
    // reuse the same instance.
    val viewModel = viewModel { VidPlayViewModel_Factory.newInstance(repository, GetVideosUseCase(repository)) }
    val videos by viewModel.videos.collectAsState()
    val activeVideo by viewModel.activeVideo.collectAsState()
    val entitlement by viewModel.entitlement.collectAsState()

    Surface(Modifier.fillMaxSize()) {
        Column(Modifier.safeDrawingPadding().padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("Theme: $currentTheme", Modifier.weight(1f))
                Button(onClick = onToggleTheme) { Text("Toggle theme") }
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("Plan: ${entitlement.name}", Modifier.weight(1f))
                Button(onClick = viewModel::purchasePremium) { Text("Go Premium") }
            }
            // A new active video gets a new player, which starts from that video's saved progress.
            activeVideo?.let { video -> key(video) { Player(video, viewModel::updateProgress) } }
            LazyColumn {
                // Keying rows by id keeps each row's state with its video when the list reorders
                // or grows.
                items(videos, key = { it.id }) { video ->
                    Row(
                        Modifier.fillMaxWidth().clickable { viewModel.playVideo(video) }.padding(vertical = 8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Column(Modifier.weight(1f)) {
                            Text(video.name)
                            Text("${formatTime(video.progress)} / ${formatTime(video.duration)}")
                        }
                        // Sends the opposite of the flag shown, so a filled star asks for false
                        // and an empty one for true.
                        TextButton(onClick = { viewModel.toggleFavorite(video.id, !video.isFavorite) }) {
                            Text(if (video.isFavorite) "★" else "☆")
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun Player(video: VideoFile, onPause: (Long) -> Unit) {
    val context = LocalContext.current
    // remember has no keys, so this VideoView is built once for the life of the composable; a
    // different video gets a fresh player only because the caller wraps it in key(video).
    val player = remember {
        VideoView(context).apply {
            setVideoURI(video.uri)
            // Seeking before start makes playback begin at the saved position, e.g. 12_000 ms for
            // a row showing 0:12.
            seekTo(video.progress.toInt())
            start()
        }
    }
    Text(video.name)
    AndroidView(factory = { player }, modifier = Modifier.fillMaxWidth().height(200.dp))
    Button(onClick = { player.pause(); onPause(player.currentPosition.toLong()) }) { Text("Pause") }
}

/**
 * Minutes are not wrapped at 60 and seconds are truncated: 95_000 ms gives 95_000 / 60_000 = 1 and
 * 95 % 60 = 35, so 1:35.
 */
private fun formatTime(millis: Long) = "%d:%02d".format(millis / 60_000, millis / 1_000 % 60)
