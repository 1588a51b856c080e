/*
 * Second wizard page: it collects the ad title and description and hands them to its host, which
 * it casts to BuySellWizardActivity. Next validates the text before storing it and advancing a
 * page; Back stores the text without validating and steps back a page.
 */
package app.mobi.getassist.v2.ui.buysell

import android.os.Bundle
import android.view.View
import app.mobi.getassist.R
import app.mobi.getassist.databinding.FragmentAddTitleBinding
import app.mobi.getassist.v2.ui.Backable
import app.mobi.getassist.v2.ui.base.BaseFragment

class AddTitleFragment : BaseFragment<FragmentAddTitleBinding>(), Backable {

    companion object {

        fun newInstance(): AddTitleFragment {
            return AddTitleFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        addListeners()
    }

    /**
     * Each time this page becomes visible, it tells the host to show the close item instead of
     * next and to hide the up arrow.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && activity != null) {
            (activity as BuySellWizardActivity).setNext(false)
        }
    }

    private fun addListeners() {
        bindView?.bottomLayout?.nextButton?.setOnClickListener {
            // Checks run in order on trimmed text and stop at the first failure: title empty,
            // title under 10 characters, description empty, description under 50. Example: a title
            // of "  Bike  " trims to 4 characters and gets the second message. On success, the
            // untrimmed text is stored.
            if (bindView?.titleEditText?.text.toString().trim().isEmpty()) {
                bindView?.titleEditText?.requestFocus()
                snack().error("Please enter Ad Title")
            } else if (bindView?.titleEditText?.text.toString().trim().length < 10) {
                bindView?.titleEditText?.requestFocus()
                snack().error("Please enter at least 10 characters")
            } else if (bindView?.descriptionEditText?.text.toString().trim().isEmpty()) {
                bindView?.descriptionEditText?.requestFocus()
                snack().error("Please enter valid Ad description")
            } else if (bindView?.descriptionEditText?.text.toString().trim().length < 50) {
                bindView?.descriptionEditText?.requestFocus()
                snack().error("Please enter at least 50 characters")
            } else {
                (activity as BuySellWizardActivity).updateTitleDescription(bindView?.titleEditText?.text.toString(), bindView?.descriptionEditText?.text.toString())
                (activity as BuySellWizardActivity).gotToNext()
            }
        }

        // Back saves whatever is typed, even text that would fail validation, so the close check
        // in the host menu sees it.
        bindView?.bottomLayout?.backButton?.setOnClickListener {
            (activity as BuySellWizardActivity).updateTitleDescription(bindView?.titleEditText?.text.toString(), bindView?.descriptionEditText?.text.toString())
            (activity as BuySellWizardActivity).gotToBack()
        }
    }

    /**
     * BuySellWizardActivity never calls this method; it only checks that the page is Backable and
     * then ignores system back while this page is shown.
     */
    override fun onBackPressed(): Boolean {
        return true
    }


    override fun getLayoutId(): Int = R.layout.fragment_add_title

    /**
     * If the binding is gone, the safe-call chain yields null and toString returns the text
     * "null"; getDescription behaves the same way.
     */
    fun getTitle(): String {
        return bindView?.titleEditText?.text.toString()
    }

    fun getDescription(): String {
        return bindView?.descriptionEditText?.text.toString()
    }

}
