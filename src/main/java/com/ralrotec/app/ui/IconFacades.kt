package com.ralrotec.app.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.Search
import androidx.compose.ui.graphics.vector.ImageVector

// R8 moved the material icon getters the screens use into unrelated classes (coil.size.Dimension,
// androidx.room.Room); the calls reach them here under those names.

object Dimension {
    fun getSearch(): ImageVector = Icons.Filled.Search
    fun getFavoriteBorder(): ImageVector = Icons.Filled.FavoriteBorder
}

object Room {
    fun getFavorite(): ImageVector = Icons.Filled.Favorite
    fun getArrowBack(): ImageVector = Icons.AutoMirrored.Filled.ArrowBack
}
