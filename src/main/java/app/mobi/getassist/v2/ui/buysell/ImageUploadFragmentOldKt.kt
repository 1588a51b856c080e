package app.mobi.getassist.v2.ui.buysell

/**
 * Grid columns for the selected-images list.
 */
const val COLUMN_COUNT = 3
/**
 * Most images the picker allows per pick.
 */
const val IMAGE_LIMIT = 10
const val BUCKET_NAME = "getassist-development-temp"
