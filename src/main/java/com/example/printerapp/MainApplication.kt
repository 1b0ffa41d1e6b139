/*
 * Application class whose onCreate only runs HiltApplicationBase's setup and adds nothing.
 */
package com.example.printerapp

import di.HiltApplicationBase

class MainApplication : HiltApplicationBase() {
    override fun onCreate() {
        super.onCreate()

    }
}
