/*
 * Draws a sparkline into a DrawScope, used as the onDraw lambda of a Canvas. Values are spaced
 * evenly across the width and scaled between min and max. It paints a gradient fill, then the
 * stroked line, a dot on the last point and a baseline.
 */
package com.ralrotec.app.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

class SparklineCanvasLambda(
    private val max: Float,
    private val min: Float,
    private val values: List<Float>,
    private val color: Color,
    private val outlineColor: Color,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        val range = max - min
        // If every value is equal, the range is 0, so 1 is used instead to avoid dividing by zero,
        // and every point then lands on the bottom edge.
        val safeRange = if (range > 0.001f) range else 1f
        val w = drawScope.size.width
        val h = drawScope.size.height
        val stepX = w / (values.size - 1)
        val points = values.mapIndexed { i, value ->
            val x = i * stepX
            val normalized = (value - min) / safeRange
            // Canvas y grows downward, so the value is flipped: with min 10, max 20 and h 72, the
            // value 15 normalizes to 0.5 and sits at y 36.
            val y = h - (normalized * h)
            Offset(x, y)
        }

        // Filled area under curve
        val fillPath = Path().apply {
            moveTo(points.first().x, h)
            points.forEach { lineTo(it.x, it.y) }
            lineTo(points.last().x, h)
            close()
        }
        // An infinite end coordinate resolves to the edge of the drawing area, so the fill fades
        // from top to bottom.
        drawScope.drawPath(
            path = fillPath,
            brush = Brush.linearGradient(
                listOf(color.copy(alpha = 0.28f), color.copy(alpha = 0.02f)),
                start = Offset(0f, 0f),
                end = Offset(0f, Float.POSITIVE_INFINITY),
            ),
        )

        // Line path
        val linePath = Path().apply {
            moveTo(points.first().x, points.first().y)
            points.drop(1).forEach { lineTo(it.x, it.y) }
        }
        drawScope.drawPath(
            path = linePath,
            color = color,
            style = Stroke(width = with(drawScope) { 2.dp.toPx() }),
        )

        // Last-point dot
        drawScope.drawCircle(color, radius = with(drawScope) { 4.dp.toPx() }, center = points.last())
        drawScope.drawLine(outlineColor, Offset(0f, h), Offset(w, h), strokeWidth = with(drawScope) { 1.dp.toPx() })
    }
}
