/*
 * Hosts the Compose UI and keeps its light or dark palette in step with the "selected_theme"
 * shared preference. The stored string is read once into Compose state. A listener registered for
 * the composition's lifetime copies later writes into that state. The toggle callback handed to
 * VidPlayProApp only writes the preference, so the screen changes when the listener fires, not by
 * setting state directly. Only "MIDNIGHT" selects the dark palette; every other stored value
 * renders light.
 */
package com.example.vidplaypro

import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import com.example.vidplaypro.ui.theme.VidPlayProTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            val context = LocalContext.current
            val preferences = remember { PreferenceManager.getDefaultSharedPreferences(context) }
            // A missing key or a stored null both fall back to "MIDNIGHT", so a first launch
            // starts dark.
            var currentTheme by remember { mutableStateOf(preferences.getString("selected_theme", "MIDNIGHT") ?: "MIDNIGHT") }

            // Keyed on Unit, so the listener is registered once and removed only when this
            // composition leaves; the onDispose lambda also keeps a strong reference to the
            // listener, which SharedPreferences holds only weakly.
            DisposableEffect(Unit) {
                val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, key ->
                    if (key == "selected_theme") {
                        currentTheme = prefs.getString("selected_theme", "MIDNIGHT") ?: "MIDNIGHT"
                        Log.d("MainActivity", "Theme changed to: $currentTheme")
                    }
                }
                preferences.registerOnSharedPreferenceChangeListener(listener)
                onDispose {
                    preferences.unregisterOnSharedPreferenceChangeListener(listener)
                }
            }

            // For example, "DAYLIGHT" or any unknown string gives isDarkMode = false.
            val isDarkMode = currentTheme == "MIDNIGHT"

            VidPlayProTheme(isDark = isDarkMode) {
                VidPlayProApp(
                    currentTheme = currentTheme,
                    onToggleTheme = {
                        preferences.edit().putString("selected_theme", if (isDarkMode) "DAYLIGHT" else "MIDNIGHT").apply()
                    }
                )
            }
        }
    }
}
