/*
 * Gives Room the upsert statement for StickerDbEntity and binds each field to its placeholder.
 * INSERT OR REPLACE overwrites any existing row whose key conflicts. Bind indices are 1-based and
 * must follow the column order in createQuery.
 */
package com.garlero.staticsticker.data.db

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.garlero.staticsticker.data.db.model.sticker.StickerDbEntity

@Suppress("UNCHECKED_CAST", "DEPRECATION")
internal class StickerDao_Impl1 : EntityInsertAdapter<StickerDbEntity>() {
  protected override fun createQuery(): String = "INSERT OR REPLACE INTO `StickerDbEntity` (`id`,`categoryId`,`imageUrl`,`thumbnailImageUrl`,`updatedAt`,`position`) VALUES (?,?,?,?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: StickerDbEntity) {
    // Int fields are widened to Long because SQLite binds integers as 64-bit values.
    statement.bindLong(1, entity.id.toLong())
    statement.bindLong(2, entity.categoryId.toLong())
    statement.bindText(3, entity.imageUrl)
    statement.bindText(4, entity.thumbnailImageUrl)
    statement.bindLong(5, entity.updatedAt)
    statement.bindLong(6, entity.position.toLong())
  }
}
