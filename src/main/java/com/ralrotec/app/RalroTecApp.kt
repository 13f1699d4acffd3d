package com.ralrotec.app

import android.app.Application
import androidx.room.Room
import androidx.work.Configuration
import com.ralrotec.app.auth.AuthApi
import com.ralrotec.app.auth.AuthSessionManager
import com.ralrotec.app.auth.AuthState
import com.ralrotec.app.crash.CrashReportHandler
import com.ralrotec.app.data.AppDatabase
import com.ralrotec.app.data.LancerRepository
import com.ralrotec.app.notifications.AppNotifications
import com.ralrotec.app.notifications.UnreadCheckWorker
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class RalroTecApp : Application(), Configuration.Provider {

    lateinit var authSession: AuthSessionManager
        private set

    private val database: AppDatabase by lazy {
        Room.databaseBuilder(this, AppDatabase::class.java, "ralrotec.db").build()
    }

    private val repository: LancerRepository by lazy { LancerRepository(database) }

    // WorkManager starts on demand from this configuration (sign-in schedules the unread check, sign-out cancels it).
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()
        Thread.setDefaultUncaughtExceptionHandler(CrashReportHandler(this, Thread.getDefaultUncaughtExceptionHandler()))
        AppNotifications.ensureChannel(this)
        authSession = AuthSessionManager(this, AuthApi())
        // The stored session is checked against the server once at start; a restored one gets its unread check.
        MainScope().launch {
            authSession.restore()
            if (authSession.state.value is AuthState.SignedIn) UnreadCheckWorker.schedule(this@RalroTecApp)
        }
    }

    // One database for every account: LancerRepository.adoptServerIdentity re-owns the local user's rows on sign-in.
    fun repositoryForCurrentUser(): LancerRepository = repository
}
