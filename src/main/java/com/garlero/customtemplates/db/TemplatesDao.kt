/*
 * Declares the queries over the template tables. Suspend calls write or delete rows, while Flow
 * calls expose reads that emit again when their tables change. Inserts use REPLACE, so a row whose
 * primary key already exists is overwritten instead of failing. The two replace methods pair a
 * delete with an insert inside one transaction, so the delete runs first and readers never see the
 * table between the two steps.
 */
package com.garlero.customtemplates.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.garlero.customtemplates.db.entity.CustomTemplateCategoryDbEntity
import com.garlero.customtemplates.db.entity.CustomTemplateDbEntity
import com.garlero.customtemplates.db.entity.CustomTemplateDetailsDbEntity
import com.garlero.customtemplates.db.entity.PopularTemplateMetaDataDbEntity
import com.garlero.customtemplates.db.entity.TemplateToCategoryDbEntity
import com.garlero.customtemplates.db.junction.CategoryWithTemplatesJunction
import com.garlero.customtemplates.db.junction.PopularTemplateWithMetaDataJunction
import kotlinx.coroutines.flow.Flow

@Dao
interface TemplatesDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(item: CustomTemplateDetailsDbEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(list: List<CustomTemplateDbEntity>)

    /**
     * With the default count of 12, at most the 12 rows with the largest createdAt come back,
     * newest first, and the Flow emits the list again after writes to the table.
     */
    @Transaction
    @Query("SELECT * FROM CustomTemplateDbEntity ORDER BY createdAt DESC LIMIT :count")
    fun getNewestTemplates(count: Int = 12): Flow<List<CustomTemplateDbEntity>>


    /**
     * Emits null while no details row has this id, and emits a new value after the row is inserted
     * or replaced.
     */
    @Query("SELECT * FROM CustomTemplateDetailsDbEntity WHERE id=:id")
    fun getCustomTemplateDetails(id: String): Flow<CustomTemplateDetailsDbEntity?>

    /**
     * Only details rows are removed; links in TemplateToCategoryDbEntity for the same ids stay
     * until deleteCategoryToTemplateLinksForTemplateIds runs.
     */
    @Query("DELETE FROM CustomTemplateDetailsDbEntity WHERE id IN (:ids)")
    suspend fun removeDetailsForIds(ids: List<String>)

    /**
     * Returns null when the table is empty. When several rows share the highest updatedAt, which
     * one comes back is not fixed.
     */
    @Query("SELECT * FROM CustomTemplateDbEntity ORDER BY updatedAt DESC limit 1")
    suspend fun getTemplateWithMaxDate(): CustomTemplateDbEntity?

    @Query("SELECT * FROM CustomTemplateDbEntity")
    fun getAllTemplates(): Flow<List<CustomTemplateDbEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCategories(list: List<CustomTemplateCategoryDbEntity>)

    /**
     * Categories come back in ascending position, and ties have no fixed order.
     */
    @Transaction
    @Query("SELECT * FROM CustomTemplateCategoryDbEntity ORDER BY position ")
    fun getAllCategoriesWithTemplates(): Flow<List<CategoryWithTemplatesJunction>>

    /**
     * Because id is the primary key, this yields at most one category, or null when none matches,
     * and the ORDER BY cannot change the result.
     */
    @Transaction
    @Query("SELECT * FROM CustomTemplateCategoryDbEntity WHERE id = :categoryId ORDER BY position ")
    fun getCategoryWithTemplates(categoryId: String): Flow<CategoryWithTemplatesJunction?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCategoryToTemplate(list: List<TemplateToCategoryDbEntity>)

    @Query("DELETE FROM TemplateToCategoryDbEntity WHERE templateId IN (:ids)")
    suspend fun deleteCategoryToTemplateLinksForTemplateIds(ids: List<String>)

    // Drops all existing links of the affected templates before inserting the new ones
    @Transaction
    suspend fun replaceTemplateToCategoryLinks(list: List<TemplateToCategoryDbEntity>) {
        // Templates absent from the list keep their old links, and a duplicate templateId only
        // repeats a value in the IN list.
        deleteCategoryToTemplateLinksForTemplateIds(list.map { it.templateId })
        insertCategoryToTemplate(list)
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPopular(list: List<PopularTemplateMetaDataDbEntity>)

    @Query("DELETE FROM PopularTemplateMetaDataDbEntity")
    suspend fun removeAllPopularTemplates()

    @Transaction
    suspend fun replacePopularTemplates(list: List<PopularTemplateMetaDataDbEntity>) {
        // An empty list leaves the popular table empty after this call.
        removeAllPopularTemplates()
        insertPopular(list)
    }

    /**
     * Descending reversedOrder, so the row with the largest value comes first.
     */
    @Transaction
    @Query("SELECT * FROM PopularTemplateMetaDataDbEntity ORDER BY reversedOrder desc")
    fun getPopularTemplates(): Flow<List<PopularTemplateWithMetaDataJunction>>

}
