/*
 * Shows prices for two premium features and hands the tapped feature's SkuDetails to the host,
 * which must implement BillingListener. onAttach captures the host as the callback and takes the
 * SKU map from PurchaseStore. onCreateView then inflates the binding, and onViewCreated fills the
 * price texts and attaches one shared click listener. That order ensures the map and the binding
 * exist before any price is drawn.
 */
package app.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.premium.PremiumFeature
import app.ui.binding.AppUpgradeBinding
import baseactivity.BaseFragment
import billing.BillingListener
import com.android.billingclient.api.SkuDetails
import store.PurchaseStore
import utils.SingleClickListener
import vic.tools.random.pick.R

class AppUpgradeFragment : BaseFragment() {

	companion object {
		fun newInstance(isTest: Boolean): AppUpgradeFragment {
			val f = AppUpgradeFragment()
			val args = Bundle()
			args.putSerializable("TEST", isTest)
			f.arguments = args
			return f
		}
	}

	private lateinit var binding: AppUpgradeBinding
	private lateinit var mMainCallback: BillingListener
	/**
	 * Keyed by PremiumFeature key and replaced by the PurchaseStore map in onAttach.
	 */
	private var skuDetails = HashMap<String, SkuDetails>()

	private val clickListener: SingleClickListener = object :
		SingleClickListener() {
		override fun onSingleClick(view: View) {
			when (view.id) {
				R.id.app_upgrade_btn_remove_ads -> {
				    // A missing key yields null, which is passed to the host unchanged.
				    mMainCallback.onSkuDetails(skuDetails[PremiumFeature.remove_ads.key])
				}
				
				R.id.app_upgrade_btn_item_limit -> {
				    mMainCallback.onSkuDetails(skuDetails[PremiumFeature.list_item_limit_extend.key])
				}
				
				R.id.app_upgrade_lay_btn_back -> {
					// Pops every back-stack entry down to and including the one added under this
					// tag.
					parentFragmentManager.popBackStack("FRG_APP_UPGRADE_TAG", FragmentManager.POP_BACK_STACK_INCLUSIVE)
				}
			}
		}
	}


	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		refreshContent()
		updatePrices()
		bindClickListeners()
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		try {
			// If the host is not a BillingListener, the cast throws and the exception is rethrown
			// with the context named in its message.
			mMainCallback = context as BillingListener
			skuDetails = PurchaseStore.skuDetails()
		} catch (e: ClassCastException) {
			throw ClassCastException("$context must implement MainCallback")
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		binding = AppUpgradeBinding.inflate(inflater, container, false)
		return binding.getRoot()
	}

	private fun refreshContent() {
		initBaseView()
	}

	private fun updatePrices() {
		val removeAds = skuDetails[PremiumFeature.remove_ads.key]
		val removeAdsPrice = removeAds?.price
		val removeAdsPriceCurrency = removeAds?.priceCurrencyCode
		// Price and currency code are joined by one space, so price "1.99" with code "USD" shows
		// "1.99 USD".
		var text = "$removeAdsPrice $removeAdsPriceCurrency"
		binding.removeAdsPriceText.text = text

		val itemLimit = skuDetails[PremiumFeature.list_item_limit_extend.key]
		val itemLimitPrice = itemLimit?.price
		val itemLimitCurrency = itemLimit?.priceCurrencyCode
		text = "$itemLimitPrice $itemLimitCurrency"
		binding.itemLimitPriceText.text = text
	}

	private fun bindClickListeners() {
		binding.backButton.setOnClickListener(clickListener)
		binding.removeAdsButton.setOnClickListener(clickListener)
		binding.itemLimitButton.setOnClickListener(clickListener)
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}
}
