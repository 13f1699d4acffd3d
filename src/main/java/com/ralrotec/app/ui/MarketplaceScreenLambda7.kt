/*
 * Draws two pieces of marketplace and community UI from one composable class, and picks which one
 * by the integer passed into its private constructor. Each public constructor fills the same nine
 * generic slots, and invoke casts those slots back to the types that its branch needs. Mode 0
 * reads and writes the filter states that the caller owns. Any mode other than 0 or 1 wraps mode 1
 * in an elevated card by building a second instance that shares the same post, callbacks and state
 * objects.
 */
package com.ralrotec.app.ui

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ralrotec.app.data.CommunityPostEntity

// 0: marketplace filter row, 1: community post card content, else: community post card
class MarketplaceScreenLambda7 private constructor(
    val classId: Int,
    val myCarsOnlyDelegate: MutableState<*>,
    val sellerFilterDelegate: MutableState<*>,
    val sellerFilterNameDelegate: Any?,
    val isAuthenticated: Boolean,
    val onRequireAuth: () -> Unit,
    val filterDelegate: Any?,
    val typeFilterDelegate: Any?,
    val carsDelegate: State<*>,
) {
    /**
     * Always selects mode 0, and each argument keeps the slot whose name matches it.
     */
    constructor(
        myCarsOnlyDelegate: MutableState<Boolean>,
        sellerFilterDelegate: MutableState<String>,
        sellerFilterNameDelegate: MutableState<String>,
        isAuthenticated: Boolean,
        onRequireAuth: () -> Unit,
        filterDelegate: MutableState<String>,
        typeFilterDelegate: MutableState<String>,
        carsDelegate: State<List<*>>,
    ) : this(
        0,
        myCarsOnlyDelegate,
        sellerFilterDelegate,
        sellerFilterNameDelegate,
        isAuthenticated,
        onRequireAuth,
        filterDelegate,
        typeFilterDelegate,
        carsDelegate,
    )

    /**
     * Stores post data in slots named for filter data: photoPreview goes to myCarsOnlyDelegate,
     * authorFilter to sellerFilterDelegate, post to sellerFilterNameDelegate, onOpenPhoto to
     * filterDelegate, viewModel to typeFilterDelegate and likedIds to carsDelegate. The casts in
     * the mode 1 and fallback branches depend on this exact mapping.
     */
    constructor(
        post: CommunityPostEntity,
        onOpenPhoto: (List<String>, Int) -> Unit,
        photoPreview: MutableState<String?>,
        authorFilter: MutableState<String>,
        viewModel: LancerViewModel,
        isAuthenticated: Boolean,
        onRequireAuth: () -> Unit,
        likedIds: State<Set<*>>,
        classId: Int,
    ) : this(
        classId,
        photoPreview,
        authorFilter,
        post,
        isAuthenticated,
        onRequireAuth,
        onOpenPhoto,
        viewModel,
        likedIds,
    )

    @OptIn(ExperimentalMaterial3Api::class)
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: Any) {
        // Any classId other than 0 or 1 falls to the card branch, so 2 and -1 render the same way.
        when (classId) {
            0 -> {
                // These casts are unchecked, so a wrong slot type only fails when the value is
                // used.
                val myCarsOnly = myCarsOnlyDelegate as MutableState<Boolean>
                val sellerFilter = sellerFilterDelegate as MutableState<String>
                val sellerFilterName = sellerFilterNameDelegate as MutableState<String>
                val filter = filterDelegate as MutableState<String>
                val typeFilter = typeFilterDelegate as MutableState<String>

                Row(
                    modifier = Modifier.horizontalScroll(rememberScrollState()),
                    horizontalArrangement = Arrangement.spacedBy(7.dp),
                    verticalAlignment    = Alignment.Top,
                ) {
                    // When signed out, tapping the "mine" or "favorites" chip calls onRequireAuth
                    // and leaves filter.value as it was. The "all" chip always sets the filter.
                    listOf("all" to "Все", "mine" to "Мои", "favorites" to "Избранное").forEach { (key, label) ->
                        FilterChip(
                            selected = filter.value == key,
                            onClick = {
                                // Personal filters need a signed-in user
                                if (key != "all" && !isAuthenticated) onRequireAuth() else filter.value = key
                            },
                            label = { Text(label) },
                        )
                    }
                    Spacer(Modifier.width(6.dp))
                    // Tapping a type chip sets the value and never clears it, so once "sell" or
                    // "buy" is chosen, these chips can only swap between the two.
                    listOf("sell" to "Продам", "buy" to "Куплю").forEach { (key, label) ->
                        FilterChip(
                            selected = typeFilter.value == key,
                            onClick = { typeFilter.value = key },
                            label = { Text(label) },
                        )
                    }
                    // The chip appears only when the car list is non-empty, and its label shows
                    // the list size, so three cars give a count of 3. Reading the state here
                    // recomposes the row when the list changes.
                    if ((carsDelegate.value as List<*>).isNotEmpty()) {
                        Spacer(Modifier.width(6.dp))
                        FilterChip(selected = myCarsOnly.value, onClick = { myCarsOnly.value = !myCarsOnly.value }, label = { Text("Мои авто (${(carsDelegate.value as List<*>).size})") })
                    }
                    // The seller chip is drawn as selected at all times. Tapping it blanks both
                    // the id and the name, which removes the chip on the next composition.
                    if (sellerFilter.value.isNotBlank()) {
                        Spacer(Modifier.width(6.dp))
                        FilterChip(selected = true, onClick = { sellerFilter.value = ""; sellerFilterName.value = "" }, label = { Text(sellerFilterName.value) })
                    }
                }
            }
            1 -> {
                // These slots hold the values that the post constructor put there, not filter
                // state.
                val post = sellerFilterNameDelegate as CommunityPostEntity
                val onOpenPhoto = filterDelegate as (List<String>, Int) -> Unit
                val viewModel = typeFilterDelegate as LancerViewModel
                val photoPreview = myCarsOnlyDelegate as MutableState<String?>
                val authorFilter = sellerFilterDelegate as MutableState<String>

                Column(
                    modifier = Modifier.padding(18.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment   = Alignment.Start,
                ) {
                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
                        // Sets the author filter to the post author's id and hands the same id to
                        // the view model.
                        TextButton(onClick = { authorFilter.value = post.authorId; viewModel.refreshCommunityProfile(post.authorId) }) {
                            Text(post.authorName)
                        }

                        // Order matters here: the resolved-question case must come before the
                        // plain question case. For example, "question" with isResolved true gets
                        // the resolved label. "solution" gets its label whether or not it is
                        // resolved, and any other type gets the generic label.
                        val detailTypeLabel = when {
                            post.postType == "question" && post.isResolved -> "Вопрос • Решено"
                            post.postType == "question"                    -> "Вопрос"
                            post.postType == "solution"                    -> "Решение"
                            else                                           -> "Публикация"
                        }
                        Text(text = detailTypeLabel, style = MaterialTheme.typography.labelMedium)
                    }
                    Text(text = post.title, style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold)
                    // A blank vehicle label adds no line and no extra spacing.
                    if (post.vehicleLabel.isNotBlank()) {
                        Text(text = post.vehicleLabel)
                    }
                    Text(text = post.body)
                    // The third argument stores the chosen photo in photoPreview, so the caller
                    // owns the preview state.
                    PhotoStrip(post.allPhotos, onOpenPhoto, { photo: String -> photoPreview.value = photo })
                    HorizontalDivider()
                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                        Text(text = "Дата: ${humanDate(post.createdAtEpochDay)}", style = MaterialTheme.typography.bodySmall)
                        // The carsDelegate slot holds the liked-id set in this mode. A post counts
                        // as liked when its id is in that set.
                        val liked: Boolean = (carsDelegate.value as Set<*>).contains(post.id)
                        val detailLikeCount: Int = post.likesCount
                        LikeButton(
                            liked,
                            detailLikeCount,
                            {
                                // When signed out, a tap calls onRequireAuth and sends nothing to
                                // the view model.
                                if (!isAuthenticated) onRequireAuth() else viewModel.toggleCommunityLike(post.id)
                            },
                        )
                    }
                    // A question that has been resolved shows a badge
                    if (post.isResolved) {
                        // The condition checks only isResolved, so a resolved post of any type
                        // shows this line.
                        Text(
                            text       = "✓ Решение подтверждено",
                            fontWeight = FontWeight.SemiBold,
                        )
                    }
                }
            }
            else -> {
                // These casts are the same as in mode 1, because this branch receives the slots
                // that the post constructor filled.
                val post = sellerFilterNameDelegate as CommunityPostEntity
                val onOpenPhoto = filterDelegate as (List<String>, Int) -> Unit
                val viewModel = typeFilterDelegate as LancerViewModel

                // Passes the slots back through the post constructor in the order it expects,
                // which puts each value into the same slot again with mode 1. The card content
                // therefore shares this instance's state objects.
                ElevatedCard(
                    modifier = Modifier.fillMaxWidth(),
                    content  = {
                        MarketplaceScreenLambda7(
                            post,
                            onOpenPhoto,
                            myCarsOnlyDelegate as MutableState<String?>,
                            sellerFilterDelegate as MutableState<String>,
                            viewModel,
                            isAuthenticated,
                            onRequireAuth,
                            carsDelegate as State<Set<*>>,
                            1,
                        ).invoke(this)
                    },
                )
            }
        }
    }
}
