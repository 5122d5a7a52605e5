/*
 * Hosts the shop dialog as a child fragment. Each time the view is created, it hands the shop the
 * router view model's live room and shows it. The same ShopFragment instance is reused across view
 * recreations.
 */
package com.baijiayun.liveuibase.liveshow.shop;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.base.BasePadFragment;

public class ShopContainerFragment extends BasePadFragment {
    private ShopFragment shopFragment;

    @Override
    public int getLayoutId() {
        return R.layout.bjy_base_shop_container_layout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (shopFragment == null) {
            shopFragment = new ShopFragment();
        }
        // The live room must be set before show, because the shop's onViewCreated reads it right
        // away.
        shopFragment.setLiveRoom(routerViewModel.liveRoom);
        shopFragment.show(getChildFragmentManager(), ShopFragment.class.getSimpleName());
    }
}
