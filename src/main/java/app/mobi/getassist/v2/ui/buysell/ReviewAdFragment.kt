/*
 * Shows the last, read-only review step of the buy/sell ad wizard, using the draft request and
 * uploaded attachments held by the host BuySellWizardActivity. onViewCreated wires the listeners
 * and builds an image pager adapter that starts empty and is bound to the activity's postId.
 * setUserVisibleHint then refills the pager and text fields each time the page becomes visible, so
 * edits from earlier steps appear. The Publish and back buttons pass control back to the activity,
 * which must be a BuySellWizardActivity because every access casts to it.
 */
package app.mobi.getassist.v2.ui.buysell

import android.app.Activity
import android.content.Context
import android.media.Image
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import app.mobi.getassist.R
import app.mobi.getassist.aws.AwsConstants
import app.mobi.getassist.databinding.FragmentReviewAdBinding
import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.framework.extension.invisible
import app.mobi.getassist.v2.framework.extension.loadUrl
import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.v2.interactor.model.request.AttachmentItem
import app.mobi.getassist.v2.interactor.model.request.BuySellPostRequest
import app.mobi.getassist.v2.ui.Backable
import app.mobi.getassist.v2.ui.base.BaseFragment

class ReviewAdFragment : BaseFragment<FragmentReviewAdBinding>(), Backable {

    /**
     * Assigned in onViewCreated and later used by setUserVisibleHint, so that method relies on the
     * view having been created first.
     */
    private lateinit var adapterImageSlider: AdapterImageSlider
    private var postId = ""

    companion object {
        fun newInstance(): ReviewAdFragment {
            return ReviewAdFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_review_ad
    }

    /**
     * Always returns true to the Backable caller and does no other work here.
     */
    override fun onBackPressed(): Boolean {
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        addListeners()
        bindView?.bottomLayout?.nextButton?.text = "Publish"

        // Read once here, because the adapter builds every image URL from this id.
        postId = (activity as BuySellWizardActivity).postId

        adapterImageSlider = AdapterImageSlider(activity as Activity, ArrayList(), postId)

        bindView?.imageViewPager?.adapter = adapterImageSlider
        bindView?.imageViewPager?.currentItem = 0

        bindView?.indicator?.setViewPager(bindView?.imageViewPager)

        // Lets the indicator dots follow the page count whenever setItems calls
        // notifyDataSetChanged.
        adapterImageSlider.registerDataSetObserver(bindView?.indicator?.dataSetObserver!!)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if(isVisibleToUser && activity != null){

            // Both the attachments and the request are read again on every visible hint, so this
            // screen always shows the activity's current draft.
            adapterImageSlider.setItems((activity as BuySellWizardActivity).getUploadedArray())
            fillData((activity as BuySellWizardActivity).requestData)

        }

    }

    private fun fillData(data: BuySellPostRequest?) {

        bindView?.addTitleTextView?.text = data?.title
        bindView?.descriptionTextView?.text = data?.description

        bindView?.priceTextView?.text = "$" + data?.details?.price.toString()

        // Any condition other than NEW reads "Used", and any state other than GOOD reads
        // "Average", so the label always has the form "New(Good)" or "Used(Average)", for example.
        val prodCond = if(data?.details?.condition == BuySellConstants.NEW) "New" else "Used"
        val prodSubCond = if(data?.details?.conditionState == BuySellConstants.GOOD) "Good" else "Average"
        bindView?.productionCondition?.text = "$prodCond($prodSubCond)"

        bindView?.emailTextView?.text = data?.details?.email
        bindView?.phoneTextView?.text = data?.details?.phone
        bindView?.locationTextView?.text = data?.details?.postalCode

        // The !! throws when data, details or privacyStatus is null, so this requires the draft to
        // carry a privacy status.
        val privateStrng = if(data?.details?.privacyStatus!!) "Private" else "Open"
        bindView?.privacyTextView?.text = "Privacy Status: $privateStrng"
    }

    private fun addListeners() {
        bindView?.bottomLayout?.nextButton?.setOnClickListener {
            (activity as BuySellWizardActivity).publishAd()
        }
        bindView?.bottomLayout?.backButton?.setOnClickListener {
            (activity as BuySellWizardActivity).gotToBack()
        }

        bindView?.descriptionLayout?.setOnClickListener {
            bindView?.informationDetails?.gone()
            bindView?.informationHighlight?.gone()

            bindView?.descriptionTextView?.visible()
            bindView?.descriptionHighlight?.visible()

        }
        // Switches to the details view by showing the details and their highlight and removing the
        // description from the layout.
        bindView?.informationLayout?.setOnClickListener {
            bindView?.informationDetails?.visible()
            bindView?.informationHighlight?.visible()

            bindView?.descriptionTextView?.gone()
            bindView?.descriptionHighlight?.gone()

        }

        // From API 24 on, the call that takes a mode flag is used. Older versions only offer the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            bindView?.termTextView?.text =
                Html.fromHtml("By posting your ad, you are agreeing to our <a href='app.mobi.getassist.termsandconditionsactivity://Kode''>term of use</a> and <a href='app.mobi.getassist.termsandconditionsactivity://Kode''>privacy policy</a>", Html.FROM_HTML_MODE_LEGACY)
        } else {
            bindView?.termTextView?.text =
                Html.fromHtml("By posting your ad, you are agreeing to our <a href='app.mobi.getassist.termsandconditionsactivity://Kode''>term of use</a> and <a href='app.mobi.getassist.termsandconditionsactivity://Kode''>privacy policy</a>")
        }

        bindView?.termTextView?.isClickable = true
        bindView?.termTextView?.setLinkTextColor(ContextCompat.getColor(requireContext(), R.color.blue))
        // Without LinkMovementMethod, the anchor spans would render but taps would not open their
        // links.
        bindView?.termTextView?.movementMethod = LinkMovementMethod.getInstance()

        // Uses invisible rather than gone for the other highlight, so the highlight row keeps its
        // space.
        bindView?.informationHighlight?.setOnClickListener {
            bindView?.descriptionHighlight?.invisible()
            bindView?.informationHighlight?.visible()

            bindView?.descriptionTextView?.gone()
            bindView?.informationDetails?.visible()
        }

        // Shows the description and its highlight while the details also stay visible.
        bindView?.descriptionLayout?.setOnClickListener {
            bindView?.descriptionHighlight?.visible()
            bindView?.informationHighlight?.invisible()

            bindView?.descriptionTextView?.visible()
            bindView?.informationDetails?.visible()
        }
    }

    /**
     * Pages the uploaded attachments. Each page is one inflated image view whose URL comes from
     * postId and the attachment's guid and ext.
     */
    private class AdapterImageSlider(private val act: Activity, private var items: List<AttachmentItem>?, val postId: String) : androidx.viewpager.widget.PagerAdapter() {

        private interface OnItemClickListener {
            fun onItemClick(view: View, obj: Image)
        }

        private var onItemClickListener: OnItemClickListener? = null

        override fun getCount(): Int {
            // items starts as an empty list, so the pager shows zero pages until setItems runs.
            return items?.size!!
        }

        fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
            this.onItemClickListener = onItemClickListener
        }

        fun getItem(pos: Int): AttachmentItem {
            return items!![pos]
        }

        fun setItems(items: List<AttachmentItem>) {
            this.items = items
            notifyDataSetChanged()
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view_layout: View
            val item = items!![position]
            val inflater = act.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            view_layout = inflater.inflate(R.layout.item_slider_image, container, false)
            val imageView = view_layout.findViewById(R.id.image) as ImageView

            // With postId "p1", guid "g" and ext "jpg", the path ends in
            // "/classified/p1/g/medium.jpg" after the AWS base path.
            val imageUrl =
                AwsConstants.AWS_BASEPATH + "/getassist-production/classified/$postId/${item.guid}/medium.${item.ext}"

            imageView.loadUrl(imageUrl, R.drawable.image_placeholder)

            container.addView(view_layout)

            return view_layout
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // The root of item_slider_image must be a RelativeLayout, or this cast fails.
            container.removeView(`object` as RelativeLayout)
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            // instantiateItem returns the page view itself as the key, so checking for the same
            // instance is enough.
            return view === `object`
        }
    }

}
