package com.ralrotec.app.ui

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.ralrotec.app.RalroTecApp
import com.ralrotec.app.data.DiagnosticRecordEntity
import com.ralrotec.app.data.KnowledgeCaseEntity
import com.ralrotec.app.data.VehicleEntity
import com.ralrotec.app.obd.DtcCatalog
import java.time.LocalDate

/**
 * The symptom wizard of a vehicle's diagnostics, in four steps (DiagnosticsWizardStepContent): the system (DtcCatalog's
 * systems), the symptom, when and how often it shows with details and the mileage, then the preliminary hypotheses.
 * Its result is the new symptom record, whose comment holds the observations and one unchecked line per hypothesis in
 * the form parseSymptomChecks reads.
 */
@Composable
fun Options.Companion.SymptomDiagnosticWizard(
    vehicle: VehicleEntity,
    onDismiss: () -> Unit,
    onResult: (DiagnosticRecordEntity) -> Unit,
) = SymptomDiagnosticWizard(vehicle, onDismiss, { record: Any? -> onResult(record as DiagnosticRecordEntity) }, currentComposer, 0)

/** The wizard in compiled form: its restart is ServicesScreenKtExternalSyntheticLambda24 kind 5. */
@JvmName("SymptomDiagnosticWizardRestartable")
fun Options.Companion.SymptomDiagnosticWizard(
    vehicle: VehicleEntity,
    onDismiss: () -> Unit,
    onResult: Function1<Any?, Unit>,
    composer: Composer,
    changed: Int,
) {
    val restart = composer.startRestartGroup(-1473046914)
    composeWith(restart) { SymptomWizardDialog(vehicle, onDismiss, onResult) }
    restart.endRestartGroup()?.updateScope(ServicesScreenKtExternalSyntheticLambda24(vehicle, onDismiss, onResult, changed, 5).uncheckedAs())
}

/** The wizard's step (1..4), as its step-back (ServicesScreenKtExternalSyntheticLambda1 id 23) reads it. */
fun Options.Companion.`SymptomDiagnosticWizard$lambda$21`(step: MutableState<Any?>): Int = (step.value as Number).toInt()

@Composable
private fun SymptomWizardDialog(vehicle: VehicleEntity, onDismiss: () -> Unit, onResult: (Any?) -> Unit) {
    val context = LocalContext.current
    val cases by remember { (context.applicationContext as RalroTecApp).repositoryForCurrentUser().knowledgeCases }
        .collectAsState(initial = emptyList())
    val step = remember { mutableStateOf<Any?>(1) }
    val system = remember { mutableStateOf("") }
    val symptom = remember { mutableStateOf("") }
    val conditions = remember { mutableStateOf("") }
    val frequency = remember { mutableStateOf("") }
    val notes = remember { mutableStateOf("") }
    val mileage = remember { mutableStateOf(vehicle.mileage.toString()) }
    val current = Options.`SymptomDiagnosticWizard$lambda$21`(step)
    val parsedMileage = mileage.value.trim().toIntOrNull()
    val hypotheses = if (current < 4) emptyList() else
        symptomHypotheses(cases, system.value, listOf(symptom.value, conditions.value, notes.value).joinToString(" "))
    val canGoOn = when (current) {
        1 -> system.value.isNotEmpty()
        2 -> symptom.value.isNotBlank()
        3 -> mileage.value.isBlank() || parsedMileage != null
        else -> true
    }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = remember(step) { `HomeScreenKt$HomeScreen$4`(step, 21) }.uncheckedAs(),
        text = {
            DiagnosticsWizardStepContent(
                DtcCatalog.systems.values.toList(), parsedMileage, hypotheses, step.uncheckedAs(),
                system, symptom, conditions, frequency, notes, mileage,
            )
        },
        confirmButton = {
            TextButton(
                onClick = {
                    if (current < 4) step.value = current + 1
                    else onResult(symptomRecord(vehicle, system.value, symptom.value, conditions.value, frequency.value, notes.value, parsedMileage, hypotheses))
                },
                enabled = canGoOn,
            ) { Text(if (current < 4) "Далее" else "Сохранить") }
        },
        dismissButton = {
            if (current > 1) TextButton(onClick = ServicesScreenKtExternalSyntheticLambda1(step, 23)) { Text("Назад") }
            else TextButton(onClick = onDismiss) { Text("Отмена") }
        },
    )
}

/** Word stems of [text] as the hub's symptom matching takes them: words of three letters or more, cut to five. */
private fun stems(text: String) = text.lowercase().split(Regex("[^\\p{L}\\p{Nd}]+"))
    .filter { it.length >= 3 }.map { it.take(5) }.distinct()

/**
 * Hypotheses (cause, what to check) for a symptom of [system] described by [text]: the confirmed cases of the
 * knowledge base like it (the hub's symptom matching; their cause and solution), then the catalogue's codes of that
 * system whose title, hint or subsystem share a word with it, most shared first (their title, and their hint or the
 * code to look for); without such codes, the system's codes that carry a hint. Three of each at most.
 */
internal fun symptomHypotheses(cases: List<KnowledgeCaseEntity>, system: String, text: String): List<Pair<String, String>> {
    val fromCases = similarKnowledgeCases(cases, text, emptyList()).take(3).map { it.confirmedCause to it.solution }
    val letter = DtcCatalog.systems.entries.firstOrNull { it.value == system }?.key
    val entries = DtcCatalog.known.values.filter { it.code.first() == letter }
    val words = stems(text)
    val matched = entries
        .map { entry ->
            val about = "${entry.title} ${entry.hint.orEmpty()} ${DtcCatalog.subsystems[entry.code[2]].orEmpty()}".lowercase()
            entry to words.count { about.contains(it) }
        }
        .filter { it.second > 0 }
        .sortedByDescending { it.second }
        .map { it.first }
    val fromCatalog = matched.ifEmpty { entries.filter { it.hint != null } }.take(3)
        .map { it.title to (it.hint ?: "наличие кода ${it.code}") }
    return (fromCases + fromCatalog).map { (cause, check) -> cause.replace('\n', ' ').trim() to check.replace('\n', ' ').trim() }
}

/** The wizard's record: "system: symptom", the observations, then the unchecked hypotheses' lines. */
private fun symptomRecord(
    vehicle: VehicleEntity,
    system: String,
    symptom: String,
    conditions: String,
    frequency: String,
    notes: String,
    mileage: Int?,
    hypotheses: List<Pair<String, String>>,
): DiagnosticRecordEntity {
    val observations = listOf("Когда проявляется" to conditions, "Как часто" to frequency, "Подробности" to notes)
        .filter { it.second.isNotBlank() }
        .joinToString("\n") { "${it.first}: ${it.second.trim()}" }
    // A typed line like the checks' header would be read as the checks' start: the base comment leaves it out.
    val base = Options.diagnosticBaseComment(observations)
    val comment = if (hypotheses.isEmpty()) base else buildList {
        if (base.isNotBlank()) add(base)
        add("")
        add("Предварительные версии:")
        hypotheses.forEachIndexed { index, (cause, check) -> add("${index + 1}. $cause — проверить: $check — результат: не проверено") }
    }.joinToString("\n")
    return DiagnosticRecordEntity(
        vehicleId = vehicle.id,
        dtcOrSymptom = "$system: ${symptom.trim()}",
        diagnosticType = "symptom",
        mileage = mileage ?: vehicle.mileage,
        dateFoundEpochDay = LocalDate.now().toEpochDay(),
        comment = comment,
    )
}
