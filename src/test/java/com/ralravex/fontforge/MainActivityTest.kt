package com.ralravex.fontforge

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ralravex.fontforge.ui.charmap.CharMapFragment
import com.ralravex.fontforge.ui.editor.EditorFragment
import com.ralravex.fontforge.ui.preview.PreviewFragment
import com.ralravex.fontforge.ui.store.StoreFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun startsOnTheEditorAndTheBottomNavigationSwitchesScreens() {
        val activity = launchApp()
        assertTrue(shownScreen(activity) is EditorFragment)
        assertEquals("A", activity.findViewById<TextView>(R.id.tvCurrentChar).text)

        val nav = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        for ((item, screen) in listOf(R.id.nav_charmap to CharMapFragment::class.java,
                R.id.nav_preview to PreviewFragment::class.java, R.id.nav_store to StoreFragment::class.java,
                R.id.nav_editor to EditorFragment::class.java)) {
            nav.selectedItemId = item
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(screen, shownScreen(activity)?.javaClass)
        }
    }
}

/** Starts the manifest's launcher activity, as the device's launcher does. */
fun launchApp(): MainActivity {
    // The library keeps its first factory, with the first test's Application, in a static field;
    // each Robolectric test has an Application of its own, a device only ever one.
    ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
        .apply { isAccessible = true }.set(null, null)
    val context = RuntimeEnvironment.getApplication()
    val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
    @Suppress("UNCHECKED_CAST")
    val launcher = Class.forName(intent.component!!.className) as Class<MainActivity>
    return Robolectric.buildActivity(launcher, intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).setup().get()
}

fun shownScreen(activity: MainActivity) =
    activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.primaryNavigationFragment
