/*
 * Presenter contract for the group-class UI that also accepts the IRouter it works through.
 */
package com.baijiayun.groupclassui.base;

import com.baijiayun.groupclassui.global.IRouter;
import com.baijiayun.livebase.base.BasePresenter;

public interface BaseGroupPresenter extends BasePresenter {
    void setRouter(IRouter iRouter);
}
