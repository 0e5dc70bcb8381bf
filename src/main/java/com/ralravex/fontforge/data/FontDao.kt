/*
 * Room data access for the fonts table: a live, newest-first list for observers, plus blocking
 * lookup, upsert, delete and count. Room refuses those blocking calls on the main thread.
 */
package com.ralravex.fontforge.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.ralravex.fontforge.model.Font

@Dao
interface FontDao {

    /** Most recently changed first. */
    @Query("SELECT * FROM fonts ORDER BY updatedAt DESC")
    fun getAllFonts(): LiveData<List<Font>>

    /**
     * Null when no row has this id.
     */
    @Query("SELECT * FROM fonts WHERE id = :id")
    fun getFontById(id: Long): Font?

    /** A font whose id is already stored replaces that row. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFont(font: Font): Long

    /**
     * Room matches the row to delete by the font's primary key.
     */
    @Delete
    fun deleteFont(font: Font)

    @Query("SELECT COUNT(*) FROM fonts")
    fun getFontCount(): Int
}
