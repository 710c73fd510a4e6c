package unnamed;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.IDPElement;
import com.bytedance.sdk.dp.IDPWidgetFactory;

/**
 * Loads the item of one card (first of the scene's feed) from the content server and hands the
 * element made of it to the factory's callback.
 */
abstract class CardRequest {

    protected abstract IDPElement createElement(FeedItemModel item);

    protected void request(String scene, final IDPWidgetFactory.Callback callback) {
        FollowApi.getInstance().request(new ApiCallback<VideoCardResponse>() {
            @Override
            public void onSuccess(VideoCardResponse data) {
                if (data.getVideoCards().isEmpty()) {
                    callback.onError(-3, ErrorMessages.getMessage(-3));
                } else {
                    callback.onSuccess(createElement(data.getVideoCards().get(0)));
                }
            }

            @Override
            public void onError(int code, String message, @Nullable VideoCardResponse data) {
                callback.onError(code, message);
            }
        }, RequestBuilder2.create().setType("open").setScene(scene).setPage(0, 1), null);
    }
}
