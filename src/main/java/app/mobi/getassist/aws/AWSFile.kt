/*
 * Holds one upload's transfer id, caller file id, state and file name.
 */
package app.mobi.getassist.aws

import com.amazonaws.mobileconnectors.s3.transferutility.TransferState

data class AWSFile(val id: Int, val guid: String, val newState: TransferState, val filename: String)
