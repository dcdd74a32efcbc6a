/*
 * Stores and reads app files under a base folder taken from FileSystem, keyed by folder, file name
 * and up to two optional suffixes. Every read, write and delete goes through resolveFile, which
 * builds the file name and creates the target folder when it is missing. listDir, writeFile and
 * writeFileBytes run in GlobalScope on Dispatchers.IO and report through callbacks, while
 * readFileContent and removeFile run on the caller's thread. Both write methods lock one shared
 * Mutex, so their writes are serialized.
 */
package filesManager

import Logger.CommonKmmLogger
import com.zendeno.core.fs.ContentEncoding
import com.zendeno.core.fs.FileSystem
import com.zendeno.core.fs.PathComponent
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

@DelicateCoroutinesApi
object FilesManager {
    /**
     * Nullable; when it is null, every method that needs a folder returns null or an empty list,
     * or does nothing and skips its callback.
     */
    private val baseDir = FileSystem.a().a()
        ?.a("SetAppFiles")

    /**
     * Locked by writeFile and writeFileBytes, with the launching coroutine as owner, so only one
     * write runs at a time.
     */
    private val mutex = Mutex()
    private val cacheMutex = Mutex()
    private val cache = HashMap<String, String>()
    private val cacheTimestamps = HashMap<String, Long>()

    fun listDir(folderName: String, onComplete: (ArrayList<String>) -> Unit) {
        // The callback runs on an IO thread rather than the caller's, and it receives an empty
        // list when the base folder is null.
        GlobalScope.launch(Dispatchers.IO) {
            val listDir = ArrayList<String>()
            val targetFolder = baseDir?.a(folderName)
            if (targetFolder != null) {
                FileSystem.c(targetFolder)?.forEach {
                    listDir.add(it.a())
                }
            }
            onComplete(listDir)
        }
    }

    /**
     * Resolves the path the same way as writeFile, so matching arguments read back what was
     * written; it logs and returns null on any exception, and returns null when no path is
     * available.
     */
    fun readFileContent(folderName: String, fileName: String, fileVersion: String?, env: String?): String? {
        return try {
            val targetFile = resolveFile(folderName, fileName, fileVersion, env)
            targetFile?.let {
                FileSystem.d(
                    it.b() ?: return@let null,
                    ContentEncoding.Utf8
                )
            }
        } catch (e: Exception) {
            CommonKmmLogger.printLog("FilesManager: getFileContent Exception $e")
            null
        }
    }

    fun resolveFile(folder: String, fileName: String, suffix: String?, suffix2: String?): PathComponent? {
        val targetFolder = baseDir?.a(folder)
        if (targetFolder != null) {
            // Checks the canonical folder path and creates it with any parents if it is absent, so
            // later writes have a directory to land in.
            val fileExists = targetFolder.b()?.let { path -> File(path).canonicalFile.exists() } ?: false
            if (!fileExists) {
                targetFolder.b()?.let { path -> File(path).canonicalFile.mkdirs() }
            }

            // Suffixes are joined with hyphens in order: fileName "config", suffix "2" and suffix2
            // "prod" give "config-2-prod", and suffix null with suffix2 "prod" gives
            // "config-prod".
            var targetFileName = fileName
            if (suffix != null) {
                targetFileName += "-$suffix"
            }
            if (suffix2 != null) {
                targetFileName += "-$suffix2"
            }

            return targetFolder.a(targetFileName)
        }
        return null
    }

    fun removeFile(folderName: String, fileName: String, fileVersion: String?, env: String?) {
        val targetFile = resolveFile(folderName, fileName, fileVersion, env)
        if (targetFile != null) {
            val fileExists = targetFile.b()?.let { path -> File(path).canonicalFile.exists() } ?: false
            if (fileExists) {
                CommonKmmLogger.printLog("removeFile $targetFile")
                // walkBottomUp visits children before their parent, so a folder's contents are
                // deleted before the folder itself; a failed delete moves on to the next entry.
                targetFile.b()?.let { path ->
                    File(path).canonicalFile.walkBottomUp().forEach { file ->
                        if (!file.delete() && file.exists()) return@forEach
                    }
                }
            }
        }
    }

    fun writeFile(folderName: String, fileName: String, fileVersion: String?, env: String?, data: String, onComplete: ((Boolean) -> Unit)?) {
        GlobalScope.launch(Dispatchers.IO) {
            // Locked before resolving the path so that concurrent writes cannot interleave;
            // onComplete is never invoked when the path cannot be resolved.
            mutex.lock(this)
            val targetFile = resolveFile(folderName, fileName, fileVersion, env)
            if (targetFile != null) {
                val success = FileSystem.e(targetFile, data, ContentEncoding.Utf8)
                onComplete?.invoke(success)
            }
            mutex.unlock(this)
        }
    }

    fun writeFileBytes(fileName: String, content: ByteArray, callback: ((Boolean) -> Unit)?) {
        GlobalScope.launch(Dispatchers.IO) {
            mutex.lock(this)
            // Always writes into the fixed KmmTranslationsPortia folder without suffixes.
            val file = resolveFile("KmmTranslationsPortia", fileName, null, null)

            if (file != null) {
                var isSuccess = true
                val path = file.b()
                if (path != null) {
                    val fileObj = File(path).canonicalFile

                    try {
                        if (!fileObj.exists()) {
                            fileObj.createNewFile()
                        }

                        // With append set to false, any existing content is replaced rather than
                        // extended.
                        FileOutputStream(fileObj, false).use { it.write(content) }
                    } catch (e: Exception) {
                        CommonKmmLogger.printLog("FilesManager: writeFileBytes Exception $e")
                        isSuccess = false
                    }
                } else {
                    isSuccess = false
                }

                // Reports false when the path is missing or writing throws; not called at all when
                // resolveFile returns null.
                callback?.invoke(isSuccess)
            }

            mutex.unlock(this)
        }
    }
}
