package com.ralrotec.app.ui

import com.ralrotec.app.data.DiagnosticRecordEntity
import kotlinx.coroutines.CoroutineScope

// The checks of a symptom record live in its comment, after the base text: a header line "Предварительные версии:"
// and one line "N. title — проверить: check — результат: …" per check, each on its own line (the symptom wizard writes
// them unchecked, SymptomCheckEditor rewrites them with the results).

private const val CHECKS_HEADER = "Предварительные версии:"
private val checkLine = Regex("""^\d+\. (.*) — проверить: (.*) — результат: (.*)$""")

private fun checksIn(lines: List<String>): List<SymptomCheckUi> {
    val start = lines.indexOfFirst { it.trim() == CHECKS_HEADER }
    if (start < 0) return emptyList()
    return lines.drop(start + 1).mapNotNull { line ->
        checkLine.find(line.trim())?.destructured?.let { (title, check, result) ->
            SymptomCheckUi(title, check, when (result) { "исправно" -> "ok"; "обнаружена неисправность" -> "fault"; else -> "" })
        }
    }
}

/** The checks of a record's comment. */
fun Options.Companion.parseSymptomChecks(comment: String): List<SymptomCheckUi> = checksIn(comment.lines())

/** The checks of a record's comment once a result has been saved for one of them; empty before. */
fun Options.Companion.parseSavedSymptomChecks(comment: String): List<SymptomCheckUi> =
    parseSymptomChecks(comment).takeIf { checks -> checks.any { it.result.isNotEmpty() } }.orEmpty()

/** The comment without its checks block. */
fun Options.Companion.diagnosticBaseComment(comment: String): String {
    val lines = comment.lines()
    val start = lines.indexOfFirst { it.trim() == CHECKS_HEADER }
    return (if (start < 0) lines else lines.take(start)).joinToString("\n").trim()
}

/** The coroutine of LancerViewModel.addDiagnostic (kind 0) and of its update (kind 1), as SymptomCheckEditor launches it. */
internal fun AddDiagnosticBlock(vm: LancerViewModel, record: DiagnosticRecordEntity, kind: Int): suspend CoroutineScope.() -> Unit = {
    if (kind == 1) {
        vm.repo.updateDiagnostic(record)
        vm.syncDiagnosticToServer(record)
    } else {
        val id = vm.repo.addDiagnostic(record)
        vm.syncDiagnosticToServer(record.copy(id = id))
    }
}
