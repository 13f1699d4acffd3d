/*
 * Lays out a titled sparkline card. A header row shows the title and the latest value, followed by
 * either a waiting message or a chart with min and max labels. The chart's draw lambda is cached
 * with remember, so recomposing with equal inputs reuses the same instance.
 */
package com.ralrotec.app.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

class SparklineContent(
    private val title: String,
    private val values: List<Float>,
    private val color: Color,
    private val format: (Float) -> String,
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Bottom,
            ) {
                Text(
                    title,
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
                // On an empty list lastOrNull gives null, so a dash is shown and format is never
                // called.
                val last = values.lastOrNull()
                Text(
                    last?.let(format) ?: "—",
                    style = MaterialTheme.typography.titleLarge,
                    fontWeight = FontWeight.Bold,
                )
            }
            // A line needs two points, and SparklineCanvasLambda divides the width by the count
            // minus one, so fewer values show only the placeholder text.
            if (values.size < 2) {
                Text(
                    "Собираем данные…",
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            } else {
                // min and max throw on an empty list, which this branch has already ruled out.
                val minVal = values.min()
                val maxVal = values.max()
                // The theme colour is read here in composable scope because the draw lambda cannot
                // read MaterialTheme, and it is also a key so a theme change rebuilds the lambda.
                val outlineColor = MaterialTheme.colorScheme.outlineVariant
                // The keys cover every constructor argument and are compared by equals, so a new
                // list with the same contents keeps the cached instance.
                val preparedOnDraw = remember(
                    minVal,
                    maxVal,
                    values,
                    color,
                    outlineColor,
                ) {
                    SparklineCanvasLambda(
                        max = maxVal,
                        min = minVal,
                        values = values,
                        color = color,
                        outlineColor = outlineColor,
                    )
                }
                // The Canvas height is fixed at 72 dp, and the draw lambda reads the resulting
                // pixel size from its DrawScope.
                Canvas(
                    modifier = Modifier.fillMaxWidth().height(72.dp),
                    onDraw = preparedOnDraw,
                )
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top,
                ) {
                    Text(
                        "мин ${format(minVal)}",
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                    Text(
                        "макс ${format(maxVal)}",
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            }
        }
    }
}
