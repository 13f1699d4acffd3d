/*
 * Stores the arguments for the Sparkline composable so the call can be kept as an object and
 * invoked later, and invoke passes every field through unchanged.
 */
package com.ralrotec.app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

class SparklineLambda(
    private val title: String,
    private val values: List<Float>,
    private val color: Color,
    private val format: (Float) -> String,
    private val modifier: Modifier,
) {
    @Composable
    operator fun invoke() {
        Sparkline(
            title = title,
            values = values,
            color = color,
            format = format,
            modifier = modifier,
        )
    }
}
