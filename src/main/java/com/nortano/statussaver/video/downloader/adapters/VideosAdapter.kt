/*
 * Lists videos with Glide thumbnails and gives each row two click actions. Tapping a row hands the
 * item's path to an external app through an ACTION_VIEW intent typed video/mp4. The download
 * button only reports the row position to the OnPosListener supplied by the caller, which performs
 * whatever follows.
 */
package com.nortano.statussaver.video.downloader.adapters

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nortano.statussaver.video.downloader.databinding.VideosItemBinding
import com.nortano.statussaver.video.downloader.interfaces.OnPosListener
import com.nortano.statussaver.video.downloader.model.DataModel
import com.bumptech.glide.Glide

class VideosAdapter(
    var context: Context,
    var videoList: ArrayList<DataModel>,
    var onPosListener: OnPosListener,
) : RecyclerView.Adapter<VideosAdapter.ViewHolder>() {
    class ViewHolder(binding: VideosItemBinding) : RecyclerView.ViewHolder(binding.root) {
        var root: View = binding.root
        var image: ImageView = binding.image
        var downloadBtn: TextView = binding.downloadBtn
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            VideosItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount() = videoList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = videoList[position]
        Glide.with(context).load(data.path).into(holder.image)
        holder.root.setOnClickListener {
            val vIntent = Intent(Intent.ACTION_VIEW)
            val videoURI = Uri.parse(data.path)
            // The MIME type is fixed to video/mp4 whatever the file is. If no installed app
            // handles it, startActivity throws ActivityNotFoundException.
            vIntent.setDataAndType(videoURI, "video/mp4")
            context.startActivity(vIntent)
        }
        holder.downloadBtn.setOnClickListener {
            // The position passed is the one captured when this row was bound.
            onPosListener.onClick(position)
        }
    }
}
