package com.galsatro.transfer.model

import android.net.Uri

/**
 * One thing another app shared: a file (uri) or a text (text), saved under name.
 */
data class SharedItem(val uri: Uri?, val name: String, val text: String?)
