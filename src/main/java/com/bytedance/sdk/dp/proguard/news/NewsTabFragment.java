/*
 * Hosts a swipeable strip of news category tabs, each page a NewsFeedFragment for one category,
 * and runs the page's interstitial timer. Params must be set through setParams before the
 * lifecycle starts. onInit loads the categories for the params' scene, registers for
 * personal-recommendation changes and starts the timer; onViewCreated builds the pager adapter and
 * styles the tab strip. The selected tab index, kept by the page-change listener, routes refresh,
 * scroll-to-top, hidden and visibility calls to one page. Resume, pause, show and destroy drive
 * the timer keyed by the params' hash code.
 */
package com.bytedance.sdk.dp.proguard.news;

import android.app.FragmentManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.sdk.dp.DPLuck;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.core.LuckInfo;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.core.view.tab.NewsPagerAdapter;
import com.bytedance.sdk.dp.host.core.view.tab.NewsPagerSlidingTab;
import com.bytedance.sdk.dp.host.core.view.tab.NewsViewPager;
import com.bytedance.sdk.dp.host.core.view.tab.TabPageItem;
import com.bytedance.sdk.dp.proguard.event.PersonalRecChangeEvent;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdConfig;
import unnamed.AdEventListener;
import unnamed.AdCacheManager;
import unnamed.AdModel;
import unnamed.ContentFilter;
import unnamed.EventBus;
import unnamed.QueuedTask;
import unnamed.SceneCodeHelper;

public class NewsTabFragment extends com.bytedance.sdk.dp.host.core.base.BasePresenterFragment implements NewsView {

    /**
     * Category entries for the scene; loadCategories refills them and buildTabItems turns them
     * into tabs.
     */
    private List<ContentFilter.MetricItem> categories = new ArrayList<>();
    private NewsViewPager viewPager;
    private NewsPagerSlidingTab tabLayout;
    private NewsPagerAdapter tabAdapter;
    /**
     * Index of the selected page; the page-change listener updates it, and it is also set when the
     * adapter is first filled.
     */
    private int currentTabIndex;

    private com.bytedance.sdk.dp.DPWidgetNewsParams params;

    /**
     * currentCategory and pendingIndex feed getCurrentCategory; with these defaults it falls
     * through to getDefaultCategory.
     */
    private String currentCategory = null;
    private int pendingIndex = -1;
    private AdModel insertAdModel;

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            if (currentTabIndex != position) {
                currentTabIndex = position;
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * On a personal-recommendation change, finds the first tab titled with either of the two
     * literals and renames it: the first literal when the setting is 1, the second for any other
     * value. Without an adapter or a matching tab the event is ignored.
     */
    private AdEventListener personalRecListener = new AdEventListener() {
        @Override
        public void onEvent(QueuedTask event) {
            if (event instanceof PersonalRecChangeEvent) {
                LG.d("PersonalRec", "personal rec has been changed, event received");
                if (tabAdapter == null) {
                    return;
                }
                int position = -1;
                for (int idx = 0; idx < tabAdapter.getCount(); ++idx) {
                    NewsPagerSlidingTab.TabItem tab = tabAdapter.getTab(idx);
                    if ("推荐".contentEquals(tab.getTitle()) ||
                            "首页".contentEquals(tab.getTitle())) {
                        position = idx;
                        break;
                    }
                }
                if (position < 0) {
                    return;
                }
                int personalRec = AdConfig.getInstance().getPersonalRec();
                LG.d("PersonalRec", "personal rec has been changed, event received, value = " + personalRec);
                if (personalRec == 1) {
                    tabAdapter.getTab(position).setTitle("推荐");
                } else {
                    tabAdapter.getTab(position).setTitle("首页");
                }
            }
        }
    };

    @Override
    protected Object getLayoutId() {
        return R.layout.ttdp_news_frag_tabs;
    }

    protected NewsTabPresenter createPresenter() {
        return new NewsTabPresenter();
    }

    @Override
    protected com.bytedance.sdk.dp.host.core.base.BasePresenter initPresenter() {
        return createPresenter();
    }

    /**
     * Takes the params' page limit, uses all pages when the limit is unset or not positive, then
     * clamps the result to 1..maxItems. Example: limit 0 with 5 tabs gives 5, limit 8 gives 5,
     * limit 2 gives 2.
     */
    private int computeOffscreenLimit(int maxItems) {
        int result = params != null ? params.mOffscreenPageLimit : 0;
        if (result <= 0) {
            result = maxItems;
        }
        // 如果设定不大于0或者比最大项数多了，就全部加载
        if (result < 1) {
            result = 1;
        }
        if (result > maxItems) {
            result = maxItems;
        }
        return result;
    }

    @Override
    protected void onInit(@Nullable Bundle savedInstanceState) {
        // Categories must be loaded before onViewCreated builds tabs from them; the listener
        // registered here is removed in onDetach.
        loadCategories();
        EventBus.getInstance().register(personalRecListener);
        // The page's interstitial timer, keyed by the params' hash code like the calls below.
        if (params != null && !TextUtils.isEmpty(params.mInterstitialCodeId)) {
            insertAdModel = new AdModel(params.mInterstitialCodeId, 0, params.hashCode()).setId(params.hashCode());
            InsertTimerManager.getInstance().addTimer(insertAdModel);
        }
    }

    /**
     * Returns null rather than an empty list when there are no categories; setupAdapter treats
     * that as having no tabs.
     */
    private List<TabPageItem> buildTabItems() {
        List<TabPageItem> tabs = new ArrayList<>();
        if (categories.isEmpty()) {
            return null;
        }
        for (ContentFilter.MetricItem c : categories) {
            TabPageItem item = new TabPageItem(
                    new NewsPagerSlidingTab.TabItem(c.getName(), c.getCategory())
            );
            // The title depends on the personal-recommendation setting at build time: 0 turns the
            // first literal into the second, 1 turns the second into the first, and other values
            // keep the name as given.
            if ("推荐".contentEquals(item.getTab().getTitle()) &&
                    AdConfig.getInstance().getPersonalRec() == 0) {
                item.getTab().setTitle("首页");
            }
            if ("首页".contentEquals(item.getTab().getTitle()) &&
                    AdConfig.getInstance().getPersonalRec() == 1) {
                item.getTab().setTitle("推荐");
            }
            tabs.add(item);
        }
        return tabs;
    }

    private void loadCategories() {
        categories.clear();
        // A null params reads the categories for an empty scene.
        categories.addAll(SceneCodeHelper.getCategories(
                params == null ? "" : params.mScene));
    }

    protected int getTabIndexByName(String name) {
        return tabAdapter.getIndexOfCategory(name);
    }

    /**
     * Uses the current category's tab, or the first tab when that category has no tab or the
     * adapter is not built yet.
     */
    private int getDefaultTabIndex() {
        if (getCurrentCategory() != null && tabAdapter != null) {
            int position = getTabIndexByName(getCurrentCategory());
            if (position >= 0) {
                return position;
            }
        }
        return 0; // default position
    }

    protected String getCategoryName(int tabIndex) {
        return tabAdapter.getCategory(tabIndex);
    }

    protected String getDefaultCategory() {
        return "";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the interstitial timer, then refreshes the visibility of every created page;
        // this relies on setupAdapter having run.
        if (params != null) {
            InsertTimerManager.getInstance().setTimerPaused(params.hashCode(), false);
        }

        for (int idx = 0; idx < tabAdapter.getFragmentCount(); ++idx) {
            tabAdapter.getPageFragment(idx).updateVisibleState();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (params != null) {
            InsertTimerManager.getInstance().setTimerPaused(params.hashCode(), true);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Forwards the hidden change to the selected page only.
        if (tabAdapter != null && currentTabIndex >= 0) {
            com.bytedance.sdk.dp.host.core.base.BaseFragment pageFragment = tabAdapter.getPageFragment(currentTabIndex);
            if (pageFragment != null) {
                pageFragment.onHiddenChanged(hidden);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (tabAdapter != null && currentTabIndex >= 0) {
            com.bytedance.sdk.dp.host.core.base.BaseFragment pageFragment = tabAdapter.getPageFragment(currentTabIndex);
            if (pageFragment != null) {
                pageFragment.setUserVisibleHint(isVisibleToUser);
            }
        }
    }

    @Override
    protected void onShow() {
        super.onShow();
        if (this.params != null) {
            InsertTimerManager.getInstance().setTimerPaused(this.params.hashCode(), false);
        }
        // Marks HostManager inactive while this page shows; the timer and page visibility are
        // handled as in onResume.
        com.bytedance.sdk.dp.host.HostManager.getInstance().setActive(false);
        for (int idx = 0; idx < tabAdapter.getFragmentCount(); ++idx) {
            tabAdapter.getPageFragment(idx).updateVisibleState();
        }
    }

    @Override
    protected void onViewCreated(View view) {
        // params is read without a null check, so setParams must come before view creation.
        if (!params.mDisableLuckView) {
            addLuckView(LuckInfo.createLuckView(getContext(), DPLuck.SCENE_NEWS_FEED_TABS));
        }
        tabLayout = findView(R.id.ttdp_news_tab_channel);
        viewPager = findView(R.id.ttdp_news_vp_content);
        setupAdapter();
        setupTabStyle();
    }

    public void setupAdapter() {
        // Page fragments live in the child manager of the wrapped fragment, or else of the host
        // fragment. android.app.Fragment gained getChildFragmentManager in API 17, so older
        // systems use the host's own manager.
        if (useChildFragmentManager()) {
            tabAdapter = new NewsPagerAdapter(
                    getHostActivity(),
                    fragment.getChildFragmentManager(),
                    tabFactory);
        } else {
            FragmentManager fm = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ?
                    hostFragment.getChildFragmentManager() : hostFragment.getFragmentManager();
            tabAdapter = new NewsPagerAdapter(
                    getHostActivity(),
                    fm,
                    tabFactory);
        }
        List<TabPageItem> tabItems = buildTabItems();

        // The adapter is attached before the empty check, so the pager has an adapter even when
        // there are no tabs.
        viewPager.setAdapter(tabAdapter);
        if (tabItems == null || tabItems.isEmpty()) {
            return;
        }

        viewPager.setOffscreenPageLimit(computeOffscreenLimit(tabItems.size()));

        // Tabs must be set before getDefaultTabIndex, which looks the category up in the adapter.
        tabAdapter.setTabs(tabItems);
        tabAdapter.notifyDataSetChanged();
        currentTabIndex = getDefaultTabIndex();

        // A saved position in the arguments wins over the default index and is applied without
        // smooth scrolling.
        if (getArguments() != null && getArguments().containsKey("last_selected_item_pos")) {
            currentTabIndex = getArguments().getInt("last_selected_item_pos");
            viewPager.setCurrentItem(currentTabIndex, false);
        } else {
            viewPager.setCurrentItem(currentTabIndex);
        }
    }

    /**
     * Builds each page on demand: a NewsFeedFragment that shares the params and reports itself
     * visible only while this page is visible, with its category and index as arguments. A missing
     * tab or an empty category falls back to __all__. The getFragment flag decides which of the
     * two fragment forms receives the arguments.
     */
    private final NewsPagerAdapter.FragmentFactory tabFactory = new NewsPagerAdapter.FragmentFactory() {
        @Override
        public com.bytedance.sdk.dp.host.core.base.BaseFragment createFragment(boolean getFragment, int index) {
            NewsFeedFragment frag = new NewsFeedFragment(params, true);
            frag.setVisibilityProvider(new VisibilityProvider() {
                @Override
                public boolean isVisible() {
                    return NewsTabFragment.this.isPageVisible();
                }
            });

            NewsPagerSlidingTab.TabItem tab = tabAdapter.getTab(index);
            String name = tab != null && !TextUtils.isEmpty(tab.getCategory()) ? tab.getCategory() : "__all__";

            Bundle bundle = new Bundle();
            bundle.putString("key_category", name);
            bundle.putInt("key_tabs_index", index);
            if (getFragment) {
                frag.getFragment().setArguments(bundle);
            } else {
                frag.getFragment2().setArguments(bundle);
            }
            return frag;
        }
    };

    private void setupTabStyle() {
        tabLayout.setTabTextColorNormal(getResources().getColor(R.color.ttdp_news_tab_text_color));
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
        // AdConfig must supply valid color strings here.
        tabLayout.setTabTextColorSelected(Color.parseColor(AdConfig.getInstance().getTabSelectedColor()));
        tabLayout.setIndicatorColor(Color.parseColor(AdConfig.getInstance().getIndicatorColor()));
        tabLayout.setRoundCornor(true);
        tabLayout.setEnableIndicatorAnim(true);
        tabLayout.setIndicatorWidth(ScreenUtils.dpToPx(20.0F));
        // The extra-large font style scales the channel text by 1.3, truncated to whole pixels: a
        // 40 px dimension gives 52.
        if (DevInfo.sArticleDetailListFontStyle == DPSdkConfig.ArticleDetailListTextStyle.FONT_XL) {
            tabLayout.setTextSize((int)(tabLayout.getContext().getResources().getDimension(R.dimen.ttdp_news_channel_text_size) * 1.3f));
        }
        // The strip is bound to the pager after styling and gets the listener that tracks
        // currentTabIndex.
        tabLayout.setViewPager(viewPager);
        tabLayout.setOnPageChangeListener(pageChangeListener);
    }

    @Override
    public void onDataChanged(boolean isRefresh, List data) {

    }

    @Override
    public void destroy() {
        super.destroy();
        if (this.params != null) {
            // Drops the timer and the ad cache entry of the slot keyed by the params hash code.
            InsertTimerManager.getInstance().removeTimer(insertAdModel);
            AdCacheManager.getInstance().remove(this.params.hashCode());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Undoes the registration from onInit, then tells the selected page that the tabs are
        // detaching if it is a NewsFeedFragment.
        EventBus.getInstance().unregister(personalRecListener);
        if (tabAdapter != null && currentTabIndex >= 0) {
            com.bytedance.sdk.dp.host.core.base.BaseFragment pageFragment = tabAdapter.getPageFragment(currentTabIndex);
            if (pageFragment instanceof NewsFeedFragment) {
                ((NewsFeedFragment) pageFragment).onTabDetach();
            }
        }
    }

    @Override
    public void refresh() {
        // Ignored when the host activity is missing or finishing; otherwise only the selected
        // tab's page is refreshed.
        if (getHostActivity() == null || getHostActivity().isFinishing()) {
            return;
        }
        if (tabAdapter != null) {
            tabAdapter.refreshPage(currentTabIndex);
        }
    }

    @Override
    public void scrollToTop() {
        // Same guard as refresh; only the selected tab scrolls to the top.
        if (getHostActivity() == null || getHostActivity().isFinishing()) {
            return;
        }
        if (tabAdapter != null) {
            tabAdapter.scrollToTop(currentTabIndex);
        }
    }

    /**
     * Resolves in order: a non-empty currentCategory, then the category at pendingIndex when it is
     * 0 or more, then getDefaultCategory, which returns an empty string here.
     */
    public String getCurrentCategory() {
        if (!TextUtils.isEmpty(currentCategory)) {
            return currentCategory;
        }
        if (pendingIndex >= 0) {
            return getCategoryName(pendingIndex);
        }
        return getDefaultCategory();
    }

    /**
     * Must be called before onInit and onViewCreated, which read these params.
     */
    public void setParams(@NonNull DPWidgetNewsParams params) {
        this.params = params;
    }
}
