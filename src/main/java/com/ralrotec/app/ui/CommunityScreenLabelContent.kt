package com.ralrotec.app.ui

import android.content.Context
import android.view.View
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.viewinterop.AndroidView

/**
 * Button content for a label that may wrap, since Text has no line limit by default. The returned
 * lambda captures label, so showing different text needs a new lambda built from the new string.
 */
fun CommunityScreenLabel(label: String): @Composable RowScope.() -> Unit = { Text(label) }

// Button content for labels that must stay on one line.
fun CommunityScreenSingleLineLabel(label: String): @Composable RowScope.() -> Unit = { Text(label, maxLines = 1) }

// ElevatedCard content hosting a classic view; the view is refreshed from the label on each update.
fun CommunityScreenLabelView(
    label: String,
    height: Dp,
    factory: (Context) -> View,
    update: (View, String) -> Unit,
): @Composable ColumnScope.() -> Unit = {
    AndroidView(
        factory = factory,
        modifier = Modifier.fillMaxWidth().height(height),
        update = { view -> update(view, label) },
    )
}
