/*
 * Describes one bottom tab: its route, two title lengths and icon.
 */
package com.ralrotec.app.ui

import androidx.compose.ui.graphics.vector.ImageVector

data class BottomTab(
    val route: String,
    val title: String,
    val shortTitle: String,
    val icon: ImageVector,
)
