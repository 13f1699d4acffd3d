/*
 * Applies a result chosen for one symptom check of a diagnostic record. When signed in, it reads
 * the checks stored in the record's comment and replaces the result at the given index. It then
 * rebuilds the comment as its base text followed by a numbered list, and launches
 * AddDiagnosticBlock with the copied record in the view model's scope. When not signed in, it only
 * calls onRequireAuth and leaves the record untouched.
 */
package com.ralrotec.app.ui

import androidx.lifecycle.viewModelScope
import com.ralrotec.app.data.DiagnosticRecordEntity
import kotlinx.coroutines.launch

internal class SymptomCheckEditor(
    private val isAuthenticated: Boolean,
    private val onRequireAuth: () -> Unit,
    private val viewModel: LancerViewModel
) : Function3<DiagnosticRecordEntity, Int, String, Unit> {
    override fun invoke(
        record: DiagnosticRecordEntity,
        index: Int,
        result: String
    ) {
        if (!isAuthenticated) {
            onRequireAuth()
        } else {
            val savedChecks = Options.Companion.parseSavedSymptomChecks(record.comment)
            // parseSymptomChecks is used only when parseSavedSymptomChecks returns an empty list,
            // so checks already saved in the comment take precedence.
            val parsedChecks = savedChecks.ifEmpty { Options.Companion.parseSymptomChecks(record.comment) }
            val editableChecks = parsedChecks.toMutableList()
            // An index outside the list does nothing and launches no update; when no checks parse,
            // every index is outside the list.
            if (index in editableChecks.indices) {
                val current = editableChecks.get(index)
                // Title and check text are kept; only the result is swapped in.
                editableChecks.set(
                    index,
                    SymptomCheckUi(current.title, current.check, result)
                )
                val baseComment = Options.Companion.diagnosticBaseComment(record.comment)
                val displayLines = ArrayList<String>(editableChecks.size)
                var versionIndex = 0
                for (check in editableChecks) {
                    val versionNumber = versionIndex + 1
                    // Any result other than "ok" or "fault", an empty string included, is shown as
                    // not checked.
                    val displayResult = if (check.result == "ok") {
                        "исправно"
                    } else if (check.result == "fault") "обнаружена неисправность" else "не проверено"
                    val displayLine =
                        "$versionNumber. ${check.title} — проверить: ${check.check} — результат: $displayResult"
                    displayLines.add(displayLine)
                    // Numbering starts at 1 and follows list order, so three checks are written as
                    // 1., 2. and 3.
                    versionIndex = versionNumber
                }
                // Comment is rebuilt from its base text followed by the numbered check lines
                val itemsBlock = buildList<String> {
                    // A blank base text is left out, and the rebuilt comment then starts with the
                    // empty separator line.
                    if (!baseComment.isBlank()) {
                        add(baseComment)
                    }
                    add("")
                    add("Предварительные версии:")
                    addAll(displayLines)
                }
                // For example, base "Шум" with one passed check gives "Шум", an empty line, the
                // header, then "1. … — результат: исправно".
                val updatedComment = itemsBlock.joinToString("\n")
                val updatedRecord = record.copy(comment = updatedComment)
                viewModel.viewModelScope.launch(
                    block = AddDiagnosticBlock(viewModel, updatedRecord, 1)
                )
            }
        }
    }
}
