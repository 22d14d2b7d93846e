/*
 * Wraps content in Material 3 with the default dark or light colour scheme, chosen by the isDark
 * flag.
 */
package com.example.vidplaypro.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

@Composable
fun VidPlayProTheme(isDark: Boolean, content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = if (isDark) darkColorScheme() else lightColorScheme(), content = content)
}
