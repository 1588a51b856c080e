/*
 * Builds S3 upload and download access for Android, creating each piece lazily and caching it in a
 * nullable field of the instance. Reading transferUtility builds the S3 client, and building that
 * client builds the Cognito credentials provider, so the first read creates all three in that
 * order. Credentials come from a Cognito identity pool through an anonymous identity client sent
 * to a custom endpoint. Later reads reuse the cached objects.
 */
package app.mobi.getassist.aws

import android.content.Context

import com.amazonaws.ClientConfiguration
import com.amazonaws.auth.AnonymousAWSCredentials
import com.amazonaws.auth.CognitoCachingCredentialsProvider
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.regions.Region
import com.amazonaws.regions.Regions
import com.amazonaws.services.cognitoidentity.AmazonCognitoIdentityClient
import com.amazonaws.services.s3.AmazonS3Client
import com.amazonaws.services.s3.S3ClientOptions

/**
 * The Context is kept for the life of the instance because both the credentials provider and the
 * TransferUtility are given it.
 */
open class GetaAws (private val mContext: Context){


    /**
     * Each cache starts as null and is filled by its getter on first read. Nothing resets it.
     */
    private var sCredProvider : CognitoCachingCredentialsProvider? = null
    private var sTransferUtility: TransferUtility? = null
    private var sS3Client: AmazonS3Client? = null
    // set up S3
    private val s3Client : AmazonS3Client?
        get(){

            S3ClientOptions.builder().setPathStyleAccess(true)

            if(sS3Client == null){
                val clientConfiguration = ClientConfiguration()
                // 120000 ms is two minutes for both connecting and socket reads. With
                // maxErrorRetry set to 1, a failing request is retried once.
                clientConfiguration.connectionTimeout = 120000
                clientConfiguration.socketTimeout = 120000
                clientConfiguration.maxErrorRetry = 1

                sS3Client = AmazonS3Client(
                    credProvider,
                    Region.getRegion(Regions.fromName(AwsConstants.BUCKET_REGION)),
                    clientConfiguration)
                // The endpoint override replaces the regional default. Path-style access puts the
                // bucket name in the URL path instead of the host name.
                sS3Client!!.setEndpoint(AwsConstants.AWS_BASEPATH)
                sS3Client!!.setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build())

            }
            return sS3Client
        }

    private val credProvider :CognitoCachingCredentialsProvider
    get(){
        if (sCredProvider == null){
            // The Cognito pool is looked up in the bucket's region, so both must sit in that same
            // region.
            // The identity client is given its endpoint, so the setting that points the app's
            // servers elsewhere (ApiConstants.url) reaches Cognito too.
            sCredProvider = CognitoCachingCredentialsProvider(
                mContext,
                null,
                AwsConstants.COGNITO_POOL_ID,
                null,
                null,
                AmazonCognitoIdentityClient(AnonymousAWSCredentials(), ClientConfiguration()).apply {
                    setEndpoint(AwsConstants.COGNITO_BASEPATH)
                },
                null
            )
        }
        // This value is non-null because the branch above assigns it when it was null.
        return sCredProvider!!
    }

    val transferUtility : TransferUtility
    get() {

        if(sTransferUtility == null){
            // The TransferUtility keeps the S3 client it is built with, so both use the same
            // endpoint and credentials.
            sTransferUtility =TransferUtility.builder()
                .context(mContext)
                .s3Client(s3Client)
                .build()
        }

        return sTransferUtility!!
    }
}
