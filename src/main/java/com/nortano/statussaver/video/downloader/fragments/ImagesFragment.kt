/*
 * Shows status images in a two-column staggered grid with pull-to-refresh. onCreateView checks
 * storage permission and, if it is held, scans the status folder through getData before init
 * builds the adapter. The adapter is therefore created over an imagesList that is already filled.
 * Later swipe refreshes rescan into that same list. Without permission the fragment requests it,
 * and the result handler only shows a toast.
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
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.nortano.statussaver.video.downloader.adapters.ImagesAdapter
import com.nortano.statussaver.video.downloader.databinding.ImagesFragmentBinding
import com.nortano.statussaver.video.downloader.model.DataModel
import java.io.File

class ImagesFragment : Fragment() {

    /**
     * The same instance is handed to the adapter, and getData only clears and refills it, never
     * reassigning it.
     */
    private var imagesList = ArrayList<DataModel>()
    private var filesList = arrayOf<File>()
    private lateinit var binding: ImagesFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ImagesFragmentBinding.inflate(inflater, container, false)
        val view = binding.root

        if (checkPermissions()) {
            getData()
        } else {
            // Request code 1 is the value onRequestPermissionsResult matches.
            requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1)
        }
        init(activity)

        return view
    }

    private fun init(context: FragmentActivity?) {
        val staggeredGridLayoutManager = StaggeredGridLayoutManager(2, LinearLayout.VERTICAL)
        staggeredGridLayoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS

        // This stays null when the fragment has no activity, which leaves the grid without an
        // adapter.
        var adapter: ImagesAdapter? = null
        if (context != null){
            adapter = ImagesAdapter(context, imagesList)
        }
        binding.imagesRv.layoutManager = staggeredGridLayoutManager
        binding.imagesRv.adapter = adapter
        binding.imagesRv.itemAnimator = DefaultItemAnimator()

        // getData clears the spinner when it finishes or fails.
        binding.swipeRefreshLayout.setOnRefreshListener {
            binding.swipeRefreshLayout.isRefreshing = true
            getData()
        }

    }

    private fun getData() {
        // The no-data view is hidden up front and shown again only if a scan completes with no
        // images.
        binding.noData.visibility = View.GONE
        imagesList.clear()
        // WhatsApp keeps viewed statuses in this hidden folder
        val targetPath =
            Environment.getExternalStorageDirectory().absolutePath + "/WhatsApp/Media/.Statuses"
        val targetDir = File(targetPath)
        val allFiles: Array<File>? = targetDir.listFiles()
        // A null result (folder missing or unreadable) keeps the previous filesList, which is
        // empty at first, so a first load then shows the no-data view.
        if (allFiles != null) {
            filesList = allFiles
        }

        try {
            for (i in filesList.indices) {
                // The match is made on the Uri string and is case-sensitive: a.jpg and b.png are
                // kept, while c.JPG and d.mp4 are skipped.
                if (Uri.fromFile(filesList[i]).toString().endsWith(".png") || Uri.fromFile(filesList[i]).toString()
                        .endsWith(".jpg")
                ) {
                    val statusImagesModel =
                        DataModel(Uri.fromFile(filesList[i]).toString(),
                            filesList[i].absolutePath,
                            filesList[i].name)
                    imagesList.add(statusImagesModel)
                }
            }
            // On the first load from onCreateView the adapter is not set yet, so this safe call
            // does nothing.
            binding.imagesRv.adapter?.notifyDataSetChanged()
            binding.swipeRefreshLayout.isRefreshing = false
            if (imagesList.isEmpty()) {
                binding.noData.visibility = View.VISIBLE
            }


        } catch (e: Exception) {
            // On failure the spinner stops but the no-data view stays hidden.
            e.printStackTrace()
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }


    /**
     * If the activity is null, let yields null, which never equals PERMISSION_GRANTED, so this
     * returns false.
     */
    private fun checkPermissions(): Boolean {
        return activity?.let {
            ActivityCompat.checkSelfPermission(it, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        } == PackageManager.PERMISSION_GRANTED
    }

    override fun onRequestPermissionsResult(requestCode: Int,
      permissions: Array<String>,
      grantResults: IntArray) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            1 -> {
                // An empty grantResults counts as refused, and only the first entry is checked
                // because one permission was requested.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Granting does not call getData, so the grid fills only after a swipe
                    // refresh.
                    Toast.makeText(
                        context,
                        "Permission Granted",
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    Toast.makeText(
                        context,
                        "Permission Required",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
}
