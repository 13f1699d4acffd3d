package com.ralrotec.app.data;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface UserProfileDao {
    Flow profile();

    /**
     * Suspend one-shot read, unlike profile(), which returns a Flow to observe.
     */
    Object getOnce(Continuation continuation);

    Object save(UserProfileEntity profile, Continuation continuation);
}
