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

    // One repository per database file, opened once: each account's, and the guest's.
    private val repositories = HashMap<String, LancerRepository>()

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

    // Each account keeps its own database on the device, and the guest keeps the first one.
    @Synchronized
    fun repositoryForCurrentUser(): LancerRepository {
        val userId = (authSession.state.value as? AuthState.SignedIn)?.user?.id
        val name = if (userId == null) "ralrotec.db" else "ralrotec-$userId.db"
        return repositories.getOrPut(name) { LancerRepository(Room.databaseBuilder(this, AppDatabase::class.java, name).build()) }
    }
}
