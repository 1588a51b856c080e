package app.mobi.getassist.v2.ui.buysell

/**
 * A top-level constant, so any class in the package can read it.
 */
const val BUCKETNAME = "demo-media-bucket"
