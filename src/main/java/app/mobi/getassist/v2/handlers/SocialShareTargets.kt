/*
 * Activity-name prefixes that findAppInList and findInstagramPackageAndLaunch match to choose
 * share targets.
 */
@file:JvmName("SocialShareHandlerKt")

package app.mobi.getassist.v2.handlers

const val TWITTER = "com.twitter.composer"
const val LINKEDIN = "com.linkedin.android"
const val INSTA_DIRECT = "com.instagram.direct.share"
const val INSTA_MEDIA = "com.instagram.share"
const val FACEBOOK = "com.facebook.composer"
