/*
 * Supplies the pager's pages: position 0 gets an ImagesFragment and every other position a
 * VideosFragment. The page count comes from the tab total passed in, so a third tab would show
 * another videos page.
 */
package com.nortano.statussaver.video.downloader.adapters

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.nortano.statussaver.video.downloader.fragments.ImagesFragment
import com.nortano.statussaver.video.downloader.fragments.VideosFragment

class ViewPagerAdapter(fm: FragmentManager, var context: Context, private var totalTabs: Int) :
    FragmentPagerAdapter(fm) {
    override fun getItem(position: Int): Fragment {
        return if (position == 0) {
            ImagesFragment()
        } else VideosFragment()
    }


    override fun getCount(): Int {
        return totalTabs
    }


}
