/*
 * Throwable holding an integer code, a message and a status flag defaulting false.
 */
package app.mobi.getassist.v2.remote

class DefaultError(code: Int, message: String) : Throwable(message) {
    var status: Boolean = false
    var code: Int = code
    override var message: String = message
}
