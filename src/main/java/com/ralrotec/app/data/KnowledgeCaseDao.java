/*
 * Read-and-append contract for knowledge cases: a Flow of all entries and a suspending insert that
 * resumes with a Long.
 */
package com.ralrotec.app.data;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface KnowledgeCaseDao {
    Flow<List<KnowledgeCaseEntity>> all();

    Object insert(KnowledgeCaseEntity item, Continuation<? super Long> continuation);
}
