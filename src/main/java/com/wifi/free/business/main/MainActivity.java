/*
 * onCreate attaches a pager adapter over the two fragments in a fixed list and wires the two tab
 * buttons to selectTab. It opens the tab named by "tag_of_index" and starts loading the exit ads.
 * A back press shows an exit ad when one is ready, and only leaves otherwise. updateAppCount shows
 * the count on the tab bar.
 */
package com.wifi.free.business.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.talrobex.framework.base.BaseFragment;
import com.talrobex.framework.base.BaseFrameActivity;
import com.wifi.free.R;
import com.wifi.free.view.NoScrollViewPager;

import java.util.Arrays;
import java.util.List;

import app.common.android.context.AppContextProvider;
import k.o.a.c.ad.GeneralAdManager;

/**
 * The main page: a tab bar over a pager of the Wi-Fi (home) and find tabs. The intent's
 * "tag_of_index" picks the first tab.
 */
public class MainActivity extends BaseFrameActivity {
    /**
     * Same order as fragments, so a tag's index is its pager page: "tab_wifi" is 0 and "tab_find"
     * is 1.
     */
    private static final List<String> TABS = Arrays.asList("tab_wifi", "tab_find");

    public final HomeFragment homeFragment = new HomeFragment();
    /**
     * The adapter hands out these same instances, so homeFragment is the Wi-Fi page the pager
     * shows.
     */
    public final List<BaseFragment> fragments = Arrays.asList(homeFragment, new FindFragment());
    public String currentTag;
    private NoScrollViewPager tabViewPager;
    private TextView appCountView;

    public static Intent createIntent() {
        return new Intent(AppContextProvider.getContext(), MainActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        appCountView = findViewById(R.id.main_app_count);
        tabViewPager = findViewById(R.id.tabViewPager);
        tabViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        findViewById(R.id.main_tab_wifi).setOnClickListener(v -> selectTab("tab_wifi"));
        findViewById(R.id.main_tab_find).setOnClickListener(v -> selectTab("tab_find"));
        String tag = getIntent().getStringExtra("tag_of_index");
        // A missing or unknown tag falls back to "tab_wifi", so the indexOf call in selectTab
        // always finds an entry.
        selectTab(TABS.contains(tag) ? tag : "tab_wifi");
        // Loads the exit ads at creation, so onBackPressed can show one later.
        GeneralAdManager.getInstance().loadExitAds(this);
    }

    @Override
    public void onBackPressed() {
        // The page is left only when showExitAd returns false.
        if (!GeneralAdManager.getInstance().showExitAd(this)) super.onBackPressed();
    }

    private void selectTab(String tag) {
        currentTag = tag;
        // false jumps straight to the page without a scroll animation.
        tabViewPager.setCurrentItem(TABS.indexOf(tag), false);
    }

    /**
     * Shows the app count on the tab bar; none below one.
     */
    public void updateAppCount(int appCount) {
        // For example, 3 shows "3"; 0 or a negative count hides the view.
        appCountView.setText(String.valueOf(appCount));
        appCountView.setVisibility(appCount > 0 ? View.VISIBLE : View.GONE);
    }
}
