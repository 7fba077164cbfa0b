/*
 * Gives Room the upsert statement for StickerCategoryDbEntity, binding its ten fields to the
 * placeholders in column order. INSERT OR REPLACE replaces a conflicting row rather than failing.
 * Changing the column list in createQuery requires shifting every bind index to match.
 */
package com.garlero.staticsticker.data.db

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.garlero.staticsticker.data.db.model.sticker.StickerCategoryDbEntity

@Suppress("UNCHECKED_CAST", "DEPRECATION")
internal class StickerDao_Impl2 : EntityInsertAdapter<StickerCategoryDbEntity>() {
  protected override fun createQuery(): String = "INSERT OR REPLACE INTO `StickerCategoryDbEntity` (`id`,`title`,`imageUrl`,`thumbnailImageUrl`,`paid`,`position`,`previewUrl`,`backgroundUrl`,`updatedAt`,`createdAt`) VALUES (?,?,?,?,?,?,?,?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: StickerCategoryDbEntity) {
    statement.bindLong(1, entity.id.toLong())
    statement.bindText(2, entity.title)
    statement.bindText(3, entity.imageUrl)
    statement.bindText(4, entity.thumbnailImageUrl)
    // SQLite has no boolean type, so paid is stored as 1 for true and 0 for false, and reads must
    // map it back the same way.
    val _tmp: Int = if (entity.paid) 1 else 0
    statement.bindLong(5, _tmp.toLong())
    statement.bindLong(6, entity.position.toLong())
    statement.bindText(7, entity.previewUrl)
    statement.bindText(8, entity.backgroundUrl)
    // Timestamps are already Long and are bound without conversion.
    statement.bindLong(9, entity.updatedAt)
    statement.bindLong(10, entity.createdAt)
  }
}
