/*
 * Robolectric tests of the images page that run the real MainActivity over files written into
 * emulated external storage, using the helpers from MainActivityTest.kt. The first test covers
 * which files become grid items and how refresh and the empty state follow the folder. The second
 * covers the storage permission request and the toast for each answer. The third follows a tapped
 * item through ImageDetailsActivity to the saved copies.
 */
package com.nortano.statussaver.video.downloader

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.nortano.statussaver.video.downloader.fragments.ImagesFragment
import com.nortano.statussaver.video.downloader.model.DataModel
import com.nortano.statussaver.video.downloader.utils.Utility
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ImagesFragmentTest {
    @Test
    fun showsOnlyTheImagesTintedAndRefreshesTheGrid() {
        // Two of the four names are images, so two items are expected; the .mp4 and .txt must be
        // skipped.
        val dir = statusesDir("a.png", "b.jpg", "c.mp4", "d.txt")
        val page = startMain().page<ImagesFragment>()
        val grid = page.view<RecyclerView>(R.id.imagesRv)

        // childCount counts laid-out rows, so it equals the item count only while every row fits
        // on screen.
        assertEquals(2, grid.childCount)
        assertNotNull(grid.getChildAt(1).backgroundTintList)

        File(dir, "e.png").writeText("new")
        pullToRefresh(page)
        assertEquals(3, grid.childCount)

        // Emptying the folder must empty the grid and show noData.
        dir.listFiles()!!.forEach { it.delete() }
        pullToRefresh(page)
        assertEquals(0, grid.childCount)
        assertEquals(View.VISIBLE, page.view<View>(R.id.noData).visibility)
    }

    @Test
    fun asksForStoragePermissionAndToastsEitherAnswer() {
        for ((answer, toast) in mapOf(PackageManager.PERMISSION_GRANTED to "Permission Granted", PackageManager.PERMISSION_DENIED to "Permission Required")) {
            // A fresh activity is started for each answer, without the permission, so it asks.
            val activity = startMain(granted = false)
            val request = shadowOf(activity).lastRequestedPermission
            assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), request.requestedPermissions.toList())

            // Hands back the request's own code and permissions, as the system would, with the
            // answer under test.
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(answer))
            assertEquals(toast, ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun tapOpensDetailsOnThatImageWhichPagesAndSavesTheOneShown() {
        statusesDir("a.png", "b.png", "c.jpg")
        val main = startMain()
        // Taps the second of three items; the started intent is captured and inspected rather than
        // launched.
        main.page<ImagesFragment>().view<RecyclerView>(R.id.imagesRv).getChildAt(1).performClick()
        val intent = shadowOf(main).nextStartedActivity
        val images = Gson().fromJson(intent.getBundleExtra("bundle")!!.getString("imagesList"), Array<DataModel>::class.java)

        // The details activity is built from the captured intent, so it gets the list and position
        // the tap packed.
        val details = Robolectric.buildActivity(ImageDetailsActivity::class.java, intent).setup().get()
        val pager = details.findViewById<ViewPager>(R.id.viewPager)!!
        val download = details.findViewById<View>(R.id.downloadBtn)!!
        assertEquals(1, pager.currentItem)
        pager.currentItem = 2
        download.performClick()
        // After paging to index 2, the copy in rootDir keeps that image's file name and bytes, not
        // those of the tapped one.
        assertEquals(File(images[2].path).readText(), File(Utility().rootDir, images[2].fileName).readText())

        pager.currentItem = 0
        download.performClick()
        // rootDir then holds exactly the two saved names.
        assertEquals(setOf(images[0].fileName, images[2].fileName), Utility().rootDir.list()!!.toSet())
    }
}
