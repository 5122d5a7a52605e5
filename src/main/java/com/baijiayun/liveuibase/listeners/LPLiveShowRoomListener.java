/*
 * Groups the live-show callback types that CallbackManager stores. A cash click carries a redirect
 * URL and a gift click carries the reward config item. The product actions (buy in browser, open
 * detail, explain, shelf state change) each receive a Context and the product model.
 */
package com.baijiayun.liveuibase.listeners;

import android.content.Context;

import com.baijiayun.livecore.models.LPLiveProductModel;
import com.baijiayun.livecore.models.livereward.LPLiveRewardConfigModel;

public interface LPLiveShowRoomListener {
    interface LPRoomCashClickListener {
        void onClick(String redirectUrl);
    }

    interface LPRoomGiftClickListener {
        void onClick(LPLiveRewardConfigModel rewardItem);
    }

    interface LPShopProductCallback {
        void onOpenBrowserToBuy(Context context, LPLiveProductModel product);

        void onOpenProductDetail(Context context, LPLiveProductModel product);

        void onExplainProduct(Context context, LPLiveProductModel product);

        void onProductShelfStateChanged(Context context, LPLiveProductModel product, boolean isOnShelf);
    }
}
