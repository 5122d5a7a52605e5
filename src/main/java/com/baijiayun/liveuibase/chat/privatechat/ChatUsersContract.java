package com.baijiayun.liveuibase.chat.privatechat;

import com.baijiayun.livebase.base.BasePresenter;
import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.liveuibase.viewmodel.RouterViewModel;

/**
 * The list of users one can chat with privately or @-mention.
 */
public interface ChatUsersContract {

    interface View {
        void setPresenter(Presenter presenter);

        void notifyDataChanged();

        /**
         * isEmpty is true when no private-chat user is chosen.
         */
        void privateChatUserChanged(boolean isEmpty);

        void showPrivateChatLabel(String name);
    }

    interface Presenter extends BasePresenter {
        void setRouter(RouterViewModel router);

        /**
         * Counts the users, plus one for the loading row while loading.
         */
        int getCount();

        /** The user at {@code position}, or null for the "loading more" row at the end. */
        IUserModel getUser(int position);

        boolean isLoading();

        void loadMore();

        void searchByName(String name);

        /** Starts (a user) or ends (null) the private chat. */
        void chooseUser(IUserModel user);
    }
}
