package app.mobi.getassist.v2.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.mobi.getassist.v2.util.SnackHandler

/**
 * Fragment whose view is the data-binding layout of getLayoutId, reachable as bindView from
 * onCreateView on.
 */
abstract class BaseFragment<B : ViewDataBinding> : Fragment() {

    @get:JvmName("bindViewValue")
    var bindView: B? = null
        private set

    private lateinit var snack: SnackHandler

    abstract fun getLayoutId(): Int

    /**
     * Same as bindView; for callers written against a getter.
     */
    fun getBindView(): B? = bindView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        bindView = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        snack = SnackHandler(requireActivity())
        return bindView?.root
    }

    fun snack(): SnackHandler {
        return snack
    }
}
