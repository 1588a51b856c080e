package app.mobi.getassist.v2.ui

/**
 * Provide an interface for Activities and Fragments to handle back-pressed event.
 */

interface Backable{
     fun onBackPressed() : Boolean
}
