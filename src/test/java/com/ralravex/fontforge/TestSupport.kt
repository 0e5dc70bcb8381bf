package com.ralravex.fontforge

import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ralravex.fontforge.model.Glyph
import com.ralravex.fontforge.ui.editor.GlyphCanvasView
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [get] gives a value: LiveData fed from other threads lands there. */
fun <T> await(get: () -> T?): T {
    // Gives up after ten seconds; check then throws IllegalStateException.
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        // Idles before each read so values posted to the main thread arrive. A null result means
        // "not yet".
        idle()
        get()?.let { return it }
        check(System.currentTimeMillis() < end) { "no value within 10 s" }
        Thread.sleep(10)
    }
}

/** A glyph with the given cells set to [color]. */
fun glyph(c: Char, size: Int, color: Int, vararg cells: Pair<Int, Int>) =
    Glyph(c, size).apply { cells.forEach { (x, y) -> setPixel(x, y, color) } }

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Drags a finger through the centres of the given cells of a [grid]-cell canvas, then lifts it. */
fun GlyphCanvasView.stroke(vararg cells: Pair<Int, Int>, grid: Int = 16) {
    // This assumes a square grid centred in the view. Example: a 400×300 view with grid 16 gives a
    // cell of 18.75, an x offset of 50, and a centre of (78.125, 28.125) for cell (1, 1).
    val cell = minOf(width, height).toFloat() / grid
    val points = cells.map { (x, y) ->
        (width - cell * grid) / 2 + (x + 0.5f) * cell to (height - cell * grid) / 2 + (y + 0.5f) * cell
    }
    points.forEachIndexed { i, (x, y) ->
        val action = if (i == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE
        dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
    }
    // With no cells given, last() throws NoSuchElementException.
    dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, points.last().first, points.last().second, 0))
    // Lets work the gesture posted to the main thread run.
    idle()
}

/** The dialog on screen, its button [which] clicked when given. */
fun dialog(which: Int? = null): AlertDialog {
    // Throws when no dialog has been shown.
    val dialog = ShadowDialog.getLatestDialog() as AlertDialog
    // Idles so work posted by the button's click runs before the return.
    which?.let { dialog.getButton(it).performClick(); idle() }
    return dialog
}

/**
 * Depth first in child order, checking the view itself before its children; the first match wins.
 */
fun <T : View> View.find(type: Class<T>): T? = when {
    type.isInstance(this) -> type.cast(this)
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(type) }
    else -> null
}

/** The cells of [glyph] that hold a colour. */
fun painted(glyph: Glyph) = (0 until glyph.gridSize * glyph.gridSize)
    .filter { glyph.pixels[it] != 0 }.map { it % glyph.gridSize to it / glyph.gridSize }.toSet()

/** Starts the manifest's launcher activity, as the device's launcher does. */
fun launchApp(): MainActivity {
    // The library keeps its first factory, with the first test's Application, in a static field;
    // each Robolectric test has an Application of its own, a device only ever one.
    ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
        .apply { isAccessible = true }.set(null, null)
    val context = RuntimeEnvironment.getApplication()
    // The !! fails when the manifest declares no launcher activity.
    val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
    @Suppress("UNCHECKED_CAST")
    val launcher = Class.forName(intent.component!!.className) as Class<MainActivity>
    // setup() drives the activity through create, start, resume and visible.
    return Robolectric.buildActivity(launcher, intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).setup().get()
}

/** Chooses [item] in the bottom navigation, as a user's tap does. */
fun MainActivity.openTab(item: Int) {
    // Setting selectedItemId calls the item-selected listener just as a tap would. idle then runs
    // the navigation.
    findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = item
    idle()
}

/**
 * Null until the nav host has shown a destination.
 */
fun shownScreen(activity: MainActivity) =
    activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.primaryNavigationFragment
