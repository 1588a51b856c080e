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
            val values = List(11) { parcel.readValue(ToDoExpense::class.java.classLoader) }
            return ToDoExpense(values[0] as Double?, values[1] as Double?, values[2] as String?, values[3] as String?, values[4] as String?,
                values[5] as String?, values[6] as Boolean?, values[7] as Double?, values[8] as String?, values[9] as String?, values[10] as String?)
        }

        override fun newArray(size: Int): Array<ToDoExpense?> {
            return arrayOfNulls(size)
        }
    }
}
