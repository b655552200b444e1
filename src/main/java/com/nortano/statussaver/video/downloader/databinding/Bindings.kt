/*
 * Each class inflates one layout through its companion inflate and looks up that layout's child
 * views by id once, in its constructor, so callers read ready views as fields. Every lookup ends
 * in !!, so a layout missing an id fails while the binding is built rather than at first use. The
 * activity bindings inflate with no parent and leave attaching to setContentView. The fragment and
 * list-item bindings take a parent and an attach flag from the caller.
 */
package com.nortano.statussaver.video.downloader.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.nortano.statussaver.video.downloader.R

// Written by hand in place of the view-binding classes that the Android Gradle plugin generates.

class ActivityMainBinding(val root: View) {
    val tabLayout: TabLayout = root.findViewById(R.id.tabLayout)!!
    val viewPager: ViewPager = root.findViewById(R.id.viewPager)!!

    companion object {
        /**
         * With no parent, the root's layout_ attributes give it no params; setContentView then
         * sizes it to fill the window.
         */
        fun inflate(inflater: LayoutInflater) =
            ActivityMainBinding(inflater.inflate(R.layout.activity_main, null))
    }
}

class ActivityImageDetailsBinding(val root: View) {
    val viewPager: ViewPager = root.findViewById(R.id.viewPager)!!
    val downloadBtn: Button = root.findViewById(R.id.downloadBtn)!!

    companion object {
        fun inflate(inflater: LayoutInflater) =
            ActivityImageDetailsBinding(inflater.inflate(R.layout.activity_image_details, null))
    }
}

/**
 * VideosFragment also uses this binding and fills imagesRv with videos.
 */
class ImagesFragmentBinding(val root: View) {
    val swipeRefreshLayout: SwipeRefreshLayout = root.findViewById(R.id.swipeRefreshLayout)!!
    val imagesRv: RecyclerView = root.findViewById(R.id.imagesRv)!!
    val noData: TextView = root.findViewById(R.id.noData)!!

    companion object {
        /**
         * VideosFragment passes false; with true, inflate returns the parent, and the lookups
         * would search the parent instead of the new layout.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ImagesFragmentBinding(inflater.inflate(R.layout.images_fragment, parent, attachToParent))
    }
}

class ImagesItemLayoutBinding(val root: View) {
    val image: ImageView = root.findViewById(R.id.image)!!

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ImagesItemLayoutBinding(inflater.inflate(R.layout.images_item_layout, parent, attachToParent))
    }
}

class VideosItemBinding(val root: View) {
    val image: ImageView = root.findViewById(R.id.image)!!
    /**
     * This is typed TextView where ActivityImageDetailsBinding uses Button; a Button is a
     * TextView, so either widget in the layout passes the lookup.
     */
    val downloadBtn: TextView = root.findViewById(R.id.downloadBtn)!!

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            VideosItemBinding(inflater.inflate(R.layout.videos_item, parent, attachToParent))
    }
}
