// Stand-in for the content SDK (com.bytedance.sdk.dp, not served): pager of SDK pages, one per tab,
// each shown through its fragment in the given fragment manager (androidx or platform).
package com.bytedance.sdk.dp.host.core.view.tab;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import com.bytedance.sdk.dp.host.core.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class NewsPagerAdapter extends PagerAdapter {

    public interface FragmentFactory {
        BaseFragment createFragment(boolean getFragment, int index);
    }

    private final FragmentManager fm;
    private final android.app.FragmentManager hostFm;
    private final FragmentFactory factory;
    private final List<TabPageItem> tabs = new ArrayList<>();
    private final SparseArray<BaseFragment> pages = new SparseArray<>();
    private FragmentTransaction transaction;
    private android.app.FragmentTransaction hostTransaction;
    private BaseFragment primary;

    public NewsPagerAdapter(Activity activity, FragmentManager fm, FragmentFactory factory) {
        this.fm = fm;
        this.hostFm = null;
        this.factory = factory;
    }

    public NewsPagerAdapter(Activity activity, android.app.FragmentManager fm, FragmentFactory factory) {
        this.fm = null;
        this.hostFm = fm;
        this.factory = factory;
    }

    public void setTabs(List<TabPageItem> items) {
        tabs.clear();
        tabs.addAll(items);
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        NewsPagerSlidingTab.TabItem tab = getTab(position);
        return tab == null ? null : tab.getTitle();
    }

    public NewsPagerSlidingTab.TabItem getTab(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index).getTab() : null;
    }

    public int getIndexOfCategory(String category) {
        for (int i = 0; i < tabs.size(); i++) {
            if (android.text.TextUtils.equals(tabs.get(i).getTab().getCategory(), category)) {
                return i;
            }
        }
        return -1;
    }

    public String getCategory(int index) {
        NewsPagerSlidingTab.TabItem tab = getTab(index);
        return tab == null ? null : tab.getCategory();
    }

    /** Number of pages created so far (pages are created from the first tab on). */
    public int getFragmentCount() {
        return pages.size();
    }

    public BaseFragment getPageFragment(int index) {
        return pages.get(index);
    }

    public void refreshPage(int index) {
        BaseFragment page = pages.get(index);
        if (page != null) {
            page.refresh();
        }
    }

    public void scrollToTop(int index) {
        BaseFragment page = pages.get(index);
        if (page != null) {
            page.scrollToTop();
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        BaseFragment page = pages.get(position);
        if (page == null) {
            page = factory.createFragment(fm != null, position);
            pages.put(position, page);
        }
        String tag = "news_page:" + container.getId() + ":" + position;
        if (fm != null) {
            if (transaction == null) {
                transaction = fm.beginTransaction();
            }
            if (!page.getFragment().isAdded()) {
                page.getFragment().setUserVisibleHint(false);
                transaction.add(container.getId(), page.getFragment(), tag);
            }
        } else {
            if (hostTransaction == null) {
                hostTransaction = hostFm.beginTransaction();
            }
            if (!page.getFragment2().isAdded()) {
                page.getFragment2().setUserVisibleHint(false);
                hostTransaction.add(container.getId(), page.getFragment2(), tag);
            }
        }
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // pages stay added: the tabs keep their feeds while the pager scrolls
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        BaseFragment page = (BaseFragment) object;
        if (page == primary) {
            return;
        }
        if (primary != null) {
            setVisibleHint(primary, false);
        }
        primary = page;
        setVisibleHint(page, true);
    }

    private void setVisibleHint(BaseFragment page, boolean visible) {
        if (fm != null) {
            page.getFragment().setUserVisibleHint(visible);
        } else {
            page.getFragment2().setUserVisibleHint(visible);
        }
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        if (transaction != null) {
            transaction.commitNowAllowingStateLoss();
            transaction = null;
        }
        if (hostTransaction != null) {
            hostTransaction.commitAllowingStateLoss();
            hostFm.executePendingTransactions();
            hostTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        BaseFragment page = (BaseFragment) object;
        View pageView = fm != null ? page.getFragment().getView() : page.getFragment2().getView();
        return pageView == view;
    }
}
