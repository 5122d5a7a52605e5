package com.baijiayun.livecore.viewmodels;

import com.baijiayun.livecore.models.LPLiveProductModel;
import com.baijiayun.livecore.models.LPLiveProductSearchResultModel;
import com.baijiayun.livecore.models.LPProductLinkClickEventModel;
import com.baijiayun.livecore.models.livereward.LPLiveRewardConfigModel;
import com.baijiayun.livecore.models.livereward.LPRechargeSignModel;
import com.baijiayun.livecore.models.livereward.LPRewardConfigResponse;
import com.baijiayun.livecore.models.livereward.LPRewardModel;
import com.baijiayun.livecore.models.livereward.LPRewardResultModel;
import com.baijiayun.livecore.models.roomresponse.LPResActiveModel;
import com.baijiayun.livecore.models.roomresponse.LPResVirtualGoodsModel;

import io.reactivex.Observable;

import java.util.List;

/**
 * The live-sell room: the shop and its products, rewards and gifts, recharge, activities.
 */
public interface LiveShowVM {

    /**
     * 2 for a portrait live-sell room.
     */
    int getLiveShowType();

    // ---- shop ----

    boolean isProductVisible();

    /**
     * Pairs with isProductVisible and getObservableOfProductVisible.
     */
    void setProductVisible(boolean visible);

    boolean isProductPriceVisible();

    /**
     * Pairs with isProductPriceVisible and getObservableOfProductPriceVisible.
     */
    void setProductPriceVisible(boolean visible);

    Observable<Boolean> getObservableOfProductVisible();

    Observable<Boolean> getObservableOfProductPriceVisible();

    /**
     * The products shown to students, each time the list changes.
     */
    Observable<List<LPLiveProductModel>> getObservableOfSellProducts();

    Observable<Integer> getObservableOfProductCount();

    /**
     * The product being explained; one with an empty id ends the explanation.
     */
    Observable<LPLiveProductModel> getObservableOfProductExplain();

    Observable<LPLiveProductSearchResultModel> getObservableOfSearchResults(String query);

    List<LPLiveProductModel> getProductsOnSale();

    List<LPLiveProductModel> getProductsNotSale();

    List<LPLiveProductModel> getSellProductsAll();

    int getProductCount();

    /**
     * The product being explained; its id is empty when none is.
     */
    LPLiveProductModel getExplainProduct();

    void requestNextPage();

    void refreshProductList();

    void requestChangeSaleState(String productId, boolean onSale);

    /**
     * An empty id ends the explanation.
     */
    void requestExplainProduct(String productId);

    /**
     * Saves this order of the on-sale products; emits true when saved.
     */
    Observable<Boolean> requestSortOnSellProducts(List<LPLiveProductModel> products);

    void uploadProductLinkClickEvent(LPProductLinkClickEventModel model);

    // ---- rewards ----

    /**
     * A gift whose animation should be shown.
     */
    Observable<LPLiveRewardConfigModel> getObservableOfSpecialEffectsDisplay();

    Observable<LPRewardConfigResponse> getObservableOfRewardConfigUpdate();

    void triggerUpdateRewardConfig();

    Observable<LPRewardResultModel> startReward(LPRewardModel model);

    /**
     * The balance of the user's reward account, in cents.
     */
    Observable<Integer> getAccountBalance(String token);

    /**
     * Creates a recharge order of money cents.
     */
    Observable<LPRechargeSignModel> getObservableOfStartRecharge(int money, String token);

    /**
     * Sends a verification code to the phone; emits true when sent.
     */
    Observable<Boolean> getVerificationCode(String phone);

    /**
     * Binds the phone with the code received; emits the reward token.
     */
    Observable<String> checkPhoneCode(String phone, String code);

    // ---- activities ----

    Observable<LPResActiveModel> getObservableOfActivePublish();

    Observable<LPResVirtualGoodsModel> getObservableOfActiveInfoChange();
}
