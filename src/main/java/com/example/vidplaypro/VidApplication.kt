package com.example.vidplaypro

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class VidApplication : Application()
