/*
 * Full-screen popup that fetches videos one category at a time and shows each result page in a
 * scaling carousel. onCreate shows either a one-time Lottie guide or the banner, wires the close
 * and swipe buttons, and loads the first page. Each getVideoTypeList call advances typeIndex
 * through typeList and bumps pageRound when the index wraps. A non-null result replaces videoList
 * and rebuilds the banner through setupBanner. A null list drops that category and retries. Banner
 * clicks open VideoPlayActivity with videoList and then close the popup.
 */
package com.garrilix.show.video.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.show.R
import com.garrilix.show.video.ui.activity.VideoPlayActivity
import com.lxj.xpopup.impl.FullScreenPopupView
import com.stx.xhb.androidx.XBanner
import com.stx.xhb.androidx.transformers.Transformer
import unnamed.ApiClient
import unnamed.AppConfig
import unnamed.BannerItem
import unnamed.ImageLoader
import unnamed.ResultObserver
import unnamed.ToastUtils

@SuppressLint("ViewConstructor")
class VideoLoopBannerDialog(context: Context, private val typeList: MutableList<String>) :
    FullScreenPopupView(context) {

    private lateinit var banner: XBanner
    /**
     * Holds the latest page, so a click position indexes the same list the banner was built from.
     */
    private var videoList: List<VideoTypeListBean.Result.Data.Video> = mutableListOf()
    /**
     * Page number sent with each request. It starts at 0 and grows by one whenever typeIndex wraps
     * past the last type.
     */
    private var pageRound = 0
    /**
     * Starts at -1 so that the first increment selects index 0.
     */
    private var typeIndex = -1
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_video_loop_banner
    }

    override fun onCreate() {
        super.onCreate()
        val lottieAnimationView = findViewById<LottieAnimationView>(R.id.lottieSwiperVideo)
        val clBanner = findViewById<ConstraintLayout>(R.id.clBanner)
        banner = findViewById(R.id.xBanner)
        // The guide appears only on the first opening, because the flag defaults to true and is
        // stored as false at once.
        val isShow = AppConfig.getBoolean("IS_SHOW_SWIPER_VIDEO_GUIDE", true)
        if (isShow) {
            lottieAnimationView.visibility = View.VISIBLE
            clBanner.visibility = View.GONE
            AppConfig.putBoolean("IS_SHOW_SWIPER_VIDEO_GUIDE", false)
        } else {
            lottieAnimationView.visibility = View.GONE
            clBanner.visibility = View.VISIBLE
        }

        lottieAnimationView.setOnClickListener {

            lottieAnimationView.visibility = View.GONE
            clBanner.visibility = View.VISIBLE

        }
        findViewById<View>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.ivSwiper).setOnClickListener {
            getVideoTypeList()
        }
        getVideoTypeList()
    }

    private fun getVideoTypeList() {
        if (typeList.size == 0) {
            ToastUtils.show(context.getString(R.string.no_mo_data))
            return
        }
        // With three types the indices run 0, 1, 2, then wrap to 0 with pageRound 1. Each type is
        // then asked for its next page in turn.
        typeIndex++
        if (typeIndex >= typeList.size) {
            typeIndex = 0
            pageRound++
        }
        ApiClient().getVideoTypeList(
            typeList[typeIndex],
            pageRound.toString(),
            "12",
            ResultObserver<VideoTypeListBean.Result> {
                it ?: return@ResultObserver
                val listData = it.data.data
                if (listData != null) {

                    videoList = listData

                    val bannerList = mutableListOf<BannerItem>()
                    for (i in listData.indices) {
                        val bannerItem = BannerItem()
                        bannerItem.pvUrl = listData[i].pvurl
                        bannerItem.url = listData[i].url
                        bannerItem.name = listData[i].nm
                        bannerList.add(bannerItem)
                    }

                    setupBanner(bannerList)

                } else {
                    // The post-decrement removes the current type, then steps back one. The
                    // retry's increment then lands on the type that shifted into that slot, or
                    // wraps if it was last. An emptied list ends the retries at the size check.
                    typeList.removeAt(typeIndex--)
                    getVideoTypeList()
                }
            })
    }


    private fun setupBanner(bannerList: MutableList<BannerItem>) {
        banner.setAutoPlayAble(bannerList.size > 1)
        banner.setIsClipChildrenMode(true)
        banner.setBannerData(R.layout.banner_video_loop, bannerList)
        banner.setPageTransformer(Transformer.Scale)
        //加载轮播图片
        banner.loadImage { _, _, view, position ->
            ImageLoader.loadImage(
                context,
                bannerList[position].pvUrl,
                view.findViewById<ImageView>(R.id.ivPic),
                24
            )
        }

        // Position is valid for videoList because bannerList was filled one-to-one from the same
        // data.
        banner.setOnItemClickListener { _, _, _, position ->
            VideoPlayActivity.start(
                context,
                position,
                videoList,
                1
            )
            dismiss()
        }
    }
}
