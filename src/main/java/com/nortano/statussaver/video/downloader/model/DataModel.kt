/*
 * Mutable holder for one status file: its Uri string, absolute path and file name.
 */
package com.nortano.statussaver.video.downloader.model

class DataModel(id: String, path: String, fileName: String) {
    var id: String = ""
    var path: String = ""
    var fileName: String = ""


    init {
        this.id = id
        this.path = path
        this.fileName = fileName
    }
}
