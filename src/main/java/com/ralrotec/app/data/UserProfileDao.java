/*
 * Single user profile access, observable through profile() as a Flow, read once with the
 * suspending getOnce, and written with save.
 */
package com.ralrotec.app.data;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface UserProfileDao {
    Flow<UserProfileEntity> profile();

    Object getOnce(Continuation<? super UserProfileEntity> continuation);

    Object save(UserProfileEntity profile, Continuation<? super Unit> continuation);
}
