/*
 * Inflates the main layout and ties its bottom navigation to the nav host's controller. Choosing a
 * tab navigates to that tab's destination, and the selected tab follows the destination shown.
 */
package com.ralravex.fontforge

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.ralravex.fontforge.databinding.ActivityMainBinding

/** Hosts the four screens of the nav graph; the bottom navigation switches between them. */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The nav host fragment is created when setContentView inflates the layout, so this lookup
        // must come after it. The cast fails if that container holds anything but a
        // NavHostFragment.
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        binding.bottomNavigation.setupWithNavController(navHost.navController)
    }
}
