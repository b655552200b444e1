/*
 * Holds the helpers the Robolectric tests share and a test of the main screen. statusesDir creates
 * the statuses folder under emulated external storage and writes each named file with text that
 * names it, so saved copies can be compared by content. startMain optionally grants storage access
 * and then runs MainActivity through setup. page and view find a fragment by type and a view by
 * id, and pullToRefresh fires the refresh as a user's pull would.
 */
package com.nortano.statussaver.video.downloader

import android.Manifest
import android.os.Environment
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.nortano.statussaver.video.downloader.fragments.ImagesFragment
import com.nortano.statussaver.video.downloader.fragments.VideosFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

fun statusesDir(vararg names: String) = File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses")
    .apply { mkdirs(); names.forEach { File(this, it).writeText("bytes of $it") } }

fun startMain(granted: Boolean = true): MainActivity {
    // The permission is granted before the activity is built, since VideosFragment checks it when
    // its view is created.
    if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    return Robolectric.buildActivity(MainActivity::class.java).setup().get()
}

/**
 * single() fails when there is no fragment of that type or more than one.
 */
inline fun <reified T : Fragment> MainActivity.page() = supportFragmentManager.fragments.filterIsInstance<T>().single()

inline fun <reified T : View> Fragment.view(id: Int): T = requireView().findViewById(id)!!

/** The user's pull: SwipeRefreshLayout hands it to its listener. */
fun pullToRefresh(page: Fragment) {
    // setRefreshing(true) does not notify the listener, so the private listener field is read by
    // reflection and called directly; if the field is renamed, this throws.
    val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
    (listener.get(page.view<SwipeRefreshLayout>(R.id.swipeRefreshLayout)) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    // Runs any work the refresh posted to the main thread before the caller asserts.
    shadowOf(Looper.getMainLooper()).idle()
}

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun startsWithImagesAndVideosTabsJoinedToThePager() {
        val activity = startMain()

        assertEquals("StatusSaver", activity.supportActionBar!!.title)
        assertEquals(listOf("Images", "Videos"), (0..1).map { binding.tabLayout.getTabAt(it)!!.text })
        assertEquals(listOf(ImagesFragment::class.java, VideosFragment::class.java),
            activity.supportFragmentManager.fragments.map { it.javaClass })
        // Selecting the second tab must move the pager to page 1.
        binding.tabLayout.getTabAt(1)!!.select()
        assertEquals(1, binding.viewPager.currentItem)
    }
}
