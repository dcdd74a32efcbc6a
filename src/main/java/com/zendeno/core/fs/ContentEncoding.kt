/*
 * Pairs each encoding constant with the Charset used to turn text into bytes and back.
 */
package com.zendeno.core.fs

import java.nio.charset.Charset

/** The text encodings that FileSystem reads and writes. */
enum class ContentEncoding(val charset: Charset) {
    Utf8(Charsets.UTF_8)
}
