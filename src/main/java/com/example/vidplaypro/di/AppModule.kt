/*
 * Wires the singleton graph: one Room database, its DAO, and the VidRepository interface bound to
 * VidRepositoryImpl, whose constructor Hilt fills with that DAO.
 */
package com.example.vidplaypro.di

import android.content.Context
import androidx.room.Room
import com.example.vidplaypro.data.database.VidDao
import com.example.vidplaypro.data.database.VidDatabase
import com.example.vidplaypro.data.repository.VidRepositoryImpl
import com.example.vidplaypro.domain.repository.VidRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AppModule {
    @Provides @Singleton
    fun provideDatabase(@ApplicationContext context: Context): VidDatabase {
        // When the schema version changes and no migration exists, fallbackToDestructiveMigration
        // drops and recreates the tables, so saved history and progress are lost.
        return Room.databaseBuilder(context, VidDatabase::class.java, "vidplaypro_db")
            .fallbackToDestructiveMigration().build()
    }

    @Provides @Singleton
    fun provideDao(db: VidDatabase): VidDao = db.vidDao()

    /**
     * Returns the injected instance unchanged, so the interface and the implementation resolve to
     * the same singleton.
     */
    @Provides @Singleton
    fun provideRepository(impl: VidRepositoryImpl): VidRepository = impl
}
