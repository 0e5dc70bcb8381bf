package com.ralravex.fontforge

import android.os.Looper
import com.ralravex.fontforge.model.Glyph
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [get] gives a value: LiveData fed from other threads lands there. */
fun <T> await(get: () -> T?): T {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        get()?.let { return it }
        check(System.currentTimeMillis() < end) { "no value within 10 s" }
        Thread.sleep(10)
    }
}

/** A glyph with the given cells set to [color]. */
fun glyph(c: Char, size: Int, color: Int, vararg cells: Pair<Int, Int>) =
    Glyph(c, size).apply { cells.forEach { (x, y) -> setPixel(x, y, color) } }
