/*
 * Builds composable content for a readiness card from an ElmProtocol Readiness value. One lambda
 * draws a padded column with a title, a ready-count summary, one row per monitor and an optional
 * driving hint. The other is a lazy-list item that passes the same value to ReadinessCard. Both
 * return content instead of drawing it, so the caller picks the scope it runs in. The content
 * reads only readiness.monitors and keeps no state of its own.
 */
package com.ralrotec.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.ralrotec.app.obd.ElmProtocol.Readiness

/**
 * Содержимое карточки готовности: сводка по мониторам, статус каждого
 * монитора и подсказка, если не все мониторы завершили самопроверку.
 */
internal fun readinessCardContent(readiness: Readiness): @Composable ColumnScope.() -> Unit = {
    val monitors = readiness.monitors
    Column(
        Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        Text(
            "Готовность систем",
            fontWeight = FontWeight.Bold
        )
        // Counts monitors whose ready flag is true. With three monitors of which two are ready,
        // the summary reads "2 из 3". An empty list gives "0 из 0".
        val ready = monitors.count { it.ready }
        Text(
            "Прошли самопроверку: $ready из ${monitors.size}",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall
        )
        HorizontalDivider()
        monitors.forEach { monitor ->
            Row(
                Modifier.fillMaxWidth(1.0f),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weight 1 gives the name all the width the status text leaves free, so a long
                // name wraps instead of pushing the status off the row.
                Text(
                    monitor.name,
                    Modifier.weight(1.0f)
                )
                // The glyph, text and colour all follow the same ready flag: primary for ready,
                // the muted onSurfaceVariant otherwise.
                val statusText = if (monitor.ready) "✓ готово" else "● не готово"
                Text(
                    statusText,
                    color = if (monitor.ready) {
                        MaterialTheme.colorScheme.primary
                    } else {
                        MaterialTheme.colorScheme.onSurfaceVariant
                    },
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
        // Подсказка показывается при пустом списке или если хоть один монитор не готов
        if (monitors.isEmpty() || monitors.any { !it.ready }) {
            // For an empty list this hint appears under a "0 из 0" summary with no monitor rows
            // above it.
            Text(
                "Непройденные мониторы — обычное дело после сброса ошибок или снятия клеммы. Проедьте 50–100 км в разных режимах, и они завершатся сами.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

/** Элемент списка диагностики с карточкой готовности. */
internal fun readinessCardItem(readiness: Readiness): @Composable LazyItemScope.() -> Unit = {
    ReadinessCard(readiness)
}
