/*
 * Displays where backups are stored and when the last one ran, shows a banner ad, and routes the
 * backup and restore buttons to the host activity. onAttach requires the host to implement
 * BillingListener. onViewCreated then fills the texts, loads the ad and binds one shared click
 * listener. Backup and restore do no work here: each passes this screen's tag and the tapped
 * button's id to the host's onProgress.
 */
package app.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.ui.binding.BackupSettingBinding
import baseactivity.BaseFragment
import billing.BillingListener
import java.text.DateFormat
import java.util.Date
import java.util.Locale
import utils.SingleClickListener
import vic.tools.random.pick.R

class BackupSettingFragment : BaseFragment() {

	companion object {
		fun newInstance(isTest: Boolean): BackupSettingFragment {
			return BackupSettingFragment().apply {
				arguments = bundleOf("TEST" to isTest)
			}
		}
	}

	/**
	 * Short date and short time in the default locale, fixed when the fragment instance is
	 * created.
	 */
	private var dateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, Locale.getDefault())

	private lateinit var binding: BackupSettingBinding
	private lateinit var mMainCallback: BillingListener

	private val clickListener = object : SingleClickListener(){

		override fun onSingleClick(view: View) {
			when (view.id) {
				R.id.backup_lay_btn_backup_data -> {

					// The host receives this screen's back-stack tag together with the button id,
					// so one callback can serve both actions.
					mMainCallback.onProgress("FRG_BACKUP_SETTING_TAG", R.id.backup_lay_btn_backup_data)
				}

				R.id.backup_lay_btn_restore_data -> {
					mMainCallback.onProgress("FRG_BACKUP_SETTING_TAG", R.id.backup_lay_btn_restore_data)
				}

				R.id.backup_setting_lay_btn_back -> {
					// The inclusive pop removes this screen's back-stack entry and everything
					// above it.
					parentFragmentManager.popBackStack("FRG_BACKUP_SETTING_TAG", FragmentManager.POP_BACK_STACK_INCLUSIVE)
				}
			}
		}
	}

	private fun showBackupLocation() {
		initBaseView()
		val text = "${getString(R.string.backup_sd_located)} ${keyboardController.backupDirectory()}"
		binding.locationText.text = text
		updateLastBackupTime()
		emptyAction()
	}

	private fun bindClickListeners() {
		binding.backupDataButton.setOnClickListener(clickListener)
		binding.restoreDataButton.setOnClickListener(clickListener)
		binding.backButton.setOnClickListener(clickListener)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		showBackupLocation()
		initStorageView()
		bindClickListeners()
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		try {
			// If the host is not a BillingListener, the cast throws and the exception is rethrown
			// with the context in its message.
			mMainCallback = context as BillingListener
		} catch (e: ClassCastException) {
			throw ClassCastException("$context must implement MainCallback")
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		binding = BackupSettingBinding.inflate(inflater, container, false)
		return binding.getRoot()
	}

	private fun emptyAction(){

	}

	fun updateLastBackupTime() {
		val lastSavetime = settings.lastBackupTime
		// A stored time of 0 selects the not-yet string. Any other value is read as epoch
		// milliseconds, formatted with dateFormat and joined to the label by a space.
		val text = getString(R.string.backup_backup_last_time) + " " +
				(if (lastSavetime == 0L) getString(R.string.backup_backup_last_time_not_yet) else dateFormat.format(Date(lastSavetime)))
		binding.lastBackupText.text = text
	}

	private fun initStorageView(){
		loadBannerAd(binding.adView)
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}
}
