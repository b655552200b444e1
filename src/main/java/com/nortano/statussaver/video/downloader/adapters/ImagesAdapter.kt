/*
 * Shows each image in a cell loaded by Glide and tints the cell with a color picked at random from
 * a fixed palette on every bind, so a recycled cell's tint can change after scrolling. The palette
 * is built once in init, before any bind. Tapping a cell serializes the whole list to JSON and
 * opens ImageDetailsActivity with it and the tapped position, packed in a Bundle under "bundle".
 */
package com.nortano.statussaver.video.downloader.adapters

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.nortano.statussaver.video.downloader.ImageDetailsActivity
import com.nortano.statussaver.video.downloader.R
import com.nortano.statussaver.video.downloader.databinding.ImagesItemLayoutBinding
import com.nortano.statussaver.video.downloader.model.DataModel
import com.bumptech.glide.Glide
import com.google.gson.Gson
import java.util.Random

class ImagesAdapter(
    private val context: Context,
    private val dataList: ArrayList<DataModel>
) :
    RecyclerView.Adapter<ImagesAdapter.ViewHolder>() {
    /**
     * Holds color resource IDs, not resolved color values.
     */
    private var colorsList = ArrayList<Int>()
    private val gson = Gson()

    init {
        colorsList = loadColors()
    }

    class ViewHolder(binding: ImagesItemLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
        var image: ImageView = binding.image
        var root: View = binding.root
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ImagesItemLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount() = dataList.size


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = dataList[position]
        Glide.with(context).load(data.path).into(holder.image)
        // With the 18 palette entries, nextInt(18) yields an index from 0 to 17. A new Random is
        // created on each bind.
        val color = colorsList[Random().nextInt(colorsList.size)]
        // The stored IDs are resolved here through getColorStateList because backgroundTintList
        // needs a ColorStateList.
        holder.root.backgroundTintList = ContextCompat.getColorStateList(context, color)
        holder.root.setOnClickListener {
            // The full list, not just the tapped item, is encoded on each tap, so the work grows
            // with the list's size.
            val jsonString = gson.toJson(dataList)
            val extras = Bundle()
            extras.putString("imagesList", jsonString)
            // The position is the one captured at bind time, and it tells the receiver which entry
            // in the JSON list was tapped.
            extras.putInt("pos", position)
            context.startActivity(
                Intent(context, ImageDetailsActivity::class.java).putExtra("bundle", extras)
            )
        }
    }

    private fun loadColors(): ArrayList<Int> {
        val colorsArray = ArrayList<Int>()
        colorsArray.add(R.color.pink1)
        colorsArray.add(R.color.yellow)
        colorsArray.add(R.color.green)
        colorsArray.add(R.color.ligth_green)
        colorsArray.add(R.color.ligth_pink)
        colorsArray.add(R.color.brown)
        colorsArray.add(R.color.feeroze)
        colorsArray.add(R.color.orange)
        colorsArray.add(R.color.radish)
        colorsArray.add(R.color.green1)
        colorsArray.add(R.color.color1)
        colorsArray.add(R.color.color2)
        colorsArray.add(R.color.color4)
        colorsArray.add(R.color.color5)
        colorsArray.add(R.color.color6)
        colorsArray.add(R.color.color3)
        colorsArray.add(R.color.color7)
        colorsArray.add(R.color.sharp_pink)
        return colorsArray
    }
}
