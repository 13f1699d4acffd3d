/*
 * Renders one part of a community member's profile as composable content, chosen by `part`. Part 0
 * shows the display name, or a fallback label while `profile` is null. Any other part shows a
 * centred spinner with a loading caption while `profile` is null, then a column of reputation and
 * activity counts once it is present.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE")
package com.ralrotec.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ralrotec.app.community.CommunityServerProfile
import kotlin.jvm.functions.Function2

class CommunityPostDetailProfileContent(private val profile: CommunityServerProfile?, private val part: Int): Function2<Composer, Int, Unit> {
override fun invoke(`$p$composer`: Composer, `$p$changed`: Int) {
  // When the composer is skipping and the change flags report nothing new, the body is skipped and
  // the UI emitted last time is kept.
  if ((`$p$changed` and 3) == 2 && `$p$composer`.skipping) {
    `$p$composer`.skipToGroupEnd()
    return
  }
  composeWith(`$p$composer`) {
  // Part 0 shows the profile's name, any other part its statistics
  if (part == 0) {
    // The fallback label means the title slot is never empty, even before the profile has loaded.
    Text(text = profile?.displayName ?: "Профиль участника")
    return@composeWith
  }
  if (profile == null) {
    // The loading branch and the loaded branch use separate replace groups. When the profile
    // arrives, the spinner's slots are then replaced instead of reused. Each start must stay
    // paired with its endReplaceGroup.
    `$p$composer`.startReplaceGroup(-1001993926)
    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Top) {
      CircularProgressIndicator()
      Text(text = "Загрузка профиля…", modifier = Modifier.padding(top = 10.dp))
    }
    `$p$composer`.endReplaceGroup()
  } else {
    `$p$composer`.startReplaceGroup(-1001609991)
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
      // Reputation is the headline stat in large bold type. Each count is inserted through a
      // string template, so a zero count shows as "0" rather than being hidden.
      Text(text = "Репутация: ${profile.reputation}", style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
      Text(text = "Публикации: ${profile.postsCount}")
      Text(text = "Ответы: ${profile.repliesCount}")
      Text(text = "Полезные ответы: ${profile.helpfulAnswers}")
      Text(text = "Подтверждённые решения: ${profile.confirmedSolutions}")
    }
    `$p$composer`.endReplaceGroup()
  }
  }
}
}
