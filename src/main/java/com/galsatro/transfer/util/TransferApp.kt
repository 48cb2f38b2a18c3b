/*
 * At startup it plants Timber's debug tree and a BufferedLogTree, exposed as fileLogger. It also
 * sets CrashLogHandler as the default uncaught-exception handler.
 */
package com.galsatro.transfer.util

import android.app.Application
import app.content.BufferedLogTree
import app.content.CrashLogHandler
import timber.log.Timber

class TransferApp : Application() {

    companion object {
        /**
         * Reading this before onCreate runs throws UninitializedPropertyAccessException.
         */
        lateinit var fileLogger: BufferedLogTree
    }

    override fun onCreate() {
        super.onCreate()
        val l = Timber.Forest
        l.plant(Timber.DebugTree())
        fileLogger = BufferedLogTree()
        l.plant(fileLogger)
        Thread.setDefaultUncaughtExceptionHandler(CrashLogHandler())
    }
}
