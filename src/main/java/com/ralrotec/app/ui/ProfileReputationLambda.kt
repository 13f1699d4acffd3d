/*
 * Draws a profile reputation card in Jetpack Compose from a score, a level name and three counters
 * passed to the constructor. The class is called like a composable function, and classId picks
 * what it draws. With classId 0 it wraps a full-width elevated card around a second instance built
 * with classId 1, and that instance draws the card's contents. The contents show the score in a
 * round badge drawn by ProfileTabLambda, the level, three equal stat columns and a trust note.
 * Nothing is held beyond the constructor values.
 */
package com.ralrotec.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

// classId 0 renders the reputation card as a list item, any other value renders the card's contents.
class ProfileReputationLambda(
    private val reputationScore: Int,
    private val reputationLevel: String,
    private val helpfulOnly: Int,
    private val resolvedPosts: Int,
    private val confirmedSolutions: Int,
    private val classId: Int
) {

    @Composable
    operator fun invoke() {
        // Only 0 gets the card wrapper, and every other classId falls through to the bare
        // contents.
        when (classId) {
            0 -> {
                ElevatedCard(modifier = Modifier.fillMaxWidth()) {
                    // The inner instance reuses the same values with classId 1 and is invoked at
                    // once, so passing 0 here would recurse without end.
                    ProfileReputationLambda(
                        reputationScore,
                        reputationLevel,
                        helpfulOnly,
                        resolvedPosts,
                        confirmedSolutions,
                        1
                    )()
                }
            }
            else -> {
                // The 16dp padding gives the contents their inner margin inside the card, since
                // ElevatedCard is given no padding of its own.
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Surface(shape = CircleShape, tonalElevation = 2.dp) {
                            // ProfileTabLambda with classId 1 centres the score in a 54dp box, and
                            // the enclosing Surface clips that box to a circle.
                            ProfileTabLambda(reputationScore, 1)()
                        }
                        Column {
                            Text(text = reputationLevel, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
                            Text(text = "Репутация будет расти за подтверждённую техническую помощь.", style = MaterialTheme.typography.bodySmall)
                        }
                    }
                    HorizontalDivider()
                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // Each of the three columns has weight 1f, so they split what is left of
                        // the row after the two 8dp gaps into equal thirds.
                        Column(modifier = Modifier.weight(1f)) {
                            Text(text = helpfulOnly.toString(), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)
                            Text(text = "Полезных ответов", style = MaterialTheme.typography.bodySmall)
                        }
                        Column(modifier = Modifier.weight(1f)) {
                            Text(text = resolvedPosts.toString(), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)
                            Text(text = "Решено вопросов", style = MaterialTheme.typography.bodySmall)
                        }
                        Column(modifier = Modifier.weight(1f)) {
                            Text(text = confirmedSolutions.toString(), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)
                            Text(text = "Подтв. ремонтов", style = MaterialTheme.typography.bodySmall)
                        }
                    }
                    HorizontalDivider()
                    Text(text = "Техническое доверие", fontWeight = FontWeight.SemiBold)
                    // Only a score of exactly 0 shows the placeholder message, and any other
                    // value, negatives included, is printed, so a score of 15 gives "Рейтинг: 15."
                    // followed by the note.
                    Text(
                        text = if (reputationScore == 0) "Пока недостаточно подтверждённых случаев для оценки." else "Рейтинг: $reputationScore. Подтверждённый ответ считается отдельно и не дублируется как обычный полезный ответ.",
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
        }
    }
}
