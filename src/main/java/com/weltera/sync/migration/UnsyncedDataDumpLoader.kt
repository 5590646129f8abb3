/*
 * Reads a migration dump from a fixed file in the app's private files directory and parses it into
 * an UnsyncedDataDump with the JSON adapter, returning null when the file does not exist.
 */
package com.weltera.sync.migration

import android.content.Context
import com.squareup.moshi.Moshi
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.nio.charset.Charset
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
public class UnsyncedDataDumpLoader @Inject constructor(
    @ApplicationContext private val context: Context,
    moshi: Moshi,
) {
    private val dataDumpFileName = "unsynced-migration-dump.json"

    private val adapter = UnsyncedDataDumpJsonAdapter(moshi)

    /**
     * Only a missing file yields null; malformed JSON or a missing field throws from the adapter
     * instead.
     */
    fun load(): UnsyncedDataDump? {
        val dumpJsonBuffer = readDumpFile()
        val json = dumpJsonBuffer?.let(::readJson)
        return json?.let { adapter.fromJson(it) }
    }

    private fun readJson(buffer: ByteArray): String =
        String(buffer, Charset.defaultCharset())

    /**
     * The buffer is sized from available() and filled by one read call, and the stream is closed
     * before the bytes are returned.
     */
    private fun readDumpFile(): ByteArray? = openFileIfExists()?.run {
        val buffer = ByteArray(available())
        read(buffer)
        close()

        buffer
    }

    private fun openFileIfExists(): FileInputStream? =
        try {
            FileInputStream(File("${context.filesDir}/$dataDumpFileName"))
        } catch (e: FileNotFoundException) {
            null
        }
}
