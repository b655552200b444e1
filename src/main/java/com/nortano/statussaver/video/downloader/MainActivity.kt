/*
 * Sets up a two-tab screen whose tab bar and swipeable pager stay in step. The tabs are added
 * first, and their count sizes the pager adapter. Two listeners then mirror page swipes onto the
 * tabs and tab taps onto the pager.
 */
package com.nortano.statussaver.video.downloader

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.tabs.TabLayout
import com.nortano.statussaver.video.downloader.adapters.ViewPagerAdapter
import com.nortano.statussaver.video.downloader.databinding.ActivityMainBinding

/**
 * This is a public top-level property, so it is reachable package-wide. Reading it before onCreate
 * assigns it throws UninitializedPropertyAccessException.
 */
lateinit var binding: ActivityMainBinding

class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val tabLayout = binding.tabLayout
        tabLayout.addTab(tabLayout.newTab().setText("Images"))
        tabLayout.addTab(tabLayout.newTab().setText("Videos"))
        // tabCount is read here, so both addTab calls must come first; with two tabs the pager
        // gets two pages.
        binding.viewPager.adapter = ViewPagerAdapter(supportFragmentManager, this, tabLayout.tabCount)
        binding.viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
        tabLayout.addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(binding.viewPager))
    }
}
