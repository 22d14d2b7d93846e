/*
 * Room database at schema version 1, holding VideoHistoryEntity and exposing VidDao.
 */
package com.example.vidplaypro.data.database

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(
    entities = [VideoHistoryEntity::class],
    version = 1,
    exportSchema = false
)
abstract class VidDatabase : RoomDatabase() {
    abstract fun vidDao(): VidDao
}
