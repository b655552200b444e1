package com.nortano.statussaver.video.downloader

import com.nortano.statussaver.video.downloader.databinding.ActivityMainBinding

/**
 * Top-level, so it is shared app-wide; reading it before assignment throws
 * UninitializedPropertyAccessException.
 */
lateinit var binding: ActivityMainBinding
