/*
 * Scans the statuses folder under external storage for .mp4 files and shows them in a vertical
 * list built from the images screen's layout. The list instance is handed to VideosAdapter once
 * and then refilled in place by getData. getData runs on view creation and on every
 * pull-to-refresh. The adapter reports taps back through onClick with a row position that indexes
 * the same list.
 */
package com.nortano.statussaver.video.downloader.fragments

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.nortano.statussaver.video.downloader.adapters.VideosAdapter
import com.nortano.statussaver.video.downloader.databinding.ImagesFragmentBinding
import com.nortano.statussaver.video.downloader.interfaces.OnPosListener
import com.nortano.statussaver.video.downloader.model.DataModel
import com.nortano.statussaver.video.downloader.utils.Utility
import java.io.File

/** The .mp4 statuses, one a row, in ImagesFragment's views; Download saves one. */
class VideosFragment : Fragment(), OnPosListener {

    /**
     * Must be cleared and refilled, never reassigned, because the adapter keeps this instance.
     */
    private var videosList = ArrayList<DataModel>()
    private lateinit var binding: ImagesFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ImagesFragmentBinding.inflate(inflater, container, false)
        binding.imagesRv.layoutManager = LinearLayoutManager(context)
        binding.imagesRv.adapter = VideosAdapter(requireContext(), videosList, this)
        binding.swipeRefreshLayout.setOnRefreshListener { getData() }
        getData()
        return binding.root
    }

    private fun getData() {
        // The spinner is stopped first so it also ends when the permission check returns early;
        // that return leaves the list and noData as they were.
        binding.swipeRefreshLayout.isRefreshing = false
        // ImagesFragment alone asks for the permission.
        if (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
            != PackageManager.PERMISSION_GRANTED
        ) return
        // Clearing first keeps a refresh from appending duplicates. listFiles gives null when the
        // folder is missing or unreadable, which leaves the list empty and shows noData. With
        // one.mp4, two.mp4, p.jpg and voice.opus present, two rows result; the match is
        // case-sensitive and listFiles promises no order.
        videosList.clear()
        File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses").listFiles()
            ?.filter { it.name.endsWith(".mp4") }
            ?.mapTo(videosList) { DataModel(Uri.fromFile(it).toString(), it.absolutePath, it.name) }
        binding.imagesRv.adapter?.notifyDataSetChanged()
        binding.noData.visibility = if (videosList.isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * pos comes from VideosAdapter and indexes videosList, the list that adapter holds.
     */
    override fun onClick(pos: Int) {
        Utility().saveFile(requireContext(), videosList[pos])
    }
}
