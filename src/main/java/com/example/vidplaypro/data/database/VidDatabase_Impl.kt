/*
 * Supplies the concrete VidDatabase that Room opens. Its open delegate creates, drops and
 * validates the video_history table. On every open it starts the invalidation tracker that lets
 * DAO flows see writes. vidDao hands out a single VidDao_Impl built on first use. The schema it
 * describes must stay identical to VideoHistoryEntity, because onValidateSchema compares the two
 * column by column.
 */
package com.example.vidplaypro.data.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

@Suppress(names = ["CLASS_NAME_INCORRECT", "ClassName", "REDUNDANT_PROJECTION",
    "RemoveRedundantQualifierName", "UNCHECKED_CAST", "LocalVariableName"])
public class VidDatabase_Impl : VidDatabase() {
  /**
   * lazy builds the DAO on the first vidDao() call and returns that same instance afterwards; the
   * default lazy mode is synchronized, so concurrent first calls still share one instance.
   */
  private val _vidDao: Lazy<VidDao> = lazy {
    VidDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Version 1 mirrors the @Database annotation; the first hash string is the same one written
    // into room_master_table below.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1,
        "fe42141b19a44335bd16f6f5c1b6348b", "a495053385ce3f0d9da77e60e8a8e8ff") {
      public override fun createAllTables(connection: SQLiteConnection): Unit {
        // Every column is NOT NULL and id is the sole primary key, which is what lets INSERT OR
        // REPLACE overwrite a row by id.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `video_history` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `uriString` TEXT NOT NULL, `size` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `progress` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Stores the delegate's hash in the file, so later opens can check the schema on disk
        // against this code.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fe42141b19a44335bd16f6f5c1b6348b')")
      }

      public override fun dropAllTables(connection: SQLiteConnection): Unit {
        // Only video_history is dropped here; room_master_table is left in place.
        connection.execSQL("DROP TABLE IF EXISTS `video_history`")
      }

      // Empty: a new database starts with no seed rows.
      public override fun onCreate(connection: SQLiteConnection): Unit {
      }

      public override fun onOpen(connection: SQLiteConnection): Unit {
        // Runs on every open, so the invalidation tracker is ready before any history flow
        // subscribes.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection): Unit {
        // Removes FTS sync triggers before migrating; this schema declares no FTS tables.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection): Unit {
      }

      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsVideoHistory: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Arguments are name, SQL type, NOT NULL, primary-key position (1 for id, 0 for all other
        // columns) and default value (none).
        _columnsVideoHistory.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoHistory.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoHistory.put("uriString", TableInfo.Column("uriString", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoHistory.put("size", TableInfo.Column("size", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoHistory.put("duration", TableInfo.Column("duration", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoHistory.put("progress", TableInfo.Column("progress", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoHistory.put("isFavorite", TableInfo.Column("isFavorite", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVideoHistory.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysVideoHistory: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesVideoHistory: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoVideoHistory: TableInfo = TableInfo("video_history", _columnsVideoHistory,
            _foreignKeysVideoHistory, _indicesVideoHistory)
        // Reads the table's actual shape from the open database, for comparison with the expected
        // description built above.
        val _existingVideoHistory: TableInfo = read(connection, "video_history")
        // Any difference in columns, keys or indices counts as a mismatch; the result carries both
        // descriptions, expected first and found second.
        if (!_infoVideoHistory.equals(_existingVideoHistory)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |video_history(com.example.vidplaypro.data.database.VideoHistoryEntity).
              | Expected:
              |""".trimMargin() + _infoVideoHistory + """
              |
              | Found:
              |""".trimMargin() + _existingVideoHistory)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, MutableSet<String>> = mutableMapOf()
    // Only video_history is observed; there are no shadow tables or views to map.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "video_history")
  }

  public override fun clearAllTables() {
    // false states that the schema has no foreign keys; only video_history is cleared.
    super.performClear(false, "video_history")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // Pairs VidDao with its empty converter list.
    _typeConvertersMap.put(VidDao::class, VidDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * No auto-migration specs or migrations are declared for this schema.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Every call returns the one lazily built VidDao_Impl.
   */
  public override fun vidDao(): VidDao = _vidDao.value
}
