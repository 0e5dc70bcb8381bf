/*
 * Room database holding the fonts table, built once and reused while callers pass the same
 * application context.
 */
package com.ralravex.fontforge.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.ralravex.fontforge.model.Font

@Database(entities = [Font::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {

    abstract fun fontDao(): FontDao

    companion object {
        private var instance: AppDatabase? = null
        private var owner: Context? = null

        /** One database per application. */
        @Synchronized
        fun getInstance(context: Context): AppDatabase {
            val app = context.applicationContext
            // The cached instance is reused only for the same application context. A different
            // application context builds and caches a new database instead.
            instance?.let { if (owner === app) return it }
            // The file name is fontforge.db, at version 1.
            return Room.databaseBuilder(app, AppDatabase::class.java, "fontforge.db").build()
                .also { instance = it; owner = app }
        }
    }
}
