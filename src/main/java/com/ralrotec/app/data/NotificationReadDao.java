/*
 * Tracks read notifications: allKeys streams the stored keys as strings, markRead writes one row,
 * and markAllRead takes a whole list in one suspending call.
 */
package com.ralrotec.app.data;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface NotificationReadDao {
    Flow<List<String>> allKeys();

    Object markRead(NotificationReadEntity row, Continuation<? super Unit> continuation);

    Object markAllRead(List<NotificationReadEntity> rows, Continuation<? super Unit> continuation);
}
