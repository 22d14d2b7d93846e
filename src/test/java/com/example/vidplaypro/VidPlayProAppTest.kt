/*
 * Drives the app end to end under Robolectric: each test launches MainActivity, waits for the
 * sample row, then taps through the compose tree and checks the screen against the rows read back
 * from the application's repository. Helpers wait for an exact count of texts, read one pixel to
 * tell dark from light, and search the window's views for the VideoView behind the player. Each
 * launch adds a sample row, so a second start in one test waits for two matching rows.
 */
package com.example.vidplaypro

import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.widget.VideoView
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.example.vidplaypro.domain.model.EntitlementState
import com.example.vidplaypro.presentation.viewmodel.VidPlayViewModel
import java.time.Duration
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Each use of the app from its start: MainActivity launched through the manifest, on the real classes. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VidPlayProAppTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val app get() = ApplicationProvider.getApplicationContext<VidApplication>()

    /**
     * Blocks the test thread until the recent-videos flow emits, then takes that first list.
     */
    private fun rows() = runBlocking { app.repository.getRecentVideos().first() }

    /**
     * Matches only an exact count, so waiting for one row fails while two identical rows are
     * shown.
     */
    private fun waitFor(text: String, count: Int = 1) =
        compose.waitUntil(5_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().size == count }

    private fun start(samples: Int = 1) =
        ActivityScenario.launch(MainActivity::class.java).also { waitFor("0:12 / 5:45", samples) }

    /**
     * Reads the pixel at (1, 1) near the top-left corner and treats luminance under 0.5 as the
     * dark scheme's background.
     */
    private fun isDark() = compose.onRoot().captureToImage().toPixelMap()[1, 1].luminance() < 0.5f

    private fun tap(text: String) {
        compose.onNodeWithText(text).performClick()
        compose.waitForIdle()
    }

    private fun findVideoView(view: View): VideoView? =
        view as? VideoView ?: (view as? ViewGroup)?.children?.firstNotNullOfOrNull(::findVideoView)

    private fun ActivityScenario<MainActivity>.videoView(): VideoView {
        lateinit var player: VideoView
        // onActivity runs on the main thread before it returns, so player is set before it is
        // read; the !! fails the test when no player is shown.
        onActivity { player = findVideoView(it.window.decorView)!! }
        return player
    }

    @Test
    fun startShowsTheSampleFromRoomNewestFirst() {
        // Closing the first launch leaves exactly one stored row to check.
        start().close()
        val first = rows().single()
        assertEquals(
            listOf("presentation_recording_2026.mp4", 12_000L, 345_000L, true),
            listOf(first.name, first.progress, first.duration, first.isFavorite)
        )
        runBlocking { app.repository.updateProgress(first.id, 60_000) }

        // The second launch adds a fresh sample at 0:12, which must sort above the edited row at
        // 1:00.
        start()
        waitFor("1:00 / 5:45")
        assertTrue(isDark())
        compose.onNodeWithText("Theme: MIDNIGHT").assertExists()
        val newRow = compose.onNodeWithText("0:12 / 5:45").fetchSemanticsNode().boundsInRoot.top
        val oldRow = compose.onNodeWithText("1:00 / 5:45").fetchSemanticsNode().boundsInRoot.top
        assertTrue(newRow < oldRow)
        assertEquals(2, rows().size)
    }

    @Test
    fun toggleThemeFlipsTheSchemeAndHoldsOnTheNextStart() {
        val preferences = PreferenceManager.getDefaultSharedPreferences(app)
        val scenario = start()
        tap("Toggle theme")
        assertFalse(isDark())
        assertEquals("DAYLIGHT", preferences.getString("selected_theme", null))
        tap("Toggle theme")
        assertTrue(isDark())
        assertEquals("MIDNIGHT", preferences.getString("selected_theme", null))

        tap("Toggle theme")
        scenario.close()
        // The third tap left the theme on DAYLIGHT, and the restarted activity must read that
        // saved choice; two samples exist by now.
        start(samples = 2)
        compose.onNodeWithText("Theme: DAYLIGHT").assertExists()
        assertFalse(isDark())
    }

    @Test
    fun playResumesFromTheSavedPositionAndPauseSavesTheNewOne() {
        val scenario = start()
        // With no active video there is nothing to save to.
        scenario.onActivity { ViewModelProvider(it)[VidPlayViewModel::class.java].updateProgress(99_000) }
        compose.waitForIdle()
        assertEquals(12_000L, rows().single().progress)

        tap("0:12 / 5:45")
        // Tapping a row makes it the active video, so the player and its VideoView now exist.
        val player = scenario.videoView()
        assertEquals(12_000, player.currentPosition)
        assertTrue(player.isPlaying)
        // Moving to 95_000 ms before pausing makes the saved value and the row text, 1:35, differ
        // from the old 0:12.
        player.seekTo(95_000)
        tap("Pause")
        waitFor("1:35 / 5:45")
        assertFalse(player.isPlaying)
        assertEquals(95_000L, rows().single().progress)

        // The row now carries the saved progress, so the new player must start at 95_000 ms.
        tap("1:35 / 5:45")
        val resumed = scenario.videoView()
        assertEquals(95_000, resumed.currentPosition)
        assertTrue(resumed.isPlaying)
    }

    @Test
    fun starFlipsTheFavouriteInRoomWithoutPlaying() {
        start()
        tap("★")
        waitFor("☆")
        assertFalse(rows().single().isFavorite)
        tap("☆")
        waitFor("★")
        assertTrue(rows().single().isFavorite)
        compose.onAllNodesWithText("Pause").assertCountEquals(0)
    }

    @Test
    fun goPremiumRunsThePurchaseAndThePlanShowsItsState() {
        start()
        compose.onNodeWithText("Plan: Pro").assertExists()
        // The repository's own state, set back to Free so the purchase has something to change.
        (app.repository.getEntitlementState() as MutableStateFlow).value = EntitlementState.Free
        waitFor("Plan: Free")
        tap("Go Premium")
        // Advances the paused main looper by one second and runs the messages due in that time,
        // before the plan text is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitFor("Plan: Pro")
    }
}
