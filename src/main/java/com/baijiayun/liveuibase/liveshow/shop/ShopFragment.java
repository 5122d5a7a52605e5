/*
 * Shows the live room's products in a dialog. Teachers and assistants get a management view with
 * on-sale and not-on-sale tabs, sorting, settings and a visibility switch; other users get a
 * read-only list. setLiveRoom must be called before the view is created: onViewCreated wires the
 * views by role, fills the list from the live show view model and calls subscribe, whose Rx
 * streams keep the list, counts and switch in sync until onDestroyView disposes them. Next pages
 * are requested when the list cannot scroll further down, throttled by one shared timestamp.
 * Product actions go to a registered shop callback first, or else open the buy URL in an embedded
 * web view.
 */
package com.baijiayun.liveuibase.liveshow.shop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.bjyutils.drawable.DrawableBuilder;
import com.baijiayun.bjyutils.kt.UtilsKt;
import com.baijiayun.bjyutils.reactivex.RxUtils;
import com.baijiayun.bjyutils.screen.DisplayUtils;
import com.baijiayun.livebase.base.BaseDialogFragment;
import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.utils.ThemeDataUtil;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.models.LPLiveProductModel;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.listeners.CallbackManager;
import com.baijiayun.liveuibase.utils.BaseUtilsKt;
import com.baijiayun.liveuibase.utils.LinearLayoutWrapManager;
import com.baijiayun.liveuibase.viewmodel.RouterViewModel;
import com.baijiayun.liveuibase.widgets.webview.ControllerWebView;
import com.google.android.material.tabs.TabLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class ShopFragment extends BaseDialogFragment {

    private RouterViewModel routerViewModel;
    /**
     * Supplied through setLiveRoom, not from arguments; most of onViewCreated and every
     * subscription dereference it.
     */
    private LiveRoom liveRoom;
    private TextView tvStuCount;
    private ImageView ivEmptyIcon;
    private TextView tvEmptyDesc;
    private Button btEmptyRefresh;
    private ImageView ivSort;
    private TextView tvSort;
    private ImageView ivSearch;
    private TextView tvSearch;
    private ImageView ivMore;
    private TextView tvMore;
    private Switch swShowShop;
    private TextView tvShowShop;
    private TabLayout tabLayout;
    private FrameLayout flContainer;
    private FrameLayout moreContainer;
    private RecyclerView recyclerView;
    /**
     * Time of the last requestNextPage from the touch or scroll listeners; both check it, so
     * together they ask at most once per 1000 ms.
     */
    private long lastReqNextPageTime;
    /**
     * Holds the dy of the most recent onScrolled call, not an adapter position; on the next view
     * creation it is replayed through scrollBy and reset to NO_POSITION.
     */
    private int lastRecyclerPos = RecyclerView.NO_POSITION;
    /**
     * Created in subscribe and disposed in onDestroyView, so each view lifetime gets its own set
     * of subscriptions.
     */
    private CompositeDisposable disposables;
    private ProductAdapter productAdapter;
    /**
     * In-dialog browser for product URLs; its opt listener hides it again.
     */
    private ControllerWebView mWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.bjy_show_fragment_shop;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Scoped to the activity, so this shares the RouterViewModel instance the host uses;
        // setWindowParams and onViewCreated both rely on it being set here.
        routerViewModel = new ViewModelProvider(getActivity()).get(RouterViewModel.class);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        contentBackgroundColor(Color.TRANSPARENT);
        flContainer = view.findViewById(R.id.fragment_replace_container);
        moreContainer = view.findViewById(R.id.fragment_more_container);
        // The four transparent margins around the panel act as tap-outside areas that dismiss the
        // dialog.
        view.findViewById(R.id.live_show_product_close_bg_top).setOnClickListener(v -> dismissAllowingStateLoss());
        view.findViewById(R.id.live_show_product_close_bg_bottom).setOnClickListener(v -> dismissAllowingStateLoss());
        view.findViewById(R.id.live_show_product_close_bg_left).setOnClickListener(v -> dismissAllowingStateLoss());
        view.findViewById(R.id.live_show_product_close_bg_right).setOnClickListener(v -> dismissAllowingStateLoss());


        // The adapter is built with liveRoom, so setLiveRoom must already have run. For each
        // action, a globally registered shop callback takes precedence. Without one, buy and
        // detail both open the product's buy URL in mWebView, while explain and shelf changes do
        // nothing.
        productAdapter = new ProductAdapter(contextReference, liveRoom, false, new ProductAdapter.ProductCallback() {
            @Override
            public void onBackToShop(Fragment fragment) {
                // Called from a child page such as search or sort to remove itself and hide the
                // overlay container, returning to the list.
                getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
                flContainer.setVisibility(View.GONE);
            }

            @Override
            public void onOpenBrowserToBuy(LPLiveProductModel product) {
                if (CallbackManager.getInstance().getShopProductCallback() != null) {
                    CallbackManager.getInstance().getShopProductCallback().onOpenBrowserToBuy(contextReference, product);
                } else if (product != null) {
                    openProductDetail(product.getBuyUrl());
                }
            }

            @Override
            public void onOpenProductDetail(LPLiveProductModel product) {
                if (CallbackManager.getInstance().getShopProductCallback() != null) {
                    CallbackManager.getInstance().getShopProductCallback().onOpenProductDetail(contextReference, product);
                } else if (product != null) {
                    openProductDetail(product.getBuyUrl());
                }
            }

            @Override
            public void onExplainProduct(LPLiveProductModel product) {
                if (CallbackManager.getInstance().getShopProductCallback() != null) {
                    CallbackManager.getInstance().getShopProductCallback().onExplainProduct(contextReference, product);
                }
            }

            @Override
            public void onProductShelfStateChanged(LPLiveProductModel product, boolean isOnShelf) {
                if (CallbackManager.getInstance().getShopProductCallback() != null) {
                    CallbackManager.getInstance().getShopProductCallback().onProductShelfStateChanged(contextReference, product, isOnShelf);
                }
            }
        }, routerViewModel.isSupportLiveShow());

        tvStuCount = view.findViewById(R.id.tv_stu_count);

        tabLayout = view.findViewById(R.id.tl_shop);
        mWebView = view.findViewById(R.id.live_show_product_detail_webview);
        mWebView.setOnOptListener(() -> mWebView.setVisibility(View.GONE));
        ivEmptyIcon = view.findViewById(R.id.live_show_product_empty_icon);
        tvEmptyDesc = view.findViewById(R.id.live_show_product_empty_desc);
        btEmptyRefresh = view.findViewById(R.id.live_show_product_empty_refresh);
        ivSort = view.findViewById(R.id.iv_sort);
        tvSort = view.findViewById(R.id.tv_sort);
        ivSearch = view.findViewById(R.id.iv_search);
        tvSearch = view.findViewById(R.id.tv_search);
        ivMore = view.findViewById(R.id.iv_more);
        tvMore = view.findViewById(R.id.tv_more);
        swShowShop = view.findViewById(R.id.show_shop_sw);
        tvShowShop = view.findViewById(R.id.show_shop_tv);
        // Search and sort open as replaceable child fragments in flContainer and share the
        // adapter's callback, so onBackToShop can later remove them.
        ivSearch.setOnClickListener(v -> {
            flContainer.setVisibility(View.VISIBLE);
            getChildFragmentManager().beginTransaction().replace(flContainer.getId(), new SearchFragment(productAdapter.getCallback())).commitAllowingStateLoss();
        });
        tvSearch.setOnClickListener(v -> ivSearch.performClick());
        // Teacher and assistant branch: shows the management controls. The other branch hides them
        // and shows only the student product count.
        if (liveRoom.isTeacherOrAssistant()) {
            // One settings fragment per view creation, reused on every press of More; its close
            // listener hides the container and removes it.
            ProductSettingFragment productSettingFragment = new ProductSettingFragment();
            productSettingFragment.setCloseListener(fragment -> {
                moreContainer.setVisibility(View.GONE);
                getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
                return null;
            });
            ivMore.setOnClickListener((v) -> {
                moreContainer.setVisibility(View.VISIBLE);
                getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.live_dialog_send_msg_enter, R.anim.live_dialog_send_msg_exit)
                        .replace(moreContainer.getId(), productSettingFragment).commitAllowingStateLoss();
            });
            tvMore.setOnClickListener(v -> ivMore.performClick());
            tabLayout.setVisibility(View.VISIBLE);
            setTvTeaCount();
            tabLayout.addOnTabSelectedListener(listener);
            tabLayout.selectTab(tabLayout.getTabAt(0));

            tvStuCount.setVisibility(View.GONE);
            ivSort.setVisibility(View.VISIBLE);
            tvSort.setVisibility(View.VISIBLE);

            ivSort.setOnClickListener((v) -> {
                flContainer.setVisibility(View.VISIBLE);
                getChildFragmentManager().beginTransaction().replace(flContainer.getId(), new SortFragment(productAdapter.getCallback())).commitAllowingStateLoss();
            });

            tvSort.setOnClickListener((v) -> ivSort.performClick());
            //显示小黄车
            swShowShop.setVisibility(View.VISIBLE);
            // The switch state is not restored from saved state; it is always taken from the view
            // model, at the setChecked call below and on each visibility emission.
            swShowShop.setSaveEnabled(false);
            swShowShop.setShowText(false);
            swShowShop.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    tvShowShop.setText(getString(R.string.bjy_base_show_show_shop));
                    tvShowShop.setTextColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(getContext(), R.attr.base_theme_window_main_text_color));
                } else {
                    tvShowShop.setText(getString(R.string.bjy_base_show_hide_shop));
                    tvShowShop.setTextColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(getContext(), R.attr.base_theme_window_assistant_text_color));
                }
                // Writes back only on a real change, so a setChecked driven by a view model
                // emission does not echo the same value back to it.
                if (liveRoom.getLiveShowVM().isProductVisible() != isChecked) {
                    liveRoom.getLiveShowVM().setProductVisible(isChecked);
                }
            });
            // CompoundButton fires its listener only when the checked state changes. If the view
            // model value equals the switch's current state, the label keeps its layout text.
            swShowShop.setChecked(liveRoom.getLiveShowVM().isProductVisible());
        } else {
            tabLayout.setVisibility(View.GONE);
            tvStuCount.setVisibility(View.VISIBLE);
            ivSort.setVisibility(View.GONE);
            tvSort.setVisibility(View.GONE);
            ivMore.setVisibility(View.GONE);
            tvMore.setVisibility(View.GONE);
            swShowShop.setVisibility(View.GONE);
            tvShowShop.setVisibility(View.GONE);
        }


        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutWrapManager(getContext()));
        recyclerView.setAdapter(productAdapter);

        //触摸时若已无法继续下滑，则请求下一页
        recyclerView.setOnTouchListener((v, event) -> {
            // A positive direction value asks whether the list can still scroll toward its end. If
            // it cannot, and more than 1000 ms have passed since the last request, the next page
            // is requested.
            if (!recyclerView.canScrollVertically(View.SCROLL_AXIS_VERTICAL)
                    && System.currentTimeMillis() - lastReqNextPageTime > 1000) {
                liveRoom.getLiveShowVM().requestNextPage();
                lastReqNextPageTime = System.currentTimeMillis();
            }
            // Passes the event to the RecyclerView's own onTouchEvent and returns its result, so
            // normal scrolling keeps working.
            return v.onTouchEvent(event);
        });

        // Restores the saved scroll delta once after recreation, then clears it so later view
        // creations do not apply it again.
        if (lastRecyclerPos != RecyclerView.NO_POSITION) {
            recyclerView.scrollBy(0, lastRecyclerPos);
            lastRecyclerPos = RecyclerView.NO_POSITION;
        }

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // True when the latest scroll moved toward the end of the list (positive dy).
            boolean isSlidingToLast = false;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                isSlidingToLast = dy > 0;
                lastRecyclerPos = dy;
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (null == layoutManager) {
                    return;
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 判断是否滑动到了最后一个item，并且是向上滑动
                    if (layoutManager.findLastCompletelyVisibleItemPosition() == (layoutManager.getItemCount() - 1)
                            && isSlidingToLast
                            && System.currentTimeMillis() - lastReqNextPageTime > 1000) {
                        liveRoom.getLiveShowVM().requestNextPage();
                        lastReqNextPageTime = System.currentTimeMillis();
                    }
                }
            }
        });

        // Initial fill. Staff see the on-sale list and tab counts; others see all sell products
        // and a total count. Both lists put the explained product first.
        if (liveRoom.isTeacherOrAssistant()) {
            updateProductList(generateTopExplainModelList(liveRoom.getLiveShowVM().getProductsOnSale()));
            setTvTeaCount();
        } else {
            updateProductList(generateTopExplainModelList(liveRoom.getLiveShowVM().getSellProductsAll()));
            setTvStuCount(liveRoom.getLiveShowVM().getProductCount());
        }

        // With a custom product name, the empty-state text becomes "暂无" followed by that name.
        if (!TextUtils.isEmpty(liveRoom.getPartnerConfig().productCustomRename)) {
            tvEmptyDesc.setText("暂无" + liveRoom.getPartnerConfig().productCustomRename);
        }

        subscribe();
        if (routerViewModel.isSupportLiveShow()) {
            View shopContainerView = view.findViewById(R.id.live_show_shop_container);
            // Live show mode draws the panel with the theme window color and 8 dp rounded corners.
            shopContainerView.setBackground(new DrawableBuilder()
                    .solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(view.getContext(), R.attr.base_theme_window_bg_color))
                    .cornerRadius(UtilsKt.getDp(8)) // corner radius.
                    .build());
            // Outside the EE layout, the panel and the overlay container are 400 dp wide,
            // top-anchored and centered horizontally. The panel's height is the screen height
            // minus the status bar, which requires the context to be an Activity.
            if (!routerViewModel.isLiveEE()) {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) shopContainerView.getLayoutParams();
                layoutParams.width = UtilsKt.getDp(400);
                layoutParams.height = DisplayUtils.getScreenHeightPixels(getContext()) - DisplayUtils.getStatusBarHeight((Activity) getContext());
                layoutParams.matchConstraintPercentHeight = 1f;
                layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
                shopContainerView.setLayoutParams(layoutParams);
                ConstraintLayout.LayoutParams frameLayoutParams = (ConstraintLayout.LayoutParams) flContainer.getLayoutParams();
                frameLayoutParams.width = UtilsKt.getDp(400);
                layoutParams.height = DisplayUtils.getScreenHeightPixels(getContext()) - DisplayUtils.getStatusBarHeight((Activity) getContext());
                frameLayoutParams.matchConstraintPercentHeight = 1f;
                frameLayoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                frameLayoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                frameLayoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
                flContainer.setLayoutParams(frameLayoutParams);
            }

            View closeView = view.findViewById(R.id.iv_close);
            // For non-admins, the search label is hidden and the close icon is shown. The search
            // icon is re-anchored to the start of the close icon, vertically aligned with it, with
            // an 8 dp end margin.
            if (!BaseUtilsKt.isAdmin(routerViewModel.liveRoom)) {
                //如果不是管理员身份
                tvSearch.setVisibility(View.GONE);
                closeView.setVisibility(View.VISIBLE);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivSearch.getLayoutParams();
                layoutParams.topMargin = 0;
                layoutParams.bottomMargin = 0;
                layoutParams.endToStart = R.id.iv_close;
                layoutParams.topToTop = R.id.iv_close;
                layoutParams.bottomToBottom = R.id.iv_close;
                layoutParams.setMarginEnd(UtilsKt.getDp(8));
            }
            closeView.setOnClickListener(v -> dismissAllowingStateLoss());
        }
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Keeps the dialog window from resizing or panning when the soft keyboard appears.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        return dialog;
    }

    private void subscribe() {
        disposables = new CompositeDisposable();
        // The empty-state refresh button reloads the product list at most once per second, however
        // fast it is tapped.
        disposables.add(RxUtils.clicks(btEmptyRefresh)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(integer -> liveRoom.getLiveShowVM().refreshProductList()));

        // For staff, the emitted list is ignored and the list shown is re-read from the view model
        // for the selected tab (0 = on sale with the explained product first, otherwise not on
        // sale), along with the tab counts. Others get the emitted list with the explained product
        // moved to the front.
        disposables.add(liveRoom.getLiveShowVM().getObservableOfSellProducts()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(products -> {
                    if (liveRoom.isTeacherOrAssistant()) {
                        updateProductList(tabLayout.getSelectedTabPosition() == 0
                                ? generateTopExplainModelList(liveRoom.getLiveShowVM().getProductsOnSale())
                                : liveRoom.getLiveShowVM().getProductsNotSale());
                        setTvTeaCount();
                    } else {
                        updateProductList(generateTopExplainModelList(products));
                    }
                }));
        disposables.add(liveRoom.getLiveShowVM().getObservableOfProductCount()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    if (liveRoom.isTeacherOrAssistant()) {
                        setTvTeaCount();
                    } else {
                        setTvStuCount(integer);
                    }
                }));
        // Staff keep the switch in sync with the remote visibility. For everyone else, hiding the
        // shop closes this dialog.
        disposables.add(liveRoom.getLiveShowVM().getObservableOfProductVisible()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    if (liveRoom.isTeacherOrAssistant()) {
                        swShowShop.setChecked(aBoolean);
                    } else {
                        if (!aBoolean) {
                            dismissAllowingStateLoss();
                        }
                    }
                }));

        // When the explained product changes, the list is rebuilt so that product comes first.
        // Staff on the not-on-sale tab are skipped, because that list never reorders.
        disposables.add(liveRoom.getLiveShowVM().getObservableOfProductExplain()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    if (tabLayout.getSelectedTabPosition() == 0 || !liveRoom.isTeacherOrAssistant()) {
                        updateProductList(generateTopExplainModelList(liveRoom.isTeacherOrAssistant()
                                ? liveRoom.getLiveShowVM().getProductsOnSale()
                                : liveRoom.getLiveShowVM().getSellProductsAll()));
                    }
                }));

        // Only students react to price visibility. Everything is rebound so the adapter can redraw
        // prices with the new setting.
        disposables.add(liveRoom.getLiveShowVM().getObservableOfProductPriceVisible()
                .filter(aBoolean -> routerViewModel.liveRoom.getCurrentUser().getType() == LPConstants.LPUserType.Student) // 是否是学生
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    productAdapter.notifyDataSetChanged();
                }));
    }


    /**
     * products must be non-null. When it is empty, the empty icon, text and refresh button replace
     * the list. After layout, a page is requested if the rows do not fill the list; for example,
     * two short rows in a tall list trigger an immediate load of more.
     */
    private void updateProductList(List<LPLiveProductModel> products) {
        productAdapter.setData(products);
        boolean isEmpty = products.size() == 0;
        ivEmptyIcon.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        tvEmptyDesc.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        btEmptyRefresh.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        recyclerView.post(() -> {
            if (!recyclerView.canScrollVertically(View.SCROLL_AXIS_VERTICAL)) {
                liveRoom.getLiveShowVM().requestNextPage();
            }
        });
    }

    @Override
    protected void init(@Nullable Bundle bundle, @Nullable Bundle bundle1) {
        // The dialog draws its own header, so the base title bar is hidden.
        hideTitleBar();
    }

    @Override
    protected void setWindowParams(WindowManager.LayoutParams params) {
        // Runs only while attached, because the sizes below need a context. With live show, EE
        // takes 80% of the screen height at bottom end (2000 px becomes 1600 px), while other
        // layouts fill the screen centered, both with 0.3 dim. Without live show, the height is
        // the screen minus the status bar, anchored bottom end with the send-message slide
        // animation.
        if (getContext() == null) {
            return;
        }
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        if (routerViewModel.isSupportLiveShow()) {
            if (routerViewModel.isLiveEE()) {
                params.height = (int) (DisplayUtils.getScreenHeightPixels(getContext()) * 0.8);
                params.gravity = Gravity.END | Gravity.BOTTOM;
            } else {
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                params.gravity = Gravity.CENTER;
            }
            params.dimAmount = 0.3f;
        } else {
            params.height = DisplayUtils.getScreenHeightPixels(getContext()) - DisplayUtils.getStatusBarHeight((Activity) getContext());
            params.gravity = Gravity.END | Gravity.BOTTOM;
            params.windowAnimations = R.style.BJYBaseSendMsgDialogAnim;
        }

    }

    /**
     * Must be called before the view is created, as ShopContainerFragment does before show.
     */
    public void setLiveRoom(LiveRoom liveRoom) {
        this.liveRoom = liveRoom;
    }

    private void setTvTeaCount() {
        // Tab titles show the current on-sale and not-on-sale counts. It returns early unless both
        // tabs exist, since tab titles come from the layout.
        TabLayout.Tab tab1 = tabLayout.getTabAt(0);
        TabLayout.Tab tab2 = tabLayout.getTabAt(1);
        if (null == tab1 || null == tab2) {
            return;
        }
        tab1.setText(getString(R.string.bjy_base_show_on_sale, liveRoom.getLiveShowVM().getProductsOnSale().size()));
        tab2.setText(getString(R.string.bjy_base_show_no_shelf, liveRoom.getLiveShowVM().getProductsNotSale().size()));
    }

    /**
     * Builds "共N件商品", or "共N件" plus the custom product name. For example, 5 with no rename gives
     * "共5件商品".
     */
    private void setTvStuCount(int productCount) {
        if (tvStuCount == null) {
            return;
        }
        if (TextUtils.isEmpty(liveRoom.getPartnerConfig().productCustomRename)) {
            tvStuCount.setText(new StringBuilder().append("共").append(productCount).append("件商品"));
        } else {
            tvStuCount.setText(new StringBuilder().append("共").append(productCount).append("件").append(liveRoom.getPartnerConfig().productCustomRename));
        }
    }

    /**
     * An empty explain id returns the input list itself. Otherwise it returns a new list: the
     * explain product, marked on shelf in place, followed by the inputs whose id differs. For
     * example, [A,B,C] with B explained gives [B,A,C]; an explained X absent from the input gives
     * [X,A,B,C].
     */
    private List<LPLiveProductModel> generateTopExplainModelList(List<LPLiveProductModel> oldProducts) {
        if (TextUtils.isEmpty(liveRoom.getLiveShowVM().getExplainProduct().getId())) {
            return oldProducts;
        }
        //把讲解中的商品放到第一位
        LPLiveProductModel explainProduct = liveRoom.getLiveShowVM().getExplainProduct();
        explainProduct.setOnShelf(true);
        List<LPLiveProductModel> newProducts = new ArrayList<>();
        newProducts.add(explainProduct);
        for (LPLiveProductModel oldProduct : oldProducts) {
            if (!Objects.equals(oldProduct.getId(), explainProduct.getId())) {
                newProducts.add(oldProduct);
            }
        }
        return newProducts;
    }

    /**
     * Switching tabs rebuilds the list from the view model: tab 0 shows on-sale products with the
     * explained one first, and any other tab shows not-on-sale products unchanged.
     */
    private TabLayout.OnTabSelectedListener listener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            if (tabLayout.getSelectedTabPosition() == 0) {
                updateProductList(generateTopExplainModelList(liveRoom.getLiveShowVM().getProductsOnSale()));
            } else {
                updateProductList(liveRoom.getLiveShowVM().getProductsNotSale());
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    /**
     * Fallback when no shop callback is registered: loads the URL into the embedded web view and
     * shows it above the list.
     */
    private void openProductDetail(String buyUrl) {
        mWebView.resetUrl(buyUrl);
        mWebView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Teardown order: detach the tab listener, report the close through the router view model,
        // then dispose every subscription so no emission reaches the destroyed views.
        tabLayout.removeOnTabSelectedListener(listener);
        routerViewModel.getActionCloseShopFragment().setValue(true);
        RxUtils.dispose(disposables);
    }
}
