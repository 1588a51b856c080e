/*
 * Holds S3 and Cognito settings as mutable values in one object.
 */
package app.mobi.getassist.aws

import app.mobi.getassist.remote.ApiConstants

object AwsConstants{

    internal var COGNITO_POOL_ID = "YOUR_COGNITO_POOL_ID"

    internal var BUCKET_REGION = "us-east-1"

    final var AWS_BASEPATH = ApiConstants.url("https://s3.amazonaws.com")

    /**
     * Built once when the object is first initialised, so a later change to BUCKET_REGION does not
     * change this value.
     */
    final var COGNITO_BASEPATH = ApiConstants.url("https://cognito-identity.$BUCKET_REGION.amazonaws.com")

    final var FOLDER_NAME = "file/"

    final var NOTES_BUCKET="project_logs"

    final var NOTES_FOLDER="notes"
}
