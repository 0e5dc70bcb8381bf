/*
 * Robolectric test that the app starts on the editor showing 'A', and that each bottom-navigation
 * item brings up its screen's fragment.
 */
package com.ralravex.fontforge

import android.widget.TextView
import com.ralravex.fontforge.ui.charmap.CharMapFragment
import com.ralravex.fontforge.ui.editor.EditorFragment
import com.ralravex.fontforge.ui.preview.PreviewFragment
import com.ralravex.fontforge.ui.store.StoreFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun startsOnTheEditorAndTheBottomNavigationSwitchesScreens() {
        val activity = launchApp()
        assertTrue(shownScreen(activity) is EditorFragment)
        assertEquals("A", activity.findViewById<TextView>(R.id.tvCurrentChar).text)

        // The editor comes last, so the loop also checks a return to the starting tab after the
        // other three have been visited.
        for ((item, screen) in listOf(R.id.nav_charmap to CharMapFragment::class.java,
                R.id.nav_preview to PreviewFragment::class.java, R.id.nav_store to StoreFragment::class.java,
                R.id.nav_editor to EditorFragment::class.java)) {
            activity.openTab(item)
            // shownScreen reads the nav host's primary navigation fragment. openTab idles the main
            // looper first, so navigation has settled by then.
            assertEquals(screen, shownScreen(activity)?.javaClass)
        }
    }
}
