package com.ralrotec.app.ui

import com.ralrotec.app.data.MarketplaceMessageEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Unchecked casts: the upstream value must match classId (a map for 0, a message list otherwise),
 * or emit throws ClassCastException.
 */
internal class MappingCollector<T>(
    private val collector: FlowCollector<T>,
    private val postId: Long,
    private val classId: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (classId) {
            // Replies grouped by post id: emit the ones for this post.
            0 -> {
                val map = value as Map<Long, List<*>>
                // A post with no entry still emits an empty list rather than skipping the
                // emission.
                collector.emit((map[postId] ?: emptyList<Any?>()) as T)
            }

            // Marketplace messages: keep only the ones for this ad.
            else -> {
                val list = (value as List<MarketplaceMessageEntity>)
                    .filter { message -> message.adId == postId }
                collector.emit(list as T)
            }
        }
    }
}
