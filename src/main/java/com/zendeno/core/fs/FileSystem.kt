/*
 * Wraps java.io.File so that callers get null or false for missing paths and failed writes.
 * FileSystem.a() looks up the current application through ActivityThread on every call, and its
 * a() is null when no application or files directory is available.
 */
package com.zendeno.core.fs

import android.app.ActivityThread
import java.io.File

/**
 * The app's file system, as FilesManager uses it: FileSystem.a() is the app's own storage, whose
 * a() is its files directory; c lists a folder, d reads a file as text, e writes text to a file.
 */
class FileSystem private constructor(private val filesDir: File?) {

    fun a(): PathComponent? = filesDir?.let { PathComponent(it.path) }

    companion object {
        fun a(): FileSystem = FileSystem(ActivityThread.currentApplication()?.filesDir)

        fun c(folder: PathComponent): List<PathComponent>? =
            folder.b()?.let { path -> File(path).listFiles()?.map { PathComponent(it.path) } }

        /**
         * Null for a missing path or a directory; a read error on an existing file is not caught.
         */
        fun d(path: String, encoding: ContentEncoding): String? =
            File(path).takeIf { it.isFile }?.readText(encoding.charset)

        fun e(file: PathComponent, content: String, encoding: ContentEncoding): Boolean {
            val path = file.b() ?: return false
            return try {
                File(path).writeText(content, encoding.charset)
                true
            } catch (e: Exception) {
                false
            }
        }
    }
}
