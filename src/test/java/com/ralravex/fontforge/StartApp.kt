package com.ralravex.fontforge

import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app under Robolectric and writes a picture of its screen to target/screen.png:
 * mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    /**
     * NATIVE graphics gives real pixels, so draw actually paints the bitmap.
     */
    @Test
    fun start() {
        val screen = launchApp().window.decorView
        // The size comes from the layout pass in setup(). A zero width or height would make
        // createBitmap throw.
        val picture = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(picture))
        // The path is relative to the working directory. PNG is lossless, so the quality of 100 is
        // ignored.
        File("target/screen.png").outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
