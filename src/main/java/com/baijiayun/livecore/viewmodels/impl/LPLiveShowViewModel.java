/*
 * Keeps the product list the user sees, built from "sell_products_res" pages and rebuilt on each
 * "sell_products_change", and publishes a copy of it and the server's total after each answer.
 * Paging state (pages loaded, total) changes only in onProducts, so requestNextPage and
 * refreshProductList depend on answers having arrived. Reward-account calls go through ask, which
 * sends on subscription and turns the first reply into a value or an error. The reward config and
 * the explained product are read from the connection's last stored frame of their type.
 */
package com.baijiayun.livecore.viewmodels.impl;

import com.baijiayun.livecore.context.RoomConnection;
import com.baijiayun.livecore.models.LPLiveProductModel;
import com.baijiayun.livecore.models.livereward.LPRechargeSignModel;
import com.baijiayun.livecore.models.livereward.LPRewardConfigResponse;
import com.baijiayun.livecore.models.livereward.LPRewardModel;
import com.baijiayun.livecore.models.livereward.LPRewardResultModel;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * The shop and reward-account members of LiveShowVM with real state; the others are frames
 * (LPFrameProxy). The products the user sees are loaded page by page ("sell_products", answered by
 * "sell_products_res" with the page and the total), and loaded again when the server tells of a
 * change ("sell_products_change"). The reward config starts from the room's state. Each
 * reward-account request is answered once by its "_res", or fails with the answer's "error".
 */
public class LPLiveShowViewModel {

    /**
     * Size of one page in requests; a refresh asks for PAGE_SIZE times the loaded pages as one
     * page, and dividing the answer's page_size by it gives back the page count.
     */
    private static final int PAGE_SIZE = 20;

    private final RoomConnection connection;
    /**
     * Products in arrival order with no two sharing an id; cleared by each page-1 answer and
     * copied before it leaves this class.
     */
    private final List<LPLiveProductModel> products = new ArrayList<>();
    /**
     * Emits a fresh copy of products after every page answer.
     */
    private final PublishSubject<List<LPLiveProductModel>> sellProducts = PublishSubject.create();
    /**
     * Emits the server's total after every page answer, right after sellProducts.
     */
    private final PublishSubject<Integer> productCount = PublishSubject.create();
    /**
     * Highest page loaded so far; 0 before any answer, so the first requestNextPage asks for page
     * 1.
     */
    private int pages;
    /** How many products the user may see; -1 until the first answer. */
    private int total = -1;

    public LPLiveShowViewModel(RoomConnection connection) {
        this.connection = connection;
        // The empty error handlers drop a stream error, which also ends that subscription.
        connection.frames("sell_products_res").subscribe(this::onProducts, error -> { });
        connection.frames("sell_products_change").subscribe(frame -> refreshProductList(), error -> { });
    }

    @SuppressWarnings("unchecked")
    private void onProducts(JsonObject frame) {
        // A page whose value can't be parsed is ignored: neither the list nor the paging state
        // changes.
        List<LPLiveProductModel> page = (List<LPLiveProductModel>) LPFrameProxy.parse(frame,
                new TypeToken<List<LPLiveProductModel>>() { }.getType());
        if (page == null) {
            return;
        }
        int number = frame.get("page").getAsInt();
        // Page 1 starts the list over, which is how refreshProductList replaces, rather than adds
        // to, what is shown.
        if (number == 1) {
            products.clear();
        }
        for (LPLiveProductModel product : page) {
            // Skips a product whose id is already listed, so overlapping pages don't duplicate it;
            // the first copy is kept.
            if (indexOf(product.getId()) < 0) products.add(product);
        }
        // On page 1 the count comes from the size asked for: a refresh of 3 pages sends page_size
        // 60, and 60 / 20 gives 3. A later page only raises it, e.g. an answer for page 2 after 3
        // are loaded leaves 3.
        pages = number == 1 ? frame.get("page_size").getAsInt() / PAGE_SIZE : Math.max(pages, number);
        total = frame.get("total").getAsInt();
        // Subscribers get a copy, so later changes to products don't reach lists already sent.
        sellProducts.onNext(new ArrayList<>(products));
        productCount.onNext(total);
    }

    /**
     * Position of the first product with this id, or -1; a linear scan, so adding a page costs its
     * size times the list size.
     */
    private int indexOf(String productId) {
        for (int i = 0; i < products.size(); i++) {
            if (products.get(i).getId().equals(productId)) return i;
        }
        return -1;
    }

    public Observable<List<LPLiveProductModel>> getObservableOfSellProducts() {
        return sellProducts;
    }

    public Observable<Integer> getObservableOfProductCount() {
        return productCount;
    }

    public List<LPLiveProductModel> getProductsOnSale() {
        return productsOnShelf(true);
    }

    public List<LPLiveProductModel> getProductsNotSale() {
        return productsOnShelf(false);
    }

    /**
     * Filters only the loaded products by isOnShelf into a new list.
     */
    private List<LPLiveProductModel> productsOnShelf(boolean onShelf) {
        List<LPLiveProductModel> found = new ArrayList<>();
        for (LPLiveProductModel product : products) {
            if (product.isOnShelf() == onShelf) found.add(product);
        }
        return found;
    }

    public List<LPLiveProductModel> getSellProductsAll() {
        return new ArrayList<>(products);
    }

    public int getProductCount() {
        // Hides the -1 placeholder: 0 until the first answer, then the server's total.
        return Math.max(total, 0);
    }

    /**
     * Loads the next page, unless every product is loaded.
     */
    public void requestNextPage() {
        // Before any answer (total -1) it always asks; afterwards it stops once the loaded count
        // reaches the total, e.g. 40 of 40.
        if (total < 0 || products.size() < total) {
            requestPage(pages + 1, PAGE_SIZE);
        }
    }

    /**
     * Loads again as many pages as are loaded.
     */
    public void refreshProductList() {
        // One request for page 1 sized to cover every loaded page, e.g. 3 pages give page_size 60;
        // with nothing loaded it asks for one page of 20.
        requestPage(1, PAGE_SIZE * Math.max(1, pages));
    }

    private void requestPage(int page, int pageSize) {
        JsonObject payload = new JsonObject();
        payload.addProperty("page", page);
        payload.addProperty("page_size", pageSize);
        connection.send("sell_products", payload);
    }

    /**
     * The product being explained, one with no id while none is.
     */
    public LPLiveProductModel getExplainProduct() {
        // Reads the last "product_explain" frame the connection kept, so it reflects only what
        // arrived before the call.
        JsonObject last = connection.last("product_explain");
        Object product = last == null ? null : LPFrameProxy.parse(last, LPLiveProductModel.class);
        // An empty model stands for no product, so callers never get null.
        return product == null ? new LPLiveProductModel() : (LPLiveProductModel) product;
    }

    /**
     * The room's reward config (from the room's state), then each change.
     */
    public Observable<LPRewardConfigResponse> getObservableOfRewardConfigUpdate() {
        // The stored frame is read when this method is called, not on subscription; it is emitted
        // first, then every live frame.
        JsonObject last = connection.last("reward_config_update");
        // concatMap keeps frame order and drops frames whose value doesn't parse, since parsed
        // returns an empty Observable for them.
        return connection.frames("reward_config_update").startWith(last == null ? Observable.empty() : Observable.just(last))
                .concatMap(frame -> parsed(frame, LPRewardConfigResponse.class));
    }

    public Observable<LPRewardResultModel> startReward(LPRewardModel model) {
        JsonObject payload = new JsonObject();
        // The whole model goes under "value", serialised with the shared Gson of LPFrameProxy.
        payload.add("value", LPFrameProxy.gson.toJsonTree(model));
        return ask("start_reward", payload, LPRewardResultModel.class);
    }

    public Observable<Integer> getAccountBalance(String token) {
        JsonObject payload = new JsonObject();
        payload.addProperty("token", token);
        return ask("account_balance", payload, Integer.class);
    }

    public Observable<LPRechargeSignModel> getObservableOfStartRecharge(int money, String token) {
        JsonObject payload = new JsonObject();
        payload.addProperty("money", money);
        payload.addProperty("token", token);
        return ask("start_recharge", payload, LPRechargeSignModel.class);
    }

    public Observable<Boolean> getVerificationCode(String phone) {
        JsonObject payload = new JsonObject();
        payload.addProperty("phone", phone);
        return ask("verification_code", payload, Boolean.class);
    }

    public Observable<String> checkPhoneCode(String phone, String code) {
        JsonObject payload = new JsonObject();
        payload.addProperty("phone", phone);
        payload.addProperty("code", code);
        return ask("check_phone_code", payload, String.class);
    }

    /**
     * Sends the request when subscribed to; its answer "type_res", or the answer's "error".
     */
    private <T> Observable<T> ask(String type, JsonObject payload, Type answerType) {
        // take(1) ends at the first answer frame, and the request is sent on each subscription, so
        // subscribing twice sends it twice. An answer with "error" fails with that text; an
        // unparseable value completes with no item.
        return connection.frames(type + "_res").take(1)
                .doOnSubscribe(disposable -> connection.send(type, payload))
                .concatMap(frame -> frame.has("error")
                        ? Observable.<T>error(new Exception(frame.get("error").getAsString()))
                        : parsed(frame, answerType));
    }

    @SuppressWarnings("unchecked")
    private static <T> Observable<T> parsed(JsonObject frame, Type type) {
        Object value = LPFrameProxy.parse(frame, type);
        // Unchecked cast: the caller's T must match type, or a ClassCastException reaches the
        // subscriber.
        return value == null ? Observable.empty() : Observable.just((T) value);
    }
}
