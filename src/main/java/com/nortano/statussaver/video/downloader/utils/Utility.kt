/*
 * Copies status files into a StatusSaver folder at the external storage root, creating the folder
 * on demand.
 */
package com.nortano.statussaver.video.downloader.utils

import android.content.Context
import android.os.Environment
import android.widget.Toast
import com.nortano.statussaver.video.downloader.model.DataModel
import java.io.File

class Utility {
    var rootDir = File(Environment.getExternalStorageDirectory().toString() + "/StatusSaver/")

    fun createFolder() {
        if (!rootDir.exists()) {
            rootDir.mkdirs()
        }
    }

    /** Copies a status into rootDir under its own name. */
    fun saveFile(context: Context, data: DataModel) {
        createFolder()
        // Overwrite is true, so an earlier copy with the same name is replaced, and a failed copy
        // throws before the toast.
        File(data.path).copyTo(File(rootDir, data.fileName), true)
        Toast.makeText(context, "Saved to StatusSaver", Toast.LENGTH_SHORT).show()
    }
}
