/*
 * Creates one instance lazily from the argument of the first call and returns that same instance
 * for every later call, whatever argument is passed.
 */
package app.mobi.getassist.v2.util

open class SingletonHolder<out T : Any, in A>(creator: (A) -> T) {
    private var creator: ((A) -> T)? = creator
    @Volatile private var instance: T? = null

    fun getInstance(arg: A): T {
        val i = instance
        if (i != null) {
            return i
        }

        // A second check under the lock keeps the creator from running twice. The creator is then
        // dropped so whatever it captured can be released.
        return synchronized(this) {
            val i2 = instance
            if (i2 != null) {
                i2
            } else {
                val created = creator!!.invoke(arg)
                instance = created
                creator = null
                created
            }
        }
    }
}
