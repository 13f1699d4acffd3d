/*
 * Renders one card of a diagnostics screen entirely from state owned by the caller: a multi-line
 * symptom field, four single-choice question rows and a summary of matching confirmed cases. Every
 * input writes straight into the MutableState objects passed to the constructor, so the caller
 * both supplies the data lists and reads the answers back, while the card itself keeps only scroll
 * positions. Everything below the text field depends on the query not being blank. The final
 * button hands the query to the search state and changes the selected section, so navigation
 * happens through state writes rather than a callback.
 */
package com.ralrotec.app.ui

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Button
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kotlin.collections.take
import kotlin.text.isBlank

// Diagnostics hub card: the user describes a symptom, answers follow-up questions
// and sees confirmed community cases that match.
internal class DiagnosticsHubScreenLambda(
    private val similarCases: List<*>,
    private val causeStats: List<Triple<String, Int, *>>,
    private val symptomQuery: MutableState<String>,
    private val engineState: MutableState<String>,
    private val checkEngineState: MutableState<String>,
    private val loadState: MutableState<String>,
    private val symptomPattern: MutableState<String>,
    private val selectedSection: MutableIntState,
    private val search: MutableState<String>
) {
  /**
   * Takes a LazyItemScope so it matches a lazy-list item signature, and draws the content inside a
   * full-width elevated card.
   */
  @Composable
  operator fun invoke(itemScope: LazyItemScope) {
    ElevatedCard(modifier = Modifier.fillMaxWidth()) {
      CardContent()
    }
  }

  @Composable
  private fun CardContent() {
    Column(
      modifier = Modifier.padding(16.dp),
      verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
      Text(text = "Опишите симптом", fontWeight = FontWeight.SemiBold)
      // Every keystroke is written directly into symptomQuery, which recomposes the card and
      // decides below whether the questions and results appear; singleLine off with minLines = 2
      // lets the field grow for longer descriptions.
      OutlinedTextField(
        value = symptomQuery.value,
        onValueChange = { symptomQuery.value = it },
        modifier = Modifier.fillMaxWidth(),
        label = { Text("Симптом") },
        placeholder = `ComposableSingletons$DiagnosticsHubScreenKt`.lambda_7.uncheckedAs(),
        singleLine = false,
        minLines = 2,
      )
      // isBlank treats whitespace-only input as empty, so typing three spaces keeps the questions
      // hidden. Hiding them does not clear the four answer states, so earlier answers reappear
      // once text is entered again.
      if (!symptomQuery.value.isBlank()) {
        HorizontalDivider()
        Text(text = "Уточняющие вопросы", fontWeight = FontWeight.Bold)
        Text(text = "Когда проявляется проблема?", fontWeight = FontWeight.SemiBold)
        // Each question row scrolls horizontally with its own remembered scroll state, so its
        // three chips stay on one line on narrow screens.
        Row(
          modifier = Modifier.horizontalScroll(rememberScrollState()),
          horizontalArrangement = Arrangement.spacedBy(6.dp),
          verticalAlignment = Alignment.Top,
        ) {
          val states = listOf(
            "На холодную",
            "На горячую",
            "Всегда",
          )
          // Single choice: the option equal to engineState renders as a filled Button and the rest
          // as outlined ones. Tapping the selected option writes the same value again, so a choice
          // can only be replaced or reset, never toggled off.
          for (option in states) {
            if (engineState.value == option) {
              Button(onClick = { engineState.value = option }) { Text(option) }
            } else {
              OutlinedButton(onClick = { engineState.value = option }) { Text(option) }
            }
          }
        }
        Text(text = "Есть Check Engine?", fontWeight = FontWeight.SemiBold)
        Row(
          modifier = Modifier.horizontalScroll(rememberScrollState()),
          horizontalArrangement = Arrangement.spacedBy(6.dp),
          verticalAlignment = Alignment.Top,
        ) {
          val checks = listOf(
            "Check горит",
            "Check мигает",
            "Check не горит",
          )
          // Same selection pattern, bound to checkEngineState.
          for (option in checks) {
            if (checkEngineState.value == option) {
              Button(onClick = { checkEngineState.value = option }) { Text(option) }
            } else {
              OutlinedButton(onClick = { checkEngineState.value = option }) { Text(option) }
            }
          }
        }
        Text(text = "Связано с нагрузкой?", fontWeight = FontWeight.SemiBold)
        Row(
          modifier = Modifier.horizontalScroll(rememberScrollState()),
          horizontalArrangement = Arrangement.spacedBy(6.dp),
          verticalAlignment = Alignment.Top,
        ) {
          val states = listOf(
            "На холостых",
            "При разгоне",
            "Под нагрузкой",
          )
          // Same selection pattern, bound to loadState.
          for (option in states) {
            if (loadState.value == option) {
              Button(onClick = { loadState.value = option }) { Text(option) }
            } else {
              OutlinedButton(onClick = { loadState.value = option }) { Text(option) }
            }
          }
        }
        Text(text = "Как проявляется?", fontWeight = FontWeight.SemiBold)
        Row(
          modifier = Modifier.horizontalScroll(rememberScrollState()),
          horizontalArrangement = Arrangement.spacedBy(6.dp),
          verticalAlignment = Alignment.Top,
        ) {
          val states = listOf(
            "Постоянно",
            "Периодически",
            "После запуска",
          )
          // Same selection pattern, bound to symptomPattern.
          for (option in states) {
            if (symptomPattern.value == option) {
              Button(onClick = { symptomPattern.value = option }) { Text(option) }
            } else {
              OutlinedButton(onClick = { symptomPattern.value = option }) { Text(option) }
            }
          }
        }
        // The reset value matches none of the twelve options, so afterwards every chip in all four
        // rows renders outlined.
        TextButton(
          onClick = {
            engineState.value = "Не указано"
            checkEngineState.value = "Не указано"
            loadState.value = "Не указано"
            symptomPattern.value = "Не указано"
          },
        ) {
          Text("Сбросить ответы")
        }
      }
      // With a blank query only the hint is shown; otherwise the result area below replaces it.
      if (symptomQuery.value.isBlank()) {
        Text(
          text =
            "Сначала опишите проблему. После этого GarageX задаст несколько уточняющих вопросов.",
          style = MaterialTheme.typography.bodySmall,
        )
      } else {
        // similarCases is only checked for emptiness and size here; its elements are never read by
        // this card.
        if (similarCases.isEmpty()) {
          Text(text = "Похожих подтверждённых случаев пока не найдено.", fontWeight = FontWeight.SemiBold)
          Text(
            text =
              "Это не означает, что неисправности нет. База знаний пока может содержать недостаточно случаев.",
            style = MaterialTheme.typography.bodySmall,
          )
        } else {
          HorizontalDivider()
          Text(text = "Подтверждённый опыт сообщества", fontWeight = FontWeight.Bold)
          // Shows at most the first three entries in the order the caller supplied; destructuring
          // reads the first two Triple components, cause text and count, and ignores the third.
          // With five entries only three render, and an empty causeStats leaves the heading with
          // no rows.
          for ((cause, count) in causeStats.take(3)) {
            Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
              Text(text = cause, fontWeight = FontWeight.SemiBold)
              Text(text = "Подтверждено в похожих случаях: " + count, style = MaterialTheme.typography.bodySmall)
            }
          }
          HorizontalDivider()
          Text(text = "Найдено похожих случаев: " + similarCases.size, style = MaterialTheme.typography.bodySmall)
          Text(
            text =
              "Это не диагноз. Совпадения показывают подтверждённый опыт пользователей; перед ремонтом причину нужно проверить.",
            style = MaterialTheme.typography.bodySmall,
            fontWeight = FontWeight.SemiBold,
          )
          // Copies the current query into search before setting selectedSection to 1; both are
          // plain state writes picked up by whatever reads them. For example, the query "стук"
          // leaves search as "стук" and the section index as 1.
          TextButton(
            onClick = {
              search.value = symptomQuery.value
              selectedSection.intValue = 1
            },
          ) {
            Text("Открыть похожие случаи")
          }
        }
      }
    }
  }
}
