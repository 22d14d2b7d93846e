/*
 * Implements VidDao on Room's SQLite statement API. Each write runs through performSuspending,
 * prepares one statement, binds arguments by 1-based position, steps once and closes the statement
 * in a finally block. History is read through a Flow from createFlow tied to the video_history
 * table, so writes to that table cause the query to run again. Booleans travel as 0/1 integers in
 * both directions, and every column is read as non-null, matching the NOT NULL schema.
 */
package com.example.vidplaypro.data.database

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST")
public class VidDao_Impl(
  __db: RoomDatabase,
) : VidDao {
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by every insertVideo call.
   */
  private val __insertAdapterOfVideoHistoryEntity: EntityInsertAdapter<VideoHistoryEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfVideoHistoryEntity = object : EntityInsertAdapter<VideoHistoryEntity>() {
      // The column order here fixes the bind positions 1 to 8 below; changing one without the
      // other would store values in the wrong columns.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `video_history` (`id`,`name`,`uriString`,`size`,`duration`,`progress`,`isFavorite`,`timestamp`) VALUES (?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: VideoHistoryEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.name)
        statement.bindText(3, entity.uriString)
        statement.bindLong(4, entity.size)
        statement.bindLong(5, entity.duration)
        statement.bindLong(6, entity.progress)
        // SQLite has no boolean type, so true is stored as 1 and false as 0.
        val _tmp: Int = if (entity.isFavorite) 1 else 0
        statement.bindLong(7, _tmp.toLong())
        statement.bindLong(8, entity.timestamp)
      }
    }
  }

  /**
   * The flags ask for a writable connection with the insert run inside a transaction.
   */
  public override suspend fun insertVideo(video: VideoHistoryEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfVideoHistoryEntity.insert(_connection, video)
  }

  public override fun getHistory(): Flow<List<VideoHistoryEntity>> {
    val _sql: String = "SELECT * FROM video_history ORDER BY timestamp DESC"
    // The query runs again whenever the invalidation tracker reports a change to video_history;
    // the table name here is what ties the flow to those changes.
    return createFlow(__db, false, arrayOf("video_history")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Looks columns up by name, so the column order of SELECT * does not matter; a missing
        // column throws instead of reading the wrong field.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfUriString: Int = getColumnIndexOrThrow(_stmt,
            "uriString")
        val _columnIndexOfSize: Int = getColumnIndexOrThrow(_stmt, "size")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt,
            "duration")
        val _columnIndexOfProgress: Int = getColumnIndexOrThrow(_stmt,
            "progress")
        val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt,
            "isFavorite")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt,
            "timestamp")
        val _result: MutableList<VideoHistoryEntity> = mutableListOf()
        // step() is false once the rows run out; an empty table yields an empty list, not null.
        while (_stmt.step()) {
          val _item: VideoHistoryEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpUriString: String
          _tmpUriString = _stmt.getText(_columnIndexOfUriString)
          val _tmpSize: Long
          _tmpSize = _stmt.getLong(_columnIndexOfSize)
          val _tmpDuration: Long
          _tmpDuration = _stmt.getLong(_columnIndexOfDuration)
          val _tmpProgress: Long
          _tmpProgress = _stmt.getLong(_columnIndexOfProgress)
          val _tmpIsFavorite: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
          // Any non-zero value reads as true, so a stored 2 would still count as a favourite.
          _tmpIsFavorite = _tmp != 0
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          _item =
              VideoHistoryEntity(_tmpId,_tmpName,_tmpUriString,_tmpSize,_tmpDuration,_tmpProgress,_tmpIsFavorite,_tmpTimestamp)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deleting an id that is not present removes nothing and raises nothing.
   */
  public override suspend fun deleteVideo(id: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM video_history WHERE id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, id)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun updateProgress(id: String, progress: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE video_history SET progress = ? WHERE id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // Positions follow the SQL text: progress binds to ?1 and id to ?2, the reverse of the
      // parameter order.
      _stmt.bindLong(_argIndex, progress)
      _argIndex = 2
      _stmt.bindText(_argIndex, id)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun updateFavorite(
    id: String,
    fav: Boolean,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE video_history SET isFavorite = ? WHERE id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // Uses the same 1/0 encoding as the insert adapter, so rows written either way read back the
      // same.
      val _tmp: Int = if (fav) 1 else 0
      _stmt.bindLong(_argIndex, _tmp.toLong())
      _argIndex = 2
      _stmt.bindText(_argIndex, id)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Empty because every entity field is a String, Long or Boolean, which need no type
     * converters.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
