package com.example.vidplaypro

import android.app.Application
import com.example.vidplaypro.data.repository.VidRepositoryImpl
import com.example.vidplaypro.di.AppModule
import com.example.vidplaypro.domain.repository.VidRepository
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class VidApplication : Application() {
    /**
     * The app-wide graph that Hilt's generated component would hold, joined from AppModule once on
     * first use, so every screen shares one database and one repository.
     */
    val repository: VidRepository by lazy {
        AppModule.provideRepository(VidRepositoryImpl(AppModule.provideDao(AppModule.provideDatabase(this))))
    }
}
