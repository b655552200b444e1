package com.nortano.statussaver.video.downloader.utils

import android.os.Environment
import java.io.File

class Utility {
    /**
     * The path is taken when the instance is created; mkdirs also creates missing parents.
     */
    var rootDir = File(Environment.getExternalStorageDirectory().toString() + "/StatusSaver/")

    fun createFolder() {
        if (!rootDir.exists()) {
            rootDir.mkdirs()
        }
    }
}
