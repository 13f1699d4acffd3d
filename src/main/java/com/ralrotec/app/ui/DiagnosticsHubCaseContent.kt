/*
 * Renders a knowledge case in two forms. The first is a full-width detail card that stacks each
 * field under a bold heading, with dividers between sections. The second is a compact summary with
 * a title, two-line cause and solution previews and a date footer. Both read only from the passed
 * entity and keep no state of their own. The vehicle label line appears only when the label has
 * non-whitespace text. The creation epoch day is shown through humanDate in the detail card and
 * through relativeDate in the summary.
 */
package com.ralrotec.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ralrotec.app.data.KnowledgeCaseEntity

/**
 * Sections always appear in the order problem, cause, solution, result, and their body texts have
 * no line limit. The date line follows the result without a divider.
 */
@Composable
internal fun DiagnosticsHubCaseContent(
    openedCase: KnowledgeCaseEntity
) {
    ElevatedCard(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(18.dp), verticalArrangement = Arrangement.spacedBy(9.dp)) {
            if (openedCase.vehicleLabel.isNotBlank()) {
                Text(
                    text = openedCase.vehicleLabel,
                    fontWeight = FontWeight.SemiBold
                )
                // The divider sits inside the check, so a blank label leaves no divider above the
                // problem heading.
                HorizontalDivider()
            }
            Text(text = "Проблема", fontWeight = FontWeight.Bold)
            Text(text = openedCase.problem)
            HorizontalDivider()
            Text(text = "Подтверждённая причина", fontWeight = FontWeight.Bold)
            Text(text = openedCase.confirmedCause)
            HorizontalDivider()
            Text(text = "Ремонт / решение", fontWeight = FontWeight.Bold)
            Text(text = openedCase.solution)
            HorizontalDivider()
            Text(text = "Результат", fontWeight = FontWeight.Bold)
            Text(text = openedCase.result)
            Text(
                text = "Зафиксировано: ${humanDate(openedCase.createdAtEpochDay)}",
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

@Composable
internal fun KnowledgeCaseSummaryContent(
    knowledgeCase: KnowledgeCaseEntity
) {
    Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        if (knowledgeCase.vehicleLabel.isNotBlank()) {
            Text(
                text = knowledgeCase.vehicleLabel,
                style = MaterialTheme.typography.bodySmall,
                fontWeight = FontWeight.SemiBold
            )
        }
        // First line of the problem, or a generic title when it is missing or blank.
        val title = knowledgeCase.problem.lineSequence().firstOrNull()?.takeIf { it.isNotBlank() }
            ?: "Технический случай"
        // For a problem of "\nleak", the first line is empty, so the generic title is shown rather
        // than the second line. An empty problem yields one empty line and also falls back to the
        // generic title.
        Text(text = title, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
        // maxLines caps each preview at two lines, so longer causes and solutions are cut off in
        // the summary.
        Text(text = "Причина: ${knowledgeCase.confirmedCause}", maxLines = 2)
        Text(text = "Решение: ${knowledgeCase.solution}", maxLines = 2)
        HorizontalDivider()
        // SpaceBetween keeps the date at the start and the open hint at the end. The hint is plain
        // text and has no click handler of its own here.
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(
                text = relativeDate(knowledgeCase.createdAtEpochDay),
                style = MaterialTheme.typography.bodySmall
            )
            Text(
                text = "Открыть →",
                style = MaterialTheme.typography.bodySmall,
                fontWeight = FontWeight.SemiBold
            )
        }
    }
}
