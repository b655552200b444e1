/*
 * Reads a JSON array of DataModel from the intent's "bundle" extra and shows one ImageView per
 * element in a ViewPager. The pager opens on the index stored under "pos", and each Download tap
 * hands the element under the current page to Utility.saveFile. The pager adapter builds and drops
 * page views on demand, and Glide fills each view from its element's path. The same array backs
 * paging and saving, so a page index is always an array index.
 */
package com.nortano.statussaver.video.downloader

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.nortano.statussaver.video.downloader.databinding.ActivityImageDetailsBinding
import com.nortano.statussaver.video.downloader.model.DataModel
import com.nortano.statussaver.video.downloader.utils.Utility

/** Pages through the images that ImagesAdapter hands over, from the tapped one; saves the one shown. */
class ImageDetailsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val detailsBinding = ActivityImageDetailsBinding.inflate(layoutInflater)
        setContentView(detailsBinding.root)

        // Throws a NullPointerException if the caller sent no "bundle" extra.
        val extras = intent.getBundleExtra("bundle")!!
        val imagesList = Gson().fromJson(extras.getString("imagesList"), Array<DataModel>::class.java)
        detailsBinding.viewPager.adapter = object : PagerAdapter() {
            override fun getCount() = imagesList.size

            override fun isViewFromObject(view: View, obj: Any) = view === obj

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val image = ImageView(container.context)
                // Glide is tied to this activity's lifecycle, so pending loads stop when the
                // activity is destroyed.
                Glide.with(this@ImageDetailsActivity).load(imagesList[position].path).into(image)
                container.addView(image)
                return image
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }
        }
        // This is set after the adapter, because ViewPager ignores a current item while it has no
        // pages; with three images and pos 1, the second image shows first.
        detailsBinding.viewPager.currentItem = extras.getInt("pos")
        detailsBinding.downloadBtn.setOnClickListener {
            // currentItem is read at tap time, so after a swipe to page 2 the tap saves
            // imagesList[2].
            Utility().saveFile(this, imagesList[detailsBinding.viewPager.currentItem])
        }
    }
}
