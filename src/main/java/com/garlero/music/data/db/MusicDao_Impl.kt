/*
 * Implements MusicDao on top of a RoomDatabase. Writes go through four insert adapters built once
 * in init, each running INSERT OR REPLACE so a row that conflicts with an existing one replaces
 * it. Reads map each result row to a model by looking up columns by name. getSongs returns
 * LiveData and the other reads return Flows that re-run their query when a listed table changes,
 * while getOneGenre reads once. getSongsAndFiles and getSong pair each Song with the CachedSong
 * that has the same id: a first pass collects ids, the private relationship helper fills in
 * matches, and the rewound statement is read a second time.
 */
package com.garlero.music.data.db

import androidx.collection.ArrayMap
import androidx.lifecycle.LiveData
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.garlero.music.data.db.model.CachedSong
import com.garlero.music.data.db.model.CustomSong
import com.garlero.music.data.db.model.Song
import com.garlero.music.data.db.model.SongGenre
import com.garlero.music.data.db.model.SongWithFile
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
class MusicDao_Impl(
  __db: RoomDatabase,
) : MusicDao {
  /**
   * Shared database handle that every method uses to open connections, run transactions and
   * register change tracking.
   */
  private val __db: RoomDatabase

  /**
   * Writes a single Song or a list of them; it is used by insertSong and insertAllSongs.
   */
  private val __insertAdapterOfSong: EntityInsertAdapter<Song>

  /**
   * Writes CustomSong rows; it is used only by insertCustomSong.
   */
  private val __insertAdapterOfCustomSong: EntityInsertAdapter<CustomSong>

  /**
   * Writes CachedSong rows that hold only an id; getSongsAndFiles and getSong later match these
   * ids against Song.id.
   */
  private val __insertAdapterOfCachedSong: EntityInsertAdapter<CachedSong>

  /**
   * Writes rows into the lowercase songgenre table; it is used by insertGenre and insertAllGenres.
   */
  private val __insertAdapterOfSongGenre: EntityInsertAdapter<SongGenre>
  /**
   * Builds the adapters once, so each insert call reuses the same SQL text and binding code
   * instead of assembling it per call.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfSong = object : EntityInsertAdapter<Song>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `Song` (`id`,`artist`,`fragmentUrl`,`url`,`urlM4A`,`length`,`title`,`genreId`) VALUES (?,?,?,?,?,?,?,?)"

      // Binding positions 1 to 8 must follow the column order in the INSERT text above; adding or
      // reordering a column means changing both the query and these indexes together.
      protected override fun bind(statement: SQLiteStatement, entity: Song) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.artist)
        statement.bindText(3, entity.fragmentUrl)
        statement.bindText(4, entity.url)
        statement.bindText(5, entity.urlM4A)
        // length is stored as a REAL, and the readers get it back with getDouble.
        statement.bindDouble(6, entity.length)
        statement.bindText(7, entity.title)
        statement.bindText(8, entity.genreId)
      }
    }
    this.__insertAdapterOfCustomSong = object : EntityInsertAdapter<CustomSong>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `CustomSong` (`id`,`artist`,`urlM4A`,`length`,`title`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CustomSong) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.artist)
        statement.bindText(3, entity.urlM4A)
        statement.bindDouble(4, entity.length)
        statement.bindText(5, entity.title)
      }
    }
    this.__insertAdapterOfCachedSong = object : EntityInsertAdapter<CachedSong>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `CachedSong` (`id`) VALUES (?)"

      protected override fun bind(statement: SQLiteStatement, entity: CachedSong) {
        statement.bindText(1, entity.id)
      }
    }
    this.__insertAdapterOfSongGenre = object : EntityInsertAdapter<SongGenre>() {
      // The column written here is named titile, and it receives entity.title; every reader in
      // this class reads titile back into the title slot, so renaming either side requires
      // changing the SQL strings and the column lookups together.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `songgenre` (`id`,`iconUrl`,`photoOriginalUrl`,`photoThumbUrl`,`position`,`titile`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: SongGenre) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.iconUrl)
        statement.bindText(3, entity.photoOriginalUrl)
        statement.bindText(4, entity.photoThumbUrl)
        // position is widened from Int to Long for binding; the readers narrow it again with
        // toInt.
        statement.bindLong(5, entity.position.toLong())
        statement.bindText(6, entity.title)
      }
    }
  }

  /**
   * The flags mean not read-only and inside a transaction, so the suspend call finishes only after
   * the write has run in its own transaction.
   */
  public override suspend fun insertSong(song: Song): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSong.insert(_connection, song)
  }

  public override suspend fun insertCustomSong(song: CustomSong): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCustomSong.insert(_connection, song)
  }

  public override suspend fun insertCachedSong(cachedSong: CachedSong): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCachedSong.insert(_connection, cachedSong)
  }

  /**
   * Every element of the list is written inside one transaction. If an element throws, the
   * exception leaves the block and the batch does not commit. An empty list performs no row
   * writes.
   */
  public override suspend fun insertAllSongs(songs: List<Song>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSong.insert(_connection, songs)
  }

  public override suspend fun insertGenre(song: SongGenre): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSongGenre.insert(_connection, song)
  }

  /**
   * This is the batch form of insertGenre; it also runs in a single transaction.
   */
  public override suspend fun insertAllGenres(songs: List<SongGenre>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSongGenre.insert(_connection, songs)
  }

  /**
   * Unlike the other reads, this one returns LiveData. The query runs again whenever the
   * invalidation tracker reports a change to the song table, and the new list is then posted to
   * observers.
   */
  public override fun getSongs(genreId: String): LiveData<List<Song>> {
    val _sql: String = "SELECT * FROM song WHERE genreId=?"
    return __db.invalidationTracker.createLiveData(
      tableNames = arrayOf("song"),
      inTransaction = false,
      computeFunction = { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          // The only placeholder is the genreId filter, so binding starts and ends at index 1.
          var _argIndex: Int = 1
          _stmt.bindText(_argIndex, genreId)
          // Columns are resolved by name rather than by position, so a missing column throws here
          // before any row is read.
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfArtist: Int = getColumnIndexOrThrow(_stmt, "artist")
          val _columnIndexOfFragmentUrl: Int = getColumnIndexOrThrow(_stmt, "fragmentUrl")
          val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
          val _columnIndexOfUrlM4A: Int = getColumnIndexOrThrow(_stmt, "urlM4A")
          val _columnIndexOfLength: Int = getColumnIndexOrThrow(_stmt, "length")
          val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
          val _columnIndexOfGenreId: Int = getColumnIndexOrThrow(_stmt, "genreId")
          val _result: MutableList<Song> = mutableListOf()
          // Each step moves to the next matching row. When no song has this genreId the loop never
          // runs, and the result is an empty list rather than null.
          while (_stmt.step()) {
            val _item: Song
            val _tmpId: String
            _tmpId = _stmt.getText(_columnIndexOfId)
            val _tmpArtist: String
            _tmpArtist = _stmt.getText(_columnIndexOfArtist)
            val _tmpFragmentUrl: String
            _tmpFragmentUrl = _stmt.getText(_columnIndexOfFragmentUrl)
            val _tmpUrl: String
            _tmpUrl = _stmt.getText(_columnIndexOfUrl)
            val _tmpUrlM4A: String
            _tmpUrlM4A = _stmt.getText(_columnIndexOfUrlM4A)
            val _tmpLength: Double
            _tmpLength = _stmt.getDouble(_columnIndexOfLength)
            val _tmpTitle: String
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
            val _tmpGenreId: String
            _tmpGenreId = _stmt.getText(_columnIndexOfGenreId)
            _item = Song(_tmpId,_tmpArtist,_tmpFragmentUrl,_tmpUrl,_tmpUrlM4A,_tmpLength,_tmpTitle,_tmpGenreId)
            _result.add(_item)
          }
          _result
        } finally {
          // The finally block closes the statement even when a column lookup or a read throws.
          _stmt.close()
        }
      }
    )
  }

  /**
   * Emits every genre row and emits again after any change to songgenre. There is no ORDER BY, so
   * the order of the list is whatever SQLite returns and the position field is not applied.
   */
  public override fun getGenres(): Flow<List<SongGenre>> {
    val _sql: String = "SELECT * FROM songgenre "
    return createFlow(__db, false, arrayOf("songgenre")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfIconUrl: Int = getColumnIndexOrThrow(_stmt, "iconUrl")
        val _columnIndexOfPhotoOriginalUrl: Int = getColumnIndexOrThrow(_stmt, "photoOriginalUrl")
        val _columnIndexOfPhotoThumbUrl: Int = getColumnIndexOrThrow(_stmt, "photoThumbUrl")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _columnIndexOfTitile: Int = getColumnIndexOrThrow(_stmt, "titile")
        val _result: MutableList<SongGenre> = mutableListOf()
        while (_stmt.step()) {
          val _item: SongGenre
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpIconUrl: String
          _tmpIconUrl = _stmt.getText(_columnIndexOfIconUrl)
          val _tmpPhotoOriginalUrl: String
          _tmpPhotoOriginalUrl = _stmt.getText(_columnIndexOfPhotoOriginalUrl)
          val _tmpPhotoThumbUrl: String
          _tmpPhotoThumbUrl = _stmt.getText(_columnIndexOfPhotoThumbUrl)
          val _tmpPosition: Int
          // toInt keeps only the low 32 bits of the stored Long. A value written through the
          // adapter always came from an Int, so it fits.
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitile)
          _item = SongGenre(_tmpId,_tmpIconUrl,_tmpPhotoOriginalUrl,_tmpPhotoThumbUrl,_tmpPosition,_tmpTitle)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The Flow carries a non-null SongGenre. If it re-queries while no row has this id, the error
   * below is thrown into the collector and ends the flow.
   */
  public override fun getGenre(genreId: String): Flow<SongGenre> {
    val _sql: String = "SELECT * FROM songgenre WHERE id=?"
    return createFlow(__db, false, arrayOf("songgenre")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, genreId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfIconUrl: Int = getColumnIndexOrThrow(_stmt, "iconUrl")
        val _columnIndexOfPhotoOriginalUrl: Int = getColumnIndexOrThrow(_stmt, "photoOriginalUrl")
        val _columnIndexOfPhotoThumbUrl: Int = getColumnIndexOrThrow(_stmt, "photoThumbUrl")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _columnIndexOfTitile: Int = getColumnIndexOrThrow(_stmt, "titile")
        val _result: SongGenre
        // Only the first row is read; any further rows with the same id would be ignored.
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpIconUrl: String
          _tmpIconUrl = _stmt.getText(_columnIndexOfIconUrl)
          val _tmpPhotoOriginalUrl: String
          _tmpPhotoOriginalUrl = _stmt.getText(_columnIndexOfPhotoOriginalUrl)
          val _tmpPhotoThumbUrl: String
          _tmpPhotoThumbUrl = _stmt.getText(_columnIndexOfPhotoThumbUrl)
          val _tmpPosition: Int
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitile)
          _result = SongGenre(_tmpId,_tmpIconUrl,_tmpPhotoOriginalUrl,_tmpPhotoThumbUrl,_tmpPosition,_tmpTitle)
        } else {
          // This throws IllegalStateException. Callers that may ask for an id that is not present
          // need to catch the exception on the Flow.
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.garlero.music.`data`.db.model.SongGenre>.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The second argument runs each emission in a transaction, so both passes and the CachedSong
   * lookup see the same data. Listing CachedSong as well as Song makes the flow emit again when a
   * song becomes cached or uncached.
   */
  public override fun getSongsAndFiles(genreId: String): Flow<List<SongWithFile>> {
    val _sql: String = "SELECT * FROM Song WHERE genreId=? "
    return createFlow(__db, true, arrayOf("CachedSong", "Song")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, genreId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfArtist: Int = getColumnIndexOrThrow(_stmt, "artist")
        val _columnIndexOfFragmentUrl: Int = getColumnIndexOrThrow(_stmt, "fragmentUrl")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfUrlM4A: Int = getColumnIndexOrThrow(_stmt, "urlM4A")
        val _columnIndexOfLength: Int = getColumnIndexOrThrow(_stmt, "length")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfGenreId: Int = getColumnIndexOrThrow(_stmt, "genreId")
        // The map is keyed by song id and starts with a null placeholder for each key; the helper
        // replaces a placeholder only when a matching CachedSong row exists.
        val _collectionCachedSong: ArrayMap<String, CachedSong?> = ArrayMap<String, CachedSong?>()
        while (_stmt.step()) {
          val _key: String
          _key = _stmt.getText(_columnIndexOfId)
          // Repeated ids collapse to a single key, so the IN query binds each id only once.
          if (!_collectionCachedSong.containsKey(_key)) {
            _collectionCachedSong.put(_key, null)
          }
        }
        // reset rewinds the statement so the second loop sees the same rows. The genreId binding
        // is kept, so no rebind is needed.
        _stmt.reset()
        // This must run between the two passes: it needs every id from the first pass and must
        // finish before any SongWithFile is built.
        __fetchRelationshipCachedSongAscomGarleroMusicDataDbModelCachedSong(_connection, _collectionCachedSong)
        val _result: MutableList<SongWithFile> = mutableListOf()
        // Example: rows for songs a and b, with a CachedSong row only for b, produce
        // SongWithFile(a, null) and SongWithFile(b, CachedSong(b)).
        while (_stmt.step()) {
          val _item: SongWithFile
          val _tmpSong: Song
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpArtist: String
          _tmpArtist = _stmt.getText(_columnIndexOfArtist)
          val _tmpFragmentUrl: String
          _tmpFragmentUrl = _stmt.getText(_columnIndexOfFragmentUrl)
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpUrlM4A: String
          _tmpUrlM4A = _stmt.getText(_columnIndexOfUrlM4A)
          val _tmpLength: Double
          _tmpLength = _stmt.getDouble(_columnIndexOfLength)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpGenreId: String
          _tmpGenreId = _stmt.getText(_columnIndexOfGenreId)
          _tmpSong = Song(_tmpId,_tmpArtist,_tmpFragmentUrl,_tmpUrl,_tmpUrlM4A,_tmpLength,_tmpTitle,_tmpGenreId)
          val _tmpCachedSongRelation: CachedSong?
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfId)
          // get returns null for any song without a CachedSong row, because the helper left its
          // placeholder null.
          _tmpCachedSongRelation = _collectionCachedSong.get(_tmpKey)
          _item = SongWithFile(_tmpSong,_tmpCachedSongRelation)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * This is the same two-pass pairing as getSongsAndFiles, limited to one id. The Flow emits null
   * when no Song has that id, and it does not throw.
   */
  public override fun getSong(songId: String): Flow<SongWithFile?> {
    val _sql: String = "SELECT * FROM Song WHERE id=?"
    return createFlow(__db, true, arrayOf("CachedSong", "Song")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, songId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfArtist: Int = getColumnIndexOrThrow(_stmt, "artist")
        val _columnIndexOfFragmentUrl: Int = getColumnIndexOrThrow(_stmt, "fragmentUrl")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfUrlM4A: Int = getColumnIndexOrThrow(_stmt, "urlM4A")
        val _columnIndexOfLength: Int = getColumnIndexOrThrow(_stmt, "length")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfGenreId: Int = getColumnIndexOrThrow(_stmt, "genreId")
        val _collectionCachedSong: ArrayMap<String, CachedSong?> = ArrayMap<String, CachedSong?>()
        while (_stmt.step()) {
          val _key: String
          _key = _stmt.getText(_columnIndexOfId)
          if (!_collectionCachedSong.containsKey(_key)) {
            _collectionCachedSong.put(_key, null)
          }
        }
        _stmt.reset()
        __fetchRelationshipCachedSongAscomGarleroMusicDataDbModelCachedSong(_connection, _collectionCachedSong)
        val _result: SongWithFile?
        if (_stmt.step()) {
          val _tmpSong: Song
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpArtist: String
          _tmpArtist = _stmt.getText(_columnIndexOfArtist)
          val _tmpFragmentUrl: String
          _tmpFragmentUrl = _stmt.getText(_columnIndexOfFragmentUrl)
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpUrlM4A: String
          _tmpUrlM4A = _stmt.getText(_columnIndexOfUrlM4A)
          val _tmpLength: Double
          _tmpLength = _stmt.getDouble(_columnIndexOfLength)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpGenreId: String
          _tmpGenreId = _stmt.getText(_columnIndexOfGenreId)
          _tmpSong = Song(_tmpId,_tmpArtist,_tmpFragmentUrl,_tmpUrl,_tmpUrlM4A,_tmpLength,_tmpTitle,_tmpGenreId)
          val _tmpCachedSongRelation: CachedSong?
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfId)
          _tmpCachedSongRelation = _collectionCachedSong.get(_tmpKey)
          _result = SongWithFile(_tmpSong,_tmpCachedSongRelation)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * This is a plain single-row read with no relation. It watches only CustomSong, and the Flow
   * emits null when the id is absent.
   */
  public override fun getCustomSong(songId: String): Flow<CustomSong?> {
    val _sql: String = "SELECT * FROM CustomSong WHERE id=?"
    return createFlow(__db, false, arrayOf("CustomSong")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, songId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfArtist: Int = getColumnIndexOrThrow(_stmt, "artist")
        val _columnIndexOfUrlM4A: Int = getColumnIndexOrThrow(_stmt, "urlM4A")
        val _columnIndexOfLength: Int = getColumnIndexOrThrow(_stmt, "length")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _result: CustomSong?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpArtist: String
          _tmpArtist = _stmt.getText(_columnIndexOfArtist)
          val _tmpUrlM4A: String
          _tmpUrlM4A = _stmt.getText(_columnIndexOfUrlM4A)
          val _tmpLength: Double
          _tmpLength = _stmt.getDouble(_columnIndexOfLength)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          _result = CustomSong(_tmpId,_tmpArtist,_tmpUrlM4A,_tmpLength,_tmpTitle)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The flags mean read-only and not in a transaction, so this reads once and does not observe
   * later changes. LIMIT 1 caps the list at zero or one genre, and with no ORDER BY the chosen row
   * is not fixed.
   */
  public override suspend fun getOneGenre(): List<SongGenre> {
    val _sql: String = "SELECT * FROM songgenre limit 1 "
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfIconUrl: Int = getColumnIndexOrThrow(_stmt, "iconUrl")
        val _columnIndexOfPhotoOriginalUrl: Int = getColumnIndexOrThrow(_stmt, "photoOriginalUrl")
        val _columnIndexOfPhotoThumbUrl: Int = getColumnIndexOrThrow(_stmt, "photoThumbUrl")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _columnIndexOfTitile: Int = getColumnIndexOrThrow(_stmt, "titile")
        val _result: MutableList<SongGenre> = mutableListOf()
        // The loop runs at most once because of the LIMIT; an empty table yields an empty list.
        while (_stmt.step()) {
          val _item: SongGenre
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpIconUrl: String
          _tmpIconUrl = _stmt.getText(_columnIndexOfIconUrl)
          val _tmpPhotoOriginalUrl: String
          _tmpPhotoOriginalUrl = _stmt.getText(_columnIndexOfPhotoOriginalUrl)
          val _tmpPhotoThumbUrl: String
          _tmpPhotoThumbUrl = _stmt.getText(_columnIndexOfPhotoThumbUrl)
          val _tmpPosition: Int
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitile)
          _item = SongGenre(_tmpId,_tmpIconUrl,_tmpPhotoOriginalUrl,_tmpPhotoThumbUrl,_tmpPosition,_tmpTitle)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Fills the values of _map in place. A key whose id has a CachedSong row receives a CachedSong,
   * and every other key keeps its null value. Callers read the map after this returns.
   */
  private fun __fetchRelationshipCachedSongAscomGarleroMusicDataDbModelCachedSong(_connection: SQLiteConnection, _map: ArrayMap<String, CachedSong?>) {
    val __mapKeySet: Set<String> = _map.keys
    // With no keys there is nothing to match, so no statement is prepared; a query with an empty
    // IN list would be invalid SQL.
    if (__mapKeySet.isEmpty()) {
      return
    }
    // A map with more than 999 keys is split into smaller maps, and each part is passed back into
    // this method. Any part that is still too large splits again, so every IN query that is
    // actually run binds at most 999 ids.
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, false) { _tmpMap ->
        __fetchRelationshipCachedSongAscomGarleroMusicDataDbModelCachedSong(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // Only id is selected, because CachedSong is built from that single column.
    _stringBuilder.append("SELECT `id` FROM `CachedSong` WHERE `id` IN (")
    val _inputSize: Int = __mapKeySet.size
    // Example: for three keys this appends ?,?,?, so the finished SQL ends in IN (?,?,?).
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    // Ids are bound in key-set order starting at index 1, one placeholder per key, which matches
    // the count appended above.
    for (_item: String in __mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // getColumnIndex returns -1 instead of throwing. In that case the method returns, every
      // value stays null, and the finally block still closes the statement.
      val _itemPrimaryKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemPrimaryKeyIndex == -1) {
        return
      }
      // Index 0 is correct because the query selects only the id column.
      val _columnIndexOfId: Int = 0
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemPrimaryKeyIndex)
        // Only keys already in the map are updated, so a result row can never add a new key.
        if (_map.containsKey(_tmpKey)) {
          val _item_1: CachedSong
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          _item_1 = CachedSong(_tmpId)
          // put replaces the null placeholder for this id with the loaded CachedSong.
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * No type converters are needed, because every column maps directly to text, real or integer;
   * the list is therefore empty.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
