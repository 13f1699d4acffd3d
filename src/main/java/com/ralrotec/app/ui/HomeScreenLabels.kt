/*
 * Fixed section labels for the home screen: two bold titleMedium headings for lazy list items and
 * a plain label for use inside a row. The receiver scopes limit where each one can be called.
 */
package com.ralrotec.app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

@Composable
internal fun LazyItemScope.QuickActionsTitle(garageXText: Color) {
    Text(
        "Быстрые действия",
        color = garageXText,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.titleMedium
    )
}

@Composable
private fun RowScope.LaterLabel(garageXText: Color) {
    // This has no weight or style set, unlike the titles, so it uses the surrounding text style.
    Text("Позже", color = garageXText)
}

@Composable
internal fun LazyItemScope.AttentionTitle(garageXText: Color) {
    Text(
        "Требует внимания",
        color = garageXText,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.titleMedium
    )
}
