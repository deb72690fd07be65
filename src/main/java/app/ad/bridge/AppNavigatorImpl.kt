/*
 * Implements the AppNavigator contract by reaching into the app's main screen, its tracked
 * activities and its services. Most checks read the activity on top of the stack through
 * CollectionUtils and act only when that activity is MainActivity, comparing its currentTag
 * against tab_wifi or tab_find. Navigation methods build intents and start them from the activity
 * or fragment passed in.
 */
package app.ad.bridge

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.assjgj.clean.R
import com.kwad.sdk.api.KsScene
import com.talrobex.framework.base.BaseFragment
import com.talrobex.framework.base.BaseFragmentActivity
import com.talrobex.framework.base.BaseFrameActivity
import com.wifi.free.business.clean.act.MemoryBoostActivity
import com.wifi.free.business.main.MainActivity
import com.wifi.free.business.setting.SettingActivity
import com.wifi.free.service.WifiService
import com.wifi.free.view.NoScrollViewPager
import com.wifi.lib.ui.WifiHotNewsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import platform.util.NetworkUtils
import common.utils.CollectionUtils
import common.utils.log.Logger
import app.wifi.lib.api.AppNavigator
import app.wifi.lib.util.ActivityStarter
import app.wifi.main.status.AppStatusTracker

class AppNavigatorImpl : AppNavigator {
    /**
     * Returns false only when MainActivity is on top and shows neither tab_wifi nor tab_find.
     */
    override fun isOnWifiOrFindTab(): Boolean {
        // outside the main page this stays true
        var onWifiOrFindTab = true
        CollectionUtils.getTopActivity().let {
            if (it is MainActivity) {
                onWifiOrFindTab = (it.currentTag == "tab_wifi" || it.currentTag == "tab_find")
                Logger.debug("wifiPopup", "在主页，是wifi页或发现页吗？" + onWifiOrFindTab)
            }
        }
        return onWifiOrFindTab
    }

    override fun createMainIntent(): Intent = MainActivity.createIntent()

    override fun openWifiHotNews(activity: BaseFrameActivity) =
        activity.startActivity(Intent(activity, WifiHotNewsActivity::class.java))

    /**
     * Logs the tracker's activity list, then returns its foreground flag.
     */
    override fun isAppInForeground(): Boolean = AppStatusTracker.getInstance().also {
        Logger.info("AppStatusTracker", "isAppRunForground allActivity:" + it.allActivity)
    }.isForeground

    /**
     * Does nothing unless MainActivity is on top. The count update runs on the main thread inside
     * that activity's lifecycle scope, so it is cancelled along with that activity.
     */
    override fun launchMainCoroutine(appCount: Int) {
        val foreActivity = CollectionUtils.getTopActivity()
        if (foreActivity is MainActivity) {
            foreActivity.lifecycleScope.launch(Dispatchers.Main) {
                foreActivity.updateAppCount(appCount)
            }
        }
    }

    override fun startWifiService(activity: BaseFragmentActivity?) {
        activity?.startService(WifiService.serviceIntent())
    }

    override fun openMemoryBoost(fragment: BaseFragment) =
        fragment.startActivity(MemoryBoostActivity.launchIntent())

    override fun getAppName(): String = NetworkUtils.appInfo.appName

    override fun getAppIconRes(): Int = R.mipmap.ic_launcher

    /**
     * Checks every tracked MainActivity, not only the top one. Each one's home fragment is
     * refreshed only when the pager's current page matches that fragment's index, and any
     * exception from the refresh is swallowed.
     */
    override fun refreshCurrentTab() {
        for (activity in CollectionUtils.getActivities()) {
            if (activity is MainActivity) {
                activity.findViewById<NoScrollViewPager>(com.wifi.free.R.id.tabViewPager)?.run {
                    if (currentItem == activity.fragments.indexOf(activity.homeFragment)) {
                        try {
                            activity.homeFragment.refresh()
                        } catch (ignore: Exception) {
                        }
                    }
                }
            }
        }
    }

    override fun openSettings(fragment: BaseFragment) =
        ActivityStarter.start(fragment.requireActivity(), SettingActivity::class.java)

    /**
     * Unlike isOnWifiOrFindTab, this returns false when MainActivity is not on top.
     */
    override fun isOnWifiTab(): Boolean {
        var onWifiTab = false
        CollectionUtils.getTopActivity().let {
            if (it is MainActivity) {
                onWifiTab = (it.currentTag == "tab_wifi")
                Logger.debug("wifiApplication", "在主页，是wifi页吗？" + onWifiTab)
            }
        }
        return onWifiTab
    }

    /**
     * Only the two wifi popup banner positions have a stat type; every other position gets an
     * empty string.
     */
    override fun getStatType2(adPos: String): String =
        if (adPos == "wifi_popup_banner_out" || adPos == "wifi_popup_banner") "ad_time_popup" else ""

    /**
     * Opens the main screen on tab_find, with the scene stored as a serializable under key_scene
     * and the bundle merged into the intent's extras.
     */
    override fun openMainWithScene(activity: BaseFrameActivity, scene: KsScene) {
        Bundle().apply bundle@{
            putSerializable("key_scene", scene)
            MainActivity.createIntent().apply {
                putExtra("tag_of_index", "tab_find")
                putExtras(this@bundle)
            }.let {
                activity.startActivity(it)
            }
        }
    }
}
