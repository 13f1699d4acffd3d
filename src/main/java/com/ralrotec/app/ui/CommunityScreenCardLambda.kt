/*
 * Renders the community feed's empty-state card as a callable composable object. A call with
 * classId 0 draws a full-width elevated card, and its content is a fresh instance with classId 1
 * built from the same section state and query. Both levels therefore read one shared
 * selectedSection. The inner level picks a heading and a hint from the query and the section.
 */
package com.ralrotec.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/*
 * Карточка пустого состояния ленты сообщества.
 * classId 0 — элемент списка с карточкой, иначе — содержимое карточки.
 */
class CommunityScreenCardLambda(
    private val classId:            Int,
    private val selectedSection:    MutableIntState,
    private val communityQuery:     String
) {
    @Composable
    operator fun invoke(scope: Any) {
        when (classId) {
            0 -> {
                ElevatedCard(modifier = Modifier.fillMaxWidth()) {
                    // Any classId other than 0 selects the content branch, and 1 is the value the
                    // card uses here.
                    CommunityScreenCardLambda(1, selectedSection, communityQuery)(this)
                }
            }
            else -> {
                // A non-empty query wins over the section: with query "x" and section 2 the title
                // is still the not-found one. Section values other than 1 and 2 fall through to
                // the empty-feed title.
                Column(
                    modifier = Modifier.padding(18.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Заголовок зависит от поиска и выбранного раздела
                    val title = if (communityQuery.isNotEmpty()) {
                        "Ничего не найдено"
                    } else if (selectedSection.intValue == 1) {
                        "Вопросов пока нет"
                    } else if (selectedSection.intValue == 2) {
                        "Подтверждённых решений пока нет"
                    } else {
                        "Лента пока пуста"
                    }
                    Text(
                        text = title,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleMedium
                    )
                    // The hint has only two variants and depends on the query alone, so a section
                    // change alters just the heading.
                    Text(
                        text = if (communityQuery.isNotEmpty()) {
                            "Попробуйте другое слово или уберите фильтр раздела."
                        } else {
                            "Создайте первую публикацию — она сохранится в приложении."
                        }
                    )
                }
            }
        }
    }
}
