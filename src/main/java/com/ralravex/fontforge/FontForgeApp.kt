package com.ralravex.fontforge

import android.app.Application
import com.ralravex.fontforge.data.FontRepository

/**
 * The application; its one repository is shared by the ViewModels of every screen.
 */
class FontForgeApp : Application() {

    /**
     * Created on first access and kept for the life of the process, so every screen gets the same
     * repository.
     */
    val repository: FontRepository by lazy { FontRepository(this) }
}
