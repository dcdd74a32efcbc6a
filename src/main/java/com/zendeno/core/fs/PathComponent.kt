/*
 * Joins and splits paths with java.io.File, so separators and trailing names follow File's rules.
 */
package com.zendeno.core.fs

import java.io.File

/** A path on the app's file system: a(name) is a child of it, a() its name, b() the full path. */
class PathComponent(private val path: String) {

    fun a(name: String): PathComponent = PathComponent(File(path, name).path)

    fun a(): String = File(path).name

    fun b(): String? = path

    override fun toString(): String = path
}
