/*
 * A Robolectric test used as a runnable launch of the app, with native graphics so the captured
 * screen is a real bitmap.
 */
package com.example.vidplaypro

import android.graphics.Bitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onRoot
import androidx.test.core.app.ActivityScenario
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start here: Robolectric hosts VidPlay Pro through src/main/AndroidManifest.xml, this
 * launches MainActivity, prints the texts on screen and saves a picture of it to target/screen.png.
 * Run it with: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun start() {
        ActivityScenario.launch(MainActivity::class.java)
        // Waits up to five seconds for the sample row's progress text, so the list is on screen
        // before anything is printed or captured; the test fails if it never appears.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("0:12 / 5:45").fetchSemanticsNodes().isNotEmpty() }
        // Prints one line per node that has a Text property, with that node's strings joined by
        // two spaces.
        compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text)).fetchSemanticsNodes()
            .forEach { println(it.config[SemanticsProperties.Text].joinToString("  ")) }
        // The target directory must already exist, or opening the stream throws; PNG is lossless,
        // so the quality argument of 100 has no effect.
        File("target/screen.png").outputStream().use {
            compose.onRoot().captureToImage().asAndroidBitmap().compress(Bitmap.CompressFormat.PNG, 100, it)
        }
    }
}
