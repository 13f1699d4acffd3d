/*
 * Builds the diagnostics hub as one LazyColumn whose items are chosen afresh on each
 * recomposition. Vehicles, diagnostic records and knowledge cases come from the view model's flows
 * as state. The section index, the symptom query, the four follow-up answers, the search text and
 * the opened case live in remembered state, which is handed to the section switcher and the
 * symptom block so they can change it. similarKnowledgeCases ranks cases for both searches, and
 * the _Collections extension enters the screen with the composer first.
 */
package com.ralrotec.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.util._Collections
import com.ralrotec.app.data.KnowledgeCaseEntity
import com.ralrotec.app.data.VehicleEntity

/**
 * Shorthand for the hub's label holder; each lambda_n is cast where it is used to the slot type it
 * fills.
 */
private val hub = `ComposableSingletons$DiagnosticsHubScreenKt`

/**
 * The diagnostics hub, in two sections (RalroTecRootLambda 3): "Моя диагностика" (the ELM327 scanner card, the
 * diagnostic records and the cars to open, the symptom search over the knowledge base) and "База знаний"
 * (search, the confirmed cases, one case opened in full).
 */
@Composable
fun DiagnosticsHubScreen(
    vm: LancerViewModel,
    onBack: () -> Unit,
    onOpenVehicle: (VehicleEntity) -> Unit,
    onOpenScanner: () -> Unit = {},
) {
    val vehicles = vm.vehicles.collectAsState()
    val diagnostics = vm.diagnostics.collectAsState()
    val casesState = vm.knowledgeCases.collectAsState()
    // Read through the delegate so the list tracks the state, while the State itself is passed to
    // KnowledgeCard below.
    val cases by casesState
    val selectedSection = remember { mutableIntStateOf(0) }
    val symptomQuery = remember { mutableStateOf("") }
    // All four answers start at "Не указано", the value similarKnowledgeCases skips, so until one
    // changes the answers add nothing to the ranking.
    val engineState = remember { mutableStateOf("Не указано") }
    val checkEngineState = remember { mutableStateOf("Не указано") }
    val loadState = remember { mutableStateOf("Не указано") }
    val symptomPattern = remember { mutableStateOf("Не указано") }
    val search = remember { mutableStateOf("") }
    val openedCase = remember { mutableStateOf<KnowledgeCaseEntity?>(null) }
    val answers = listOf(engineState.value, checkEngineState.value, loadState.value, symptomPattern.value)
    // Not remembered: every recomposition, each keystroke in the symptom query included, matches
    // the query against all cases again.
    val similarCases = similarKnowledgeCases(cases, symptomQuery.value, answers)
    // Tallies causes among the matches, trimmed so "Свеча " and "Свеча" count as one: causes
    // "Свеча ", "Датчик", "Свеча" give (Свеча, 2) then (Датчик, 1). The sort is stable, so equal
    // counts keep the order in which each cause first appeared.
    val causeStats = similarCases.groupBy { it.confirmedCause.trim() }
        .map { (cause, list) -> Triple(cause, list.size, list) }
        .sortedByDescending { it.second }
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        item {
            Column {
                TextButton(onClick = onBack) { Text("← Назад") }
                hub.lambda_4.uncheckedAs<@Composable ColumnScope.() -> Unit>()(this)
            }
        }
        item { RalroTecRootLambda(3, selectedSection)(this) }
        // 0 is the first section; any other value shows the knowledge base.
        if (selectedSection.intValue == 0) {
            item {
                ElevatedCard(onClick = onOpenScanner, modifier = Modifier.fillMaxWidth(), content = hub.lambda_5.uncheckedAs())
            }
            item { DiagnosticsCard(diagnostics, vehicles) }
            // The prefixes keep a car and a record with the same id from sharing a key, which
            // LazyColumn requires to be unique.
            items(vehicles.value, key = { "car_" + it.id }) { car ->
                ElevatedCard(onClick = { onOpenVehicle(car) }, modifier = Modifier.fillMaxWidth()) {
                    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                        Text(car.nickname ?: "${car.make} ${car.model}", fontWeight = FontWeight.Bold)
                        Text("${car.make} ${car.model} • ${car.year}", style = MaterialTheme.typography.bodySmall)
                    }
                }
            }
            items(diagnostics.value, key = { "diagnostic_" + it.id }) { record ->
                val car = vehicles.value.firstOrNull { it.id == record.vehicleId }
                ElevatedCard(onClick = { if (car != null) onOpenVehicle(car) }, modifier = Modifier.fillMaxWidth()) {
                    RalroTecRootLambda(10, record)(this)
                }
            }
            item { hub.lambda_6.uncheckedAs<@Composable LazyItemScope.() -> Unit>()(this) }
            item {
                DiagnosticsHubScreenLambda(
                    similarCases, causeStats, symptomQuery,
                    engineState, checkEngineState, loadState, symptomPattern, selectedSection, search,
                )(this)
            }
            item { KnowledgeCard(casesState, selectedSection) }
        } else {
            // Read once into a local so the null check smart-casts it.
            val opened = openedCase.value
            if (opened != null) {
                // Clearing the opened case brings back the search field and the list.
                item { TextButton(onClick = { openedCase.value = null }, content = hub.lambda_1.uncheckedAs()) }
                item { hub.lambda_2.uncheckedAs<@Composable LazyItemScope.() -> Unit>()(this) }
                item { DiagnosticsHubCaseContent(opened) }
                item { hub.lambda_3.uncheckedAs<@Composable LazyItemScope.() -> Unit>()(this) }
            } else {
                item {
                    OutlinedTextField(
                        value = search.value,
                        onValueChange = { search.value = it },
                        modifier = Modifier.fillMaxWidth(),
                        label = hub.lambda_12.uncheckedAs(),
                        singleLine = true,
                    )
                }
                // A blank search lists every case in stored order; otherwise the symptom matcher
                // runs with no answers, so equal hit counts keep that order.
                val found = if (search.value.isBlank()) cases else similarKnowledgeCases(cases, search.value, emptyList())
                // Case ids serve as keys, so they must not repeat within the found list.
                items(found.size, key = { found[it].id }, itemContent = ServicesScreenItemContent(found, openedCase, 1).uncheckedAs())
            }
        }
    }
}

/**
 * Confirmed cases like the described symptom: a case matches when one word of [query] (its first five letters, so
 * that word forms meet) occurs in its car, problem or cause; cases with more hits, then more hits of the answers
 * to the follow-up questions, come first.
 */
internal fun similarKnowledgeCases(
    cases: List<KnowledgeCaseEntity>,
    query: String,
    answers: List<String>,
): List<KnowledgeCaseEntity> {
    // Splits on runs of anything but letters and digits, drops words under three characters and
    // keeps the first five of the rest: "Двигатель троит на холостых" gives "двига", "троит",
    // "холос". Empty pieces from the split fall to the length filter.
    fun stems(text: String) = text.lowercase().split(Regex("[^\\p{L}\\p{Nd}]+"))
        .filter { it.length >= 3 }.map { it.take(5) }.distinct()
    val words = stems(query)
    // A query with no word of three characters yields nothing rather than every case.
    if (words.isEmpty()) return emptyList()
    val answerWords = answers.filter { it != "Не указано" }.flatMap { stems(it) }
    return cases.map { case ->
        val text = "${case.vehicleLabel}\n${case.problem}\n${case.confirmedCause}".lowercase()
        // Each stem counts once, by substring, so "троит" hits "троится". Only query hits decide
        // inclusion, while answer hits just order cases with equal query hits.
        Triple(case, words.count { text.contains(it) }, answerWords.count { text.contains(it) })
    }
        .filter { it.second > 0 }
        .sortedWith(compareByDescending<Triple<KnowledgeCaseEntity, Int, Int>> { it.second }.thenByDescending { it.third })
        .map { it.first }
}

/** R8 name of DiagnosticsHubScreen (restart entry GarageScreenWrapper mode 1). */
fun _Collections.DiagnosticsHubScreen(
    changed: Int,
    composer: Composer,
    model: LancerViewModel,
    onBack: () -> Unit,
    onOpenVehicle: (VehicleEntity) -> Unit,
) = composeWith(composer) { DiagnosticsHubScreen(model, onBack, onOpenVehicle) }
