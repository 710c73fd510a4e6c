package com.garrilix.mvvm.base

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.garrilix.app.viewmodel.MainViewModel
import com.garrilix.call.show.R
import com.garrilix.call.show.databinding.ActivityMainBinding
import com.garrilix.call.show.databinding.ActivityMainBindingImpl
import com.garrilix.call.show.databinding.ActivityToolMainBinding
import com.garrilix.call.show.databinding.ActivityToolMainBindingImpl
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.show.video.BaseVideoFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

class HookViewModel : BaseViewModel()

class HookActivity : BaseNoDbActivity<HookViewModel>() {
    val calls = ArrayList<String>()

    override fun layoutId() = android.R.layout.simple_list_item_1.also { calls += "layoutId" }

    override fun initView(savedInstanceState: Bundle?) {
        calls += "initView " + (findViewById<View>(android.R.id.text1) is TextView) + " " +
            mViewModel.javaClass.simpleName
    }

    override fun createObserver() {
        calls += "createObserver"
    }
}

class HookFragment : BaseVideoFragment<HookViewModel>() {
    val calls = ArrayList<String>()

    override fun layoutId() = android.R.layout.simple_list_item_1

    override fun initView(savedInstanceState: Bundle?) {
        calls += "initView " + (findView<View>(android.R.id.text1) is TextView) + " " +
            mViewModel.javaClass.simpleName + " " + arguments?.getString("k")
    }

    override fun initData() {
        calls += "initData"
    }
}

class HookDbActivity : BaseDbActivity<MainViewModel, ActivityToolMainBinding>() {
    val calls = ArrayList<String>()

    override fun layoutId() = R.layout.activity_tool_main

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.vm = mViewModel
        calls += "initView " + (mDatabind.lifecycleOwner === this) + " " + mDatabind.viewPager.javaClass.simpleName
    }
}

class HookDbFragment : BaseDbFragment<MainViewModel, ActivityMainBinding>() {
    val calls = ArrayList<String>()

    override fun layoutId() = R.layout.activity_main

    override fun initView(savedInstanceState: Bundle?) {
        calls += "initView " + (mDatabind.lifecycleOwner === viewLifecycleOwner) + " " + (mActivity is HookActivity)
    }

    override fun createObserver() {
        calls += "createObserver " + mViewModel.javaClass.simpleName
    }

    override fun initData() {
        calls += "initData"
    }

    override fun lazyLoadData() {
        calls += "lazyLoadData"
    }
}

@RunWith(RobolectricTestRunner::class)
class BaseScreensTest {

    @Test
    fun dataBoundScreensInflateThroughTheAppMapperWithALifecycleOwnerAndLoadLazilyOnce() {
        val activity = Robolectric.buildActivity(HookDbActivity::class.java).setup().get()
        assertEquals(listOf("initView true ViewPager2"), activity.calls)
        assertTrue(activity.mDatabind is ActivityToolMainBindingImpl)

        val host = Robolectric.buildActivity(HookActivity::class.java).setup()
        val fragment = HookDbFragment()
        host.get().loadRootFragment(fragment, android.R.id.content)
        shadowOf(Looper.getMainLooper()).idle()
        host.pause().resume()
        assertEquals(listOf("initView true true", "createObserver MainViewModel", "initData", "lazyLoadData"), fragment.calls)
        assertTrue(fragment.mDatabind is ActivityMainBindingImpl)
    }

    @Test
    fun activityShowsItsLayoutWithItsViewModelAndCallsHooksInOrder() {
        val controller = Robolectric.buildActivity(HookActivity::class.java).setup()
        val activity = controller.get()
        assertEquals(listOf("layoutId", "initView true HookViewModel", "createObserver"), activity.calls)
        assertFalse(activity.isActivityInvalid())

        val fragment = HookFragment()
        activity.loadRootFragment(fragment, android.R.id.content)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("initView true HookViewModel null", "initData"), fragment.calls)
        assertFalse(fragment.isFragmentUnavailable())

        controller.pause().stop().destroy()
        assertTrue(activity.isActivityDestroyed())
        assertTrue(fragment.isFragmentInvalid())
    }

    @Test
    fun subPageOpensInTheHostActivityWithItsArguments() {
        val from = Robolectric.buildActivity(HookActivity::class.java).setup().get()
        val page = HookFragment().apply { arguments = Bundle().apply { putString("k", "v") } }
        BaseReplaceFragmentActivity.start(page, from)

        val intent = shadowOf(from).nextStartedActivity
        val host = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, intent).setup().get()
        val shown: Fragment? = host.supportFragmentManager.findFragmentById(android.R.id.content)
        assertEquals(listOf("initView true HookViewModel v", "initData"), (shown as HookFragment).calls)
    }
}
