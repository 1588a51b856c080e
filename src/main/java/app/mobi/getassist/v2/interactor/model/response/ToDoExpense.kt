package app.mobi.getassist.v2.interactor.model.response

import android.os.Parcel
import android.os.Parcelable

/**
 * A task or expense of a project log. Every field defaults to null, so header rows are built
 * from type and layout alone. Parcelable, as the task/expense dialog takes one in its arguments.
 */
data class ToDoExpense(
    var totalAmount: Double? = null,
    var quantity: Double? = null,
    var name: String? = null,
    var desc: String? = null,
    var currency: String? = null,
    var _id: String? = null,
    var isDone: Boolean? = null,
    var ratePerUnit: Double? = null,
    var type: String? = null,
    var layout: String? = null,
    var unit: String? = null
) : Parcelable {
    /**
     * The row kind the adapters switch on; it is the layout given at construction ("header").
     */
    val viewType: String?
        get() = layout

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf(totalAmount, quantity, name, desc, currency, _id, isDone, ratePerUnit, type, layout, unit)
            .forEach { parcel.writeValue(it) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ToDoExpense> {
        override fun createFromParcel(parcel: Parcel): ToDoExpense {
            val v = List(11) { parcel.readValue(ToDoExpense::class.java.classLoader) }
            return ToDoExpense(v[0] as Double?, v[1] as Double?, v[2] as String?, v[3] as String?, v[4] as String?,
                v[5] as String?, v[6] as Boolean?, v[7] as Double?, v[8] as String?, v[9] as String?, v[10] as String?)
        }

        override fun newArray(size: Int): Array<ToDoExpense?> {
            return arrayOfNulls(size)
        }
    }
}
