package com.ralrotec.app.ui

import com.ralrotec.app.data.DiagnosticRecordEntity
import kotlinx.coroutines.CoroutineScope

// The checks of a symptom record live in its comment, after the base text: a header line "Предварительные версии:"
// and one line "N. title — проверить: check — результат: …" per check. The symptom wizard writes the lines with
// real line breaks; SymptomCheckEditor saves them joined by the two characters backslash-n.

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

/** Checks as the wizard wrote them (real line breaks). */
fun Options.Companion.parseSymptomChecks(comment: String): List<SymptomCheckUi> = checksIn(comment.lines())

/** Checks as SymptomCheckEditor saved them (joined by backslash-n). */
fun Options.Companion.parseSavedSymptomChecks(comment: String): List<SymptomCheckUi> =
    if (comment.contains("\\n")) checksIn(comment.split("\\n")) else emptyList()

/** The comment without its checks block. */
fun Options.Companion.diagnosticBaseComment(comment: String): String {
    val lines = comment.split("\\n").flatMap { it.lines() }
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
