package mobi.zenlavex

object Utilities {

    /**
     * The position in milliseconds for a seek-bar percentage: 25 of a 60000 ms video gives 15000.
     */
    fun progressToTimer(progress: Long, totalDuration: Long): Long {
        return progress * totalDuration / 100
    }
}
