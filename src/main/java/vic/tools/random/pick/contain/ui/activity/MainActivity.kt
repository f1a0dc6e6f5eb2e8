/*
 * Runs the home screen: ten home buttons and the listener callbacks open pages as fragments
 * stacked into one container, and later code finds each open page again by its string tag. It also
 * drives backup and restore through chained dialogs: name a backup, or pick a stored backup or a
 * file, then confirm. Those dialogs hand the work to FileViewModel, and the result codes it
 * publishes come back as toasts. When remove-ads is not bought and purchases have been queried,
 * some actions first ask about an interstitial and continue only if one was shown. A per-day use
 * counter sets limitDialogShown, and the next back press turns that flag into an interstitial
 * through onReset. All dialogs share the base class's permissionDialog slot, so only the newest
 * one can be dismissed through it.
 */
package vic.tools.random.pick.contain.ui.activity

import store.PurchaseStore
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatRadioButton
import app.combination.CardDrawFragment
import app.combination.DiceRollerFragment
import app.combination.ListCombinationFragment
import app.combination.ListDrawFragment
import app.combination.QAndAFragment
import app.combination.QuickDrawFragment
import app.combination.RandomNumberFragment
import app.combination.WheelFragment
import app.fragment.AppUpgradeFragment
import app.fragment.BackupSettingFragment
import app.fragment.LanguageSettingFragment
import app.fragment.SettingFragment
import app.fragment.StyleSettingFragment
import app.listadd.ListAddFragment
import app.listgroup.ListGroupFragment
import app.samplelist.SampleListDataFragment
import app.ui.binding.ActivityMainBinding
import app.ui.binding.CustomDialogOpenThePageAdBinding
import app.ui.binding.DialogBackupWriteBinding
import app.ui.binding.DialogImportConfirmBinding
import app.ui.binding.DialogRestoreListBinding
import app.ui.listedit.ListEditFragment
import backup.FileViewModel
import baseactivity.BaseAdActivity
import billing.BillingListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.SkuDetails
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import listdata.ListDataFragment
import viewmodel.ListDataViewModel
import com.google.android.material.color.MaterialColors
import utils.DensityUtils
import logging.Logger
import utils.PermissionUtils
import utils.SingleClickListener
import org.koin.androidx.viewmodel.ext.android.getViewModel
import vic.tools.random.pick.R
import vic.tools.random.pick.contain.bill.BillingClientLifecycle
import vic.tools.random.pick.contain.mvvm.model.room.ListData

class MainActivity : BaseAdActivity(), BillingListener {

    /**
     * Assigned in onCreate before initObservers and setupClickListeners; the click listener and
     * the observers read it, so none of them may run earlier.
     */
    private lateinit var binding: ActivityMainBinding
    private val className = MainActivity::class.java.simpleName
    /**
     * Null until onCreate fetches the shared instance; every use goes through ?., so calls that
     * arrive while it is null do nothing.
     */
    private var billingLifecycle: BillingClientLifecycle? = null

    /**
     * Resolved through Koin on first access, which happens in observeViewModels during onCreate;
     * findList results come back through its listData LiveData, not as a return value.
     */
    private val listViewModel: ListDataViewModel by lazy {
        getViewModel<ListDataViewModel>()
    }

    /**
     * Also created lazily on first use in observeViewModels; backup, restore and import requests
     * go in through its methods, and their outcomes come back only through backupResult,
     * restoreResult and availability.
     */
    private val fileViewModel: FileViewModel by lazy {
        getViewModel<FileViewModel>()
    }

    /**
     * 主页面点击不同的按钮时，所进入到的下一个Fragment及Tag
     */
    @Suppress("UsePropertyAccessSyntax")
    private val homeClickListener = object : SingleClickListener() {
        // Each click first refreshes the banner ad, then opens the page for that button with
        // eventData true; an id not listed here only refreshes the banner.
        override fun onSingleClick(view: View) {
            refreshBanner(binding.adView)
            when (view.id) {
                R.id.home_lay_btn_setting -> {
                    showFragment("FRG_SETTING_TAG", true)
                }
                R.id.home_lay_btn_list_draw -> {
                    showFragment("FRG_RANDOM_LIST_DRAW_TAG", true)
                }
                R.id.home_lay_btn_group_list -> {
                    showFragment("FRG_GROUP_LIST_TAG", true)
                }
                R.id.home_lay_btn_circle_pick -> {
                    showFragment("FRG_RANDOM_WHEEL_TAG", true)
                }
                R.id.home_lay_btn_double_list_draw -> {
                    showFragment("FRG_LIST_COMBINATION_TAG", true)
                }
                R.id.home_lay_btn_quick_draw -> {
                    showFragment("FRG_QUICK_DRAW_TAG", true)
                }
                R.id.home_lay_btn_card_draw -> {
                    showFragment("FRG_CARD_DRAW_TAG", true)
                }
                R.id.home_lay_btn_number -> {
                    showFragment("FRG_RANDOM_NUMBER_TAG", true)
                }
                R.id.home_lay_btn_dice_roller -> {
                    showFragment("FRG_DICE_ROLLER_TAG", true)
                }
                R.id.home_lay_btn_q_and_a -> {
                    showFragment("FRG_Q_AND_A_TAG", true)
                }
            }
        }
    }

    /**
     * receives the file picked in [launchFilePicker] and asks to import its content
     */
    private val pickFileLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK)   {
            // Only a RESULT_OK with a non-null Intent gets here; cancelling the picker leaves
            // everything as it was.
            result.data?.let {
                try {
                    // The whole file is read into memory and decoded as UTF-8, and the stream is
                    // closed. A null uri or stream ends quietly; a failed read is reported.
                    val out =  it.data?.let { uri ->
                        contentResolver.openInputStream(uri)
                    }?.use { stream -> stream.readBytes() }
                    out?.let { bytes ->
                        val inText = String(bytes, StandardCharsets.UTF_8)
                        // The decoded text, not a file name, is passed on; the true flag makes the
                        // confirm button call importFileContent with it.
                        showImportConfirmDialog(inText, true)
                    }
                } catch (e: Exception) {
                    // Any exception from opening, reading or decoding ends here, for example a
                    // FileNotFoundException from openInputStream.
                    e.printStackTrace()
                    showToast(getString(R.string.backup_restore_fail), true)
                }
            }
        }
    }

    /**
     * confirm to import file content, or to restore a backup file
     */
    private fun showImportConfirmDialog(fileName: String, import: Boolean) {
        // Each dialog replaces the one stored in permissionDialog, so later dismiss() calls,
        // including the ones in the result observers, act on the newest dialog.
        permissionDialog = Dialog(this, R.style.PauseDialog)
        // The first argument is file text when import is true (from pickFileLauncher) and a backup
        // name when false (from showRestoreListDialog); the confirm button routes it to
        // importFileContent or restoreBackup to match.
        val bindingDialog = DialogImportConfirmBinding.inflate(layoutInflater)
        permissionDialog?.setContentView(bindingDialog.root)
        val window = permissionDialog?.window
        // A transparent window background lets the layout draw its own shape, and the window is
        // centred, full width and content height; every dialog below repeats this setup.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setGravity(Gravity.CENTER)
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        bindingDialog.cancelButton.setOnClickListener {
            permissionDialog?.dismiss()
        }

        bindingDialog.confirmButton.setOnClickListener {
            // Dismissed before the request starts; the result observers dismiss permissionDialog
            // again when the result arrives, which by then is this already closed dialog unless
            // another one has replaced it.
            permissionDialog?.dismiss()
            if (import) fileViewModel.importFileContent(fileName)
            else fileViewModel.restoreBackup(fileName)
        }
        permissionDialog?.show()
    }

    /**
     * import a file in storage
     */
    private fun launchFilePicker() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "*/*"
        pickFileLauncher.launch(intent)
    }

    /**
     * name your backup file
     */
    private fun showFileNameDialog(name: String) {
        permissionDialog = Dialog(this, R.style.PauseDialog)
        val bindingDialog = DialogBackupWriteBinding.inflate(layoutInflater)
        permissionDialog?.setContentView(bindingDialog.root)
        val window = permissionDialog?.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setGravity(Gravity.CENTER)
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // append puts the suggested name, for example RandomBox_ followed by
        // prefs.createBackupName, into the field for the user to keep or edit.
        bindingDialog.backupNameEditName.append(name)
        bindingDialog.backupNameBtnCancel.setOnClickListener {
            permissionDialog?.dismiss()
        }

        bindingDialog.backupNameBtnBackup.setOnClickListener {
            // An empty field only shows a toast and keeps the dialog open; blank but non-empty
            // text such as a space passes. Otherwise .json is added, so entering mylist saves
            // mylist.json. The dialog is not closed here; the backupResult observer dismisses it
            // once saving reports back.
            when (bindingDialog.backupNameEditName.text.toString()) {
                "" -> showToast(getString(R.string.dialog_error_null_messages), true)
                else -> {
                    val fileName = bindingDialog.backupNameEditName.text.toString() + ".json"
                    fileViewModel.saveBackup(prefs.backupDirectory(), fileName)
                }
            }
        }

        permissionDialog?.show()
    }

    /**
     * list the backup files to pick one to restore
     */
    private fun showRestoreListDialog(listAll: ArrayList<String>) {
        permissionDialog = Dialog(this, R.style.PauseDialog)
        val bindingDialog = DialogRestoreListBinding.inflate(layoutInflater)
        permissionDialog?.setContentView(bindingDialog.root)
        val window = permissionDialog?.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setGravity(Gravity.CENTER)
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        /**
         * add the backup files from the end of the list, at most 21 of them
         */
        var run = 0
        // Walks listAll backwards so its last entry is listed first; with 30 names the buttons
        // show indices 29 down to 9, which is 21 buttons, and an empty list adds none.
        var i = listAll.size - 1
        if (i >= 0) {
            do {
                val rButton = AppCompatRadioButton(this)
                val buttonParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                buttonParams.setMargins(
                    DensityUtils.dpToPx(this@MainActivity, 16f),
                    DensityUtils.dpToPx(this@MainActivity, 8f),
                    DensityUtils.dpToPx(this@MainActivity, 16f),
                    0
                )
                rButton.setPadding(
                    DensityUtils.dpToPx(this@MainActivity, 8f), 0,
                    DensityUtils.dpToPx(this@MainActivity, 8f), 0
                )
                rButton.layoutParams = buttonParams
                rButton.textSize = 14f
                rButton.text = listAll[i]
                // The radio id is the entry's index in listAll; index 0 still differs from
                // View.NO_ID, which is -1, so the check in the confirm button stays valid.
                rButton.id = i
                // Tints the radio circle with the theme's colorPrimary, falling back to gray when
                // the attribute cannot be resolved.
                rButton.buttonTintList = ColorStateList.valueOf(
                    MaterialColors.getColor(this, R.attr.colorPrimary, Color.GRAY)
                )
                bindingDialog.radioGroup.addView(rButton)
                run++
                i--
            } while (run <= 20 && i >= 0)
        }

        /**
         * confirm selected one backup file
         */
        bindingDialog.confirmButton.setOnClickListener {
            val radioButtonId = bindingDialog.radioGroup.checkedRadioButtonId
            // With nothing checked, the click is ignored and the dialog stays open.
            if (radioButtonId != View.NO_ID) {
                permissionDialog?.dismiss()
                val radioButton = bindingDialog.radioGroup
                    .findViewById<AppCompatRadioButton>(radioButtonId)
                // The button label is the backup name itself, so the text, not the index, is
                // handed on to restoreBackup.
                val content = radioButton.text.toString()
                showImportConfirmDialog(content, false)
            }
        }

        bindingDialog.cancelButton.setOnClickListener {
            permissionDialog?.dismiss()
        }

        // Closes this list before the system picker opens; the picked file then flows through
        // pickFileLauncher into showImportConfirmDialog with import true.
        bindingDialog.fromFileButton.setOnClickListener {
            permissionDialog?.dismiss()
            launchFilePicker()
        }

        permissionDialog?.show()
    }

    /**
     * ask before the interstitial ad, then refresh the page if the ad was shown
     */
    private fun showFragmentConfirmDialog(fragmentTag: String) {
        permissionDialog = Dialog(this, R.style.PauseDialog)
        val bindingDialog = CustomDialogOpenThePageAdBinding.inflate(layoutInflater)
        permissionDialog?.setContentView(bindingDialog.root)
        val window = permissionDialog?.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setGravity(Gravity.CENTER)
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Not cancelable, so back presses and outside taps do not close it; only the two buttons
        // do.
        permissionDialog?.setCancelable(false)

        bindingDialog.leaveButton.setOnClickListener {
            permissionDialog?.dismiss()
        }
        bindingDialog.confirmButton.setOnClickListener {
            // The page is refreshed only when showInterstitialIfReady reports true; otherwise the
            // dialog just closes and the request is dropped.
            val showed = showInterstitialIfReady(this)
            if (showed) refreshFragment(fragmentTag)
            permissionDialog?.dismiss()
        }
        permissionDialog?.show()
    }

    /**
     * The same ad-confirm dialog as showFragmentConfirmDialog, but for the backup page: action is
     * the clicked button id. The backup button id leads to the name dialog, and any other id leads
     * to the restore list.
     */
    private fun showBackupActionDialog(action: Int) {
        permissionDialog = Dialog(this, R.style.PauseDialog)
        val bindingDialog = CustomDialogOpenThePageAdBinding.inflate(layoutInflater)
        permissionDialog?.setContentView(bindingDialog.root)
        val window = permissionDialog?.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setGravity(Gravity.CENTER)
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        permissionDialog?.setCancelable(false)

        bindingDialog.leaveButton.setOnClickListener {
            permissionDialog?.dismiss()
        }

        bindingDialog.confirmButton.setOnClickListener {
            permissionDialog?.dismiss()
            // isAdReady goes through showInterstitialIfReady; only a true result continues to the
            // backup or restore dialog, and false ends the flow without any message.
            when (isAdReady()) {
                true -> {
                    if (action == R.id.backup_lay_btn_backup_data) {
                        // The suggested name is RandomBox_ plus whatever prefs.createBackupName
                        // builds from the current time in milliseconds.
                        showFileNameDialog("RandomBox_" + prefs.createBackupName(System.currentTimeMillis()))
                    } else {
                        showRestoreListDialog(prefs.listBackups())
                    }
                }
                false -> {}
            }
        }
        permissionDialog?.show()
    }

    /**
     * open the fragment of the given tag
     */
    override fun onEvent(tag: String, eventData: Any?) {
        // eventData is forwarded unchanged, so it must have the type that showFragment casts to
        // for that tag.
        showFragment(tag, eventData)
    }

    /**
     * show different fragment while the user click the buttons
     */
    private fun showFragment(tag: String, eventData: Any?) {
        // Each tag maps to one fragment factory, and eventData is cast with as, so a value of the
        // wrong type or a null throws at the cast; an unknown tag yields null and nothing opens.
        val frg = when (tag) {
            "FRG_SETTING_TAG" -> SettingFragment.newInstance(eventData as Boolean)
            "FRG_LIST_DATA_TAG" -> ListDataFragment.newInstance(eventData as Boolean)
            "FRG_LIST_EDIT_TAG" -> ListEditFragment.newInstance(eventData as ListData)
            "FRG_RANDOM_WHEEL_TAG" -> WheelFragment.newInstance(eventData as Boolean)
            "FRG_RANDOM_LIST_DRAW_TAG" -> ListDrawFragment.newInstance(eventData as Boolean)
            "FRG_GROUP_LIST_TAG" -> ListGroupFragment.newInstance(eventData as Boolean)
            "FRG_LIST_COMBINATION_TAG" -> ListCombinationFragment.newInstance(eventData as Boolean)
            "FRG_QUICK_DRAW_TAG" -> QuickDrawFragment.newInstance(eventData as Boolean)
            "FRG_CARD_DRAW_TAG" -> CardDrawFragment.newInstance(eventData as Boolean)
            "FRG_RANDOM_NUMBER_TAG" -> RandomNumberFragment.newInstance(eventData as Boolean)
            "FRG_DICE_ROLLER_TAG" -> DiceRollerFragment.newInstance(eventData as Boolean)
            "FRG_Q_AND_A_TAG" -> QAndAFragment.newInstance(eventData as Boolean)
            "FRG_STYLE_SETTING_TAG" -> StyleSettingFragment.newInstance(eventData as Boolean)
            "FRG_LANGUAGE_SETTING_TAG" -> LanguageSettingFragment.newInstance(eventData as Boolean)
            "FRG_SAMPLE_LIST_DATA_TAG" -> SampleListDataFragment.newInstance(eventData as Boolean)
            "FRG_BACKUP_SETTING_TAG" -> BackupSettingFragment.newInstance(eventData as Boolean)
            "FRG_APP_UPGRADE_TAG" -> AppUpgradeFragment.newInstance(eventData as Boolean)
            "FRG_LIST_ADD_TAG" -> ListAddFragment.newInstance(eventData as String)
            else -> null
        }
        // add, not replace, keeps earlier pages in the container underneath. The tag serves as
        // both the fragment tag and the back-stack name, which lets findFragmentByTag elsewhere
        // locate open pages. The new page slides in from the right on open and out to the right on
        // back, while the covered page stays still.
        frg?.let {
            supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(
                    R.animator.fragment_anim_slide_right_in,
                    R.animator.fragment_anim_slide_do_nothing,
                    R.animator.fragment_anim_slide_do_nothing,
                    R.animator.fragment_anim_slide_right_out
                )
                .add(R.id.home_fragment_page_container, it, tag)
                .addToBackStack(tag)
                .commit()
        }
    }

    /**
     * open the add-list page with the given title
     */
    override fun onFailed(title: String) {
        // title becomes eventData and must be a String, the type the FRG_LIST_ADD_TAG branch casts
        // to.
        showFragment("FRG_LIST_ADD_TAG", title)
    }

    /**
     * open the edit page of the list with the given title
     */
    override fun onPurchased(title: String) {
        // The page opens later: findList posts to listData, whose observer in observeViewModels
        // calls showFragment with FRG_LIST_EDIT_TAG.
        listViewModel.findList(title)
    }

    /**
     * clear the limit dialog flag and show the interstitial ad
     */
    override fun onReset() {
        // The flag is set by onConnected; clearing it lets counting resume and limits each flag to
        // one ad attempt, whether or not showInterstitialIfReady actually shows an ad.
        if (limitDialogShown) {
            limitDialogShown = false
            showInterstitialIfReady(this@MainActivity)
        }
    }

    /**
     * backup or restore from [BackupSettingFragment], or refresh a page;
     * asks about the ad first unless no ad is to be shown
     */
    override fun onProgress(from: String, event: Int) {
        when (from) {
            "FRG_BACKUP_SETTING_TAG" -> {
                // No ad prompt appears when remove-ads is bought or purchases have not been
                // queried yet; backup or restore then opens directly. Otherwise
                // showBackupActionDialog asks first.
                when (PurchaseStore.isRemoveAdsPurchased() || !PurchaseStore.isPurchasesQueried()) {
                    true -> {
                        if (event == R.id.backup_lay_btn_backup_data) {
                            showFileNameDialog("RandomBox_" + prefs.createBackupName(System.currentTimeMillis()))
                        } else {
                            showRestoreListDialog(prefs.listBackups())
                        }
                    }
                    else -> {
                        showBackupActionDialog(event)
                    }
                }
            }
            else -> {
                // Pages other than backup settings are refreshed directly under the same
                // condition, or through the ad prompt in showFragmentConfirmDialog.
                when (PurchaseStore.isRemoveAdsPurchased() || !PurchaseStore.isPurchasesQueried()) {
                    true -> refreshFragment(from)
                    else -> showFragmentConfirmDialog(from)
                }
            }
        }
    }

    /**
     * Only two tags do anything: the settings tag opens the style page when the settings page is
     * in the fragment manager, and the sample list tag redraws all sections; every other tag is
     * ignored.
     */
    private fun refreshFragment(from: String) {
        when (from) {
            "FRG_SETTING_TAG" -> {
                if (supportFragmentManager.findFragmentByTag("FRG_SETTING_TAG") != null)
                    onEvent("FRG_STYLE_SETTING_TAG", true)
            }
            "FRG_SAMPLE_LIST_DATA_TAG" -> {
                supportFragmentManager.findFragmentByTag("FRG_SAMPLE_LIST_DATA_TAG")?.let {
                    (it as SampleListDataFragment).showAllSections()
                }
            }
            else -> {
                // do nothing here
            }
        }
    }

    /**
     * Delegates to showInterstitialIfReady with this activity; callers treat true as leave to
     * continue.
     */
    fun isAdReady(): Boolean {
        return showInterstitialIfReady(this)
    }

    override fun onBackPressed() {
        val addFragment = supportFragmentManager.findFragmentByTag("FRG_LIST_ADD_TAG")
        val dicePage = supportFragmentManager.findFragmentByTag("FRG_DICE_ROLLER_TAG")
        // The dice page, when open, gets the back press first, even if the add-list page is open
        // too. Neither of those paths calls super, so those pages decide when to pop themselves.
        // Only when neither is open does onReset run, possibly showing an ad, before the default
        // back handling.
        if (dicePage != null) (dicePage as DiceRollerFragment).navigateBackIfNeeded()
        else if (addFragment != null) (addFragment as ListAddFragment).onBackPressed()
        else {
            onReset()
            super.onBackPressed()
        }
    }

    /**
     * show or hide the status view
     */
    override fun onAvailability(available: Boolean) {
        // INVISIBLE, not GONE, keeps the status view's space in the layout.
        binding.statusView.visibility = if (available) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Counts the uses of each day while counting is enabled and sets the limit dialog flag
     * on the 1st use, then on every 5th, 10th or 20th use depending on the count.
     * Counting stops at 1000.
     */
    override fun onConnected() {
        if (prefs.isCountingEnabled()) {
            val pattern = "yyyy-MM-dd"
            // The date string uses the device's default time zone and locale; any string different
            // from the stored one counts as a new day and resets the count to 0.
            val dateFormat = SimpleDateFormat(pattern, Locale.getDefault())
            val curDate = dateFormat.format(Date(System.currentTimeMillis()))  //get today's date
            val isSameDay = settings.lastCountDate == curDate  //the same day with last use date
            if (!isSameDay) {
                settings.lastCountDate = curDate //change the last use date
                settings.count = 0  //reset the counter
            }
            // Example: the first use of a day sets the flag, then uses 5, 10 up to 45, then 50, 60
            // up to 490, then 500, 520 and onward. While the flag stays set, the count does not
            // advance. At 1000 the check fails, and the count stays there until a new day resets
            // it.
            if (settings.count < 1000 && !limitDialogShown) {
                settings.count++
                Logger.debug("countLimit", "${settings.count}")
                if (settings.count == 1) {
                    limitDialogShown = true
                } else if (settings.count in 2..49 && settings.count % 5 == 0) {
                    limitDialogShown = true
                } else if (settings.count in 49..499 && settings.count % 10 == 0) {
                    limitDialogShown = true
                } else if (settings.count > 499 && settings.count % 20 == 0) {
                    limitDialogShown = true
                }
            }
        }
    }

    /**
     * notify each open list page
     */
    override fun onDisconnected() {
        // Each lookup relies on the tag-to-class pairing in showFragment; a page that is not open
        // returns null and is skipped.
        val txInput = supportFragmentManager.findFragmentByTag("FRG_LIST_DATA_TAG")
        val raWheel = supportFragmentManager.findFragmentByTag("FRG_RANDOM_WHEEL_TAG")
        val raList = supportFragmentManager.findFragmentByTag("FRG_RANDOM_LIST_DRAW_TAG")
        val raGroup = supportFragmentManager.findFragmentByTag("FRG_GROUP_LIST_TAG")
        val raCombination = supportFragmentManager.findFragmentByTag("FRG_LIST_COMBINATION_TAG")
        val raCard = supportFragmentManager.findFragmentByTag("FRG_CARD_DRAW_TAG")
        txInput?.let { (it as ListDataFragment).resetInput() }
        raWheel?.let { (it as WheelFragment).resetShareState() }
        raList?.let { (it as ListDrawFragment).refreshRandomList() }
        raGroup?.let { (it as ListGroupFragment).persistSelection() }
        raCombination?.let { (it as ListCombinationFragment).refreshState() }
        raCard?.let { (it as CardDrawFragment).submitSelection() }
    }

    /**
     * when there are no storage permissions, re-open the dialog to ask for getting it
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the storage request code is handled, and only the first grant result is read; an
        // empty result array, as when the request is interrupted, does nothing.
        if (requestCode == PermissionUtils.storagePermissionRequestCode() && grantResults.isNotEmpty()) {
            // A denial reopens the base class's permission dialog; a grant opens the backup
            // settings page.
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                showPermissionDialog()
            } else {
                showFragment("FRG_BACKUP_SETTING_TAG", true)
            }
        }
    }

    override fun onSkuDetails(skuDetails: SkuDetails?) {
        // A null SkuDetails does nothing; otherwise a purchase flow for that one product is
        // launched through the shared billing lifecycle.
        skuDetails?.let {
            billingLifecycle?.launchBillingFlow(this@MainActivity,
                BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build())
        }
    }

    override fun onReady() {
        // On Android 11 and above without the permission, nothing opens and no request is made
        // here.
        if (hasStoragePermissions()) {
            showFragment("FRG_BACKUP_SETTING_TAG", true)
        } else {
            // for below Android 11
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                requestStoragePermission(PermissionUtils.storagePermissionRequestCode())
            }
        }
    }

    override fun onCancelled() {
        // With no cached product details, the user sees the network hint and a new query starts on
        // the main dispatcher, which does nothing while billingLifecycle is null; with details
        // present, the upgrade page opens.
        if (PurchaseStore.skuDetails().isEmpty()) {
            showToast(getString(R.string.network_error_hint), true)
            GlobalScope.launch(context = Dispatchers.Main) {
                billingLifecycle?.querySkuDetails()
            }
        } else {
            onEvent("FRG_APP_UPGRADE_TAG", true)
        }
    }

    override fun onRestored() {
        showFragment("FRG_LIST_DATA_TAG", true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before initObservers runs, because the purchase observer touches
        // binding.adView.
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // initiate the BillingClient
        billingLifecycle = BillingClientLifecycle.getInstance(application)
        // Registered as a lifecycle observer of this activity before initObservers runs; the
        // purchase observer there is only registered when billingLifecycle is non-null.
        billingLifecycle?.let { lifecycle.addObserver(it) }

        initObservers()
        setupClickListeners()
    }

    /**
     * register the LiveData observers
     */
    private fun initObservers() {
        observeViewModels()
    }

    private fun observeViewModels() {
        // Reacts only to true; false changes nothing. While ads are still due (remove-ads not
        // bought, purchases queried), the banner and interstitial are loaded; otherwise the banner
        // is hidden, and the settings page hides its tip if that page is open.
        billingLifecycle?.getPurchased()?.observe(this) {
            if (it) {
                if (!PurchaseStore.isRemoveAdsPurchased() && PurchaseStore.isPurchasesQueried()) {
                    refreshBanner(binding.adView)
                    loadInterstitial()
                } else {
                    if (binding.adView.visibility == View.VISIBLE) {
                        binding.adView.visibility = View.GONE
                    }
                    supportFragmentManager.findFragmentByTag("FRG_SETTING_TAG")?.let { fragment ->
                        (fragment as SettingFragment).hideTip()
                    }
                }
            }
        }

        // Each value posted by findList opens a new edit page; LiveData also hands its latest
        // value to a newly registered observer, so an existing value opens the page when this
        // observer starts.
        listViewModel.listData.observe(this) {
            showFragment("FRG_LIST_EDIT_TAG", it)
        }

        fileViewModel.backupResult.observe(this) {
            // Code 0 means success; any other value means failure. On success the time is stored,
            // and the backup page, if open, updates its display; the as BackupSettingFragment?
            // cast yields null when that page is absent.
            permissionDialog?.dismiss()
            when (it) {
                0 -> {
                    settings.lastBackupTime = System.currentTimeMillis()
                    showToast(getString(R.string.backup_success), true)
                    (supportFragmentManager.findFragmentByTag("FRG_BACKUP_SETTING_TAG")
                            as BackupSettingFragment?)?.updateLastBackupTime()
                }
                else -> {
                    showToast(getString(R.string.backup_fail), true)
                }
            }
        }

        fileViewModel.restoreResult.observe(this) {
            // 0 means success and -2 an invalid backup; every other code is a general failure.
            // permissionDialog is dismissed first, closing whichever dialog is held there.
            permissionDialog?.dismiss()
            when (it) {
                0 -> {
                    showToast(getString(R.string.backup_restore_success), true)
                }
                -2 -> {
                    showToast(getString(R.string.backup_restore_not_valid), true)
                }
                else -> {
                    showToast(getString(R.string.backup_restore_fail), true)
                }
            }
        }

        fileViewModel.availability.observe(this) {
            onAvailability(it)
        }
    }

    /**
     * All ten buttons share one listener, which tells them apart by view id.
     */
    private fun setupClickListeners() {
        binding.homeLayBtnCirclePick.setOnClickListener(homeClickListener)
        binding.homeLayBtnNumber.setOnClickListener(homeClickListener)
        binding.homeLayBtnSetting.setOnClickListener(homeClickListener)
        binding.homeLayBtnListDraw.setOnClickListener(homeClickListener)
        binding.homeLayBtnDiceRoller.setOnClickListener(homeClickListener)
        binding.homeLayBtnGroupList.setOnClickListener(homeClickListener)
        binding.homeLayBtnDoubleListDraw.setOnClickListener(homeClickListener)
        binding.homeLayBtnQuickDraw.setOnClickListener(homeClickListener)
        binding.homeLayBtnQAndA.setOnClickListener(homeClickListener)
        binding.homeLayBtnCardDraw.setOnClickListener(homeClickListener)
    }
}
