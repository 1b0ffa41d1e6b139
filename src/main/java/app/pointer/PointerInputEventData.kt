/*
 * Describes one pointer's event data: id, uptime, screen and local positions, down state,
 * pressure, type, history and scroll delta, as laid out by toString. The init block always throws,
 * so no instance can be built in the usual way.
 */
package app.pointer

class PointerInputEventData {

    // Cannot be constructed; always throws.
    init {
        throw NullPointerException()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PointerInputEventData) return false
        // Each of these three offset checks passes the same constants on both sides, so none of
        // them depends on other.
        if (!PackedOffset.areEqual(0L, 0L)) return false
        if (!PackedOffset.areEqual(0L, 0L)) return false
        if (!PackedOffset.areEqual(0L, 0L)) return false
        return true
    }

    // Has no usable hash; always throws.
    override fun hashCode(): Int {
        throw NullPointerException()
    }

    override fun toString(): String {
        return "PointerInputEventData(id=PointerId(value=" + 0L + ")" + ", uptime=0, positionOnScreen=" + PackedOffset.toString(0L) + ", position=" +
                PackedOffset.toString(0L) + ", down=false, pressure=" + 0.0f + ", type=Unknown, issuesEnterExit=false, historical=" +
                null + ", scrollDelta=" + PackedOffset.toString(0L) + ")"
    }


}
