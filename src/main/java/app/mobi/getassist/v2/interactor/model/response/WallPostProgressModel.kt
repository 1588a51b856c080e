/*
 * Tracks a wall post action's progress in mutable fields, with a STARTED or FAILED state, and
 * compares by value.
 */
package app.mobi.getassist.v2.interactor.model.response

class WallPostProgressModel {
    var progressPercent = 0
    var postName = "post"
    var guid = ""
    var actionName = ""
    var state = STATE.STARTED
    var type = ""

    enum class STATE {
        STARTED, FAILED
    }

    /**
     * postName is not compared, so two models that differ only in name are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as WallPostProgressModel

        if (guid != other.guid) return false
        if (actionName != other.actionName) return false
        if (progressPercent != other.progressPercent) return false
        if (state != other.state) return false
        return type == other.type
    }

    /**
     * Hashes the same five fields that equals compares, so equal models always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = guid.hashCode()
        result = 31 * result + actionName.hashCode()
        result = 31 * result + progressPercent
        result = 31 * result + state.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }
}
