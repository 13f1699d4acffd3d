/*
 * Renders one community post inside a column: a header with the author, a type label and, for the
 * post's author or an admin, an edit/delete menu; then title, optional vehicle label, body and
 * photos; then a footer with date, like button and an open link. It keeps no state of its own.
 * Which post's menu is open lives in the caller's expandedMenuPostId and changes only through
 * onExpandedMenuPostIdChange, so at most one menu in a list can be open at a time. Edit, delete,
 * photo viewing, opening and auth requests all go back to the caller through callbacks.
 */
package com.ralrotec.app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ralrotec.app.data.CommunityPostEntity
import com.ralrotec.app.data.UserProfileEntity

/**
 * Declared on ColumnScope, so it can only be called from inside a Column.
 */
@Composable
fun ColumnScope.CommunityPostItem(
    post: CommunityPostEntity,
    communityFeedLoader: Any?,
    isAuthenticated: Boolean,
    profile: UserProfileEntity?,
    isAdmin: Boolean,
    expandedMenuPostId: Long?,
    onExpandedMenuPostIdChange: (Long?) -> Unit,
    onPostToEdit: (CommunityPostEntity?) -> Unit,
    onPostToDelete: (CommunityPostEntity?) -> Unit,
    onPhotoToView: (String?) -> Unit,
    vm: LancerViewModel,
    onRequireAuth: () -> Unit,
    likedPostIds: Set<Long>,
    onPostToOpen: (Long) -> Unit,
) {
    // spacedBy(6.dp) puts a 6 dp gap between each pair of stacked children.
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the author name all leftover width, which keeps the label and menu
            // button at the right edge.
            Text(post.authorName, Modifier.weight(1f), fontWeight = FontWeight.SemiBold)
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    when {
                        // This case must come before the plain question case, or resolved
                        // questions would match that one and lose the resolved suffix. Any other
                        // postType, including an empty one, falls through to the generic label.
                        post.postType == "question" && post.isResolved -> "Вопрос • Решено"
                        post.postType == "question" -> "Вопрос"
                        post.postType == "solution" -> "Решение"
                        else -> "Публикация"
                    },
                    style = MaterialTheme.typography.labelMedium,
                )
                if (isAuthenticated) {
                    // If profile is null, the id falls back to the fixed string "local-user-1", so
                    // the menu then appears on posts whose authorId equals that string.
                    val currentUserId = profile?.userId ?: "local-user-1"
                    // The menu appears only for authenticated users, and then only to the post's
                    // author or an admin.
                    if (post.authorId == currentUserId || isAdmin) {
                        Box {
                            // Acts as a toggle: tapping it while this post's menu is open sends
                            // null to close it; otherwise it sends post.id, which also moves the
                            // open menu away from any other post.
                            TextButton(
                                onClick = {
                                    onExpandedMenuPostIdChange(
                                        if (expandedMenuPostId == post.id) null else post.id,
                                    )
                                },
                                contentPadding = PaddingValues(
                                    horizontal = 8.dp,
                                    vertical = 0.dp,
                                ),
                            ) { Text("⋮") }

                            // Open state is derived from the shared id, so opening a menu on
                            // another post closes this one.
                            DropdownMenu(
                                expanded = expandedMenuPostId == post.id,
                                onDismissRequest = { onExpandedMenuPostIdChange(null) },
                            ) {
                                // Each item passes the post to its callback and then sends null,
                                // so the menu closes after a choice.
                                DropdownMenuItem(
                                    text = { Text("Редактировать") },
                                    onClick = {
                                        onPostToEdit(post)
                                        onExpandedMenuPostIdChange(null)
                                    },
                                )
                                DropdownMenuItem(
                                    text = { Text("Удалить") },
                                    onClick = {
                                        onPostToDelete(post)
                                        onExpandedMenuPostIdChange(null)
                                    },
                                )
                            }
                        }
                    }
                }
            }
        }
        Text(post.title, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
        // Blank labels, including whitespace-only ones, are skipped entirely.
        if (post.vehicleLabel.isNotBlank()) {
            Text(post.vehicleLabel, style = MaterialTheme.typography.bodySmall)
        }
        Text(post.body)
        // Tapping a photo forwards its string value to onPhotoToView.
        PhotoStrip(
            photos = post.allPhotos,
            loadDecrypted = communityFeedLoader,
            onPhotoClick = { onPhotoToView(it) },
        )
        HorizontalDivider()
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text("Дата: ${humanDate(post.createdAtEpochDay)}", style = MaterialTheme.typography.bodySmall)
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
                // The liked state comes from whether post.id is in likedPostIds, not from the post
                // itself; the click handler is built by ServicesScreenAuthClick from the auth
                // flag, vm, the post, onRequireAuth and 1.
                LikeButton(
                    liked = post.id in likedPostIds,
                    count = post.likesCount,
                    onClick = ServicesScreenAuthClick(isAuthenticated, vm, post, onRequireAuth, 1),
                )
                // Only this text is clickable, not the whole card.
                Text(
                    "Открыть →",
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.bodySmall,
                    modifier = Modifier.clickable { onPostToOpen(post.id) },
                )
            }
        }
        // Shown for any post type whose isResolved is true, in addition to the header label that
        // questions get.
        if (post.isResolved) Text("✓ Решение подтверждено", fontWeight = FontWeight.SemiBold)
    }
}
