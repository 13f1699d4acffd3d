/*
 * Adapts an untyped upstream flow into a typed one; each value passes through MappingCollector,
 * which narrows it by classId and postId.
 */
package com.ralrotec.app.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MappingFlow<T>(
    private val classId: Int,
    private val postId: Long,
    private val upstream: Flow<Any?>,
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(MappingCollector(collector, postId, classId))
    }
}
