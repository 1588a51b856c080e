package app.mobi.getassist.v2.interactor.base

/**
 * Interface for listening used to show fetch Finger Result.
 */
interface OnFetchFingerResult {

    /**
     * Shows the result for the given code.
     */
    fun showResult(code: Int)
}
