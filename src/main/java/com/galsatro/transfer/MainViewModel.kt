package com.galsatro.transfer

import android.app.Application
import android.net.Uri
import androidx.core.net.toUri
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.content.FileItem
import com.galsatro.transfer.model.SharedItem
import common.ShareHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainViewModel(application: Application) : AndroidViewModel(application) {
    /** The shared folder, as saved by setup or settings; null when none is set. */
    val folder = MutableLiveData(readFolder())

    /** The shared folder's files, newest first. */
    val files = MutableLiveData<List<FileItem>>()

    /** The folder that the import sheet saves into. */
    val pendingUri = MutableLiveData<Uri?>()

    fun readFolder(): Uri? =
        getApplication<Application>().getSharedPreferences("TransferPrefs", 0)
            .getString("FOLDER_URI", null)?.toUri()

    /**
     * Reads the files of the folder uri again into files; called whenever they may have changed.
     */
    fun refreshFiles(uri: Uri) {
        viewModelScope.launch(Dispatchers.IO) {
            val list = DocumentFile.fromTreeUri(getApplication(), uri)?.listFiles().orEmpty()
                .map { FileItem(it.name.orEmpty(), it.length(), it.lastModified(), it.uri) }
            files.postValue(list.sortedByDescending { it.lastModified })
        }
    }

    suspend fun importFiles(uri: Uri, items: List<SharedItem>) {
        ShareHandler(getApplication()).copyFiles(uri, items)
        refreshFiles(uri)
    }
}
