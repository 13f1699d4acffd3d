/*
 * Shows a full-width elevated card with the knowledge-base case count and a button that moves the
 * hub to another section. The case list is read-only State, while selectedSection is a
 * MutableIntState shared with the caller, and writing it is the card's only side effect.
 */
package com.ralrotec.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
internal fun KnowledgeCard(knowledgeCases: State<List<com.ralrotec.app.data.KnowledgeCaseEntity>>, selectedSection: androidx.compose.runtime.MutableIntState) {
    ElevatedCard(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(5.dp)) {
            Text("База знаний", fontWeight = FontWeight.Bold)
            // Shows the list's size as is: the card applies no filtering of its own, and an empty
            // list shows 0.
            Text("Подтверждённых технических случаев: ${knowledgeCases.value.size}")
            // Switches the hub to the knowledge base section
            TextButton(onClick = { selectedSection.intValue = 4 }) { Text("Смотреть базу знаний") }
        }
    }
}
