/*
 * Single-method callback that passes an Int position to its implementer.
 */
package com.nortano.statussaver.video.downloader.interfaces

interface OnPosListener {
    fun onClick(pos: Int)
}
