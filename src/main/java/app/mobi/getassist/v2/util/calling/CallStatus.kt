/*
 * Lists the states a call can be in, from outgoing to end.
 */
package app.mobi.getassist.v2.util.calling

enum class CallStatus {
    OUTGOING, INCOMING, ANSWER, REJECT, BUSY, MISS, END, SAMEUSER
}
