/*
 * Upload and download states, each one in progress, succeeded or failed.
 */
package app.mobi.getassist.v2.ui.chat

enum class FileStatus {
    UPLOADING, UPLOADSUCCESS, UPLOADFAILED, DOWNLOADING, DOWNLOADSUCCESS, DOWNLOADFAILED
}
