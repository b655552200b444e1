/*
 * Robolectric tests of the videos page. JUnit makes a new instance per test, so the fields are set
 * up again each time, in declaration order. The folder is written before MainActivity starts so
 * the first scan sees it, and videos is the adapter's own list, so its indices match the rows. One
 * test saves through a row's Download and checks the empty state; the other checks that tapping a
 * row opens an external viewer.
 */
package com.nortano.statussaver.video.downloader

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.nortano.statussaver.video.downloader.adapters.VideosAdapter
import com.nortano.statussaver.video.downloader.fragments.VideosFragment
import com.nortano.statussaver.video.downloader.utils.Utility
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class VideosFragmentTest {
    /**
     * Two of the four files are .mp4, so two rows are expected.
     */
    private val dir = statusesDir("one.mp4", "two.mp4", "p.jpg", "voice.opus")
    private val main = startMain()
    private val page = main.page<VideosFragment>()
    private val list = page.view<RecyclerView>(R.id.imagesRv)
    private val videos = (list.adapter as VideosAdapter).videoList

    @Test
    fun listsOnlyTheVideosSavesOneAndShowsNoDataWhenNoneAreLeft() {
        assertEquals(2, list.childCount)
        // Clicks the Download inside row 1, not the row itself.
        list.getChildAt(1).findViewById<View>(R.id.downloadBtn)!!.performClick()
        // single() also proves that only one file was saved.
        val saved = Utility().rootDir.listFiles()!!.single()
        assertEquals(videos[1].fileName, saved.name)
        assertEquals(File(videos[1].path).readText(), saved.readText())
        assertEquals("Saved to StatusSaver", ShadowToast.getTextOfLatestToast())

        // Only the videos are deleted; the .jpg and .opus left behind must still give no rows.
        dir.listFiles()!!.filter { it.name.endsWith(".mp4") }.forEach { it.delete() }
        pullToRefresh(page)
        assertEquals(0, list.childCount)
        assertEquals(View.VISIBLE, page.view<View>(R.id.noData).visibility)
    }

    @Test
    fun tapPlaysTheVideoInAnExternalPlayer() {
        list.getChildAt(0).performClick()

        val intent = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("video/mp4", intent.type)
        // The intent's data string must equal the stored path.
        assertEquals(videos[0].path, intent.data.toString())
    }
}
