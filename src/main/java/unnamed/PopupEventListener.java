/*
 * Callbacks a popup view fires as it moves through attach, create, show, hide and dismiss, plus
 * scroll, page change and drag events; onBackPressed returns a boolean result.
 */
package unnamed;

import com.lxj.xpopup.core.BasePopupView;

/**
 * Description: 弹窗到达某个状态的监听
 */
public interface PopupEventListener {
    void onAttached(BasePopupView popupView);
    void onCreated(BasePopupView popupView);
    void onShow(BasePopupView popupView);
    void onDismiss(BasePopupView popupView);
    void onHide(BasePopupView popupView);
    void onScrolled(BasePopupView popupView, int value, float percent, boolean rightOrBottom);
    void onPageChanged(BasePopupView popupView, int position);
    boolean onBackPressed(BasePopupView popupView);
    void onDrag(BasePopupView popupView);
}
