/*
 * Holds typed references to the views of the fragment_pad_chat_list layout, so callers can reach
 * them without repeated id lookups. Both inflate overloads turn the layout resource into a view
 * tree and pass its root to bind. bind resolves every required id under that root in a fixed
 * order, wraps the included reference layout in its own binding, and then calls the private
 * constructor. An instance is built only after every lookup has returned a view; the first id that
 * finds nothing ends construction with a NullPointerException naming that id. All fields are
 * final, so one instance stays tied to one inflated tree.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;

/**
 * Implements ViewBinding and narrows getRoot's return type to RelativeLayout, the same type bind
 * casts the root to.
 */
public final class FragmentPadChatListBinding implements ViewBinding {
  /**
   * Top of the inflated tree. It is private, exposed only through getRoot, and set from the view
   * handed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout activityLiveRoomNewMessageReminderContainer;

  @NonNull
  public final LinearLayout bjyBaseSomeoneAtYouContainer;

  @NonNull
  public final LinearLayout chatInputLl;

  @NonNull
  public final TextView chatNoMessageTv;

  @NonNull
  public final TextView chatPrivateStart;

  @NonNull
  public final RecyclerView chatRecyclerView;

  @NonNull
  public final ConstraintLayout floatingContainer;

  @NonNull
  public final RecyclerView floatingRecycler;

  @NonNull
  public final ConstraintLayout fragmentChatCommandBubbleContainer;

  @NonNull
  public final ConstraintLayout fragmentChatCommandCountdownContainer;

  @NonNull
  public final TextView fragmentChatCommandCountdownTv;

  @NonNull
  public final RelativeLayout fragmentChatFilter;

  @NonNull
  public final TextView fragmentChatFilterClose;

  @NonNull
  public final View fragmentChatLineBottom;

  @NonNull
  public final View fragmentChatLineTop;

  @NonNull
  public final TextView fragmentChatPrivateEndBtn;

  @NonNull
  public final RelativeLayout fragmentChatPrivateStatusContainer;

  @NonNull
  public final TextView fragmentChatPrivateUser;

  @NonNull
  public final ConstraintLayout fragmentChatStickyContainer;

  @NonNull
  public final LinearLayout fragmentChatStickyItemContainer;

  @NonNull
  public final TextView fragmentChatStickyOutOf3;

  @NonNull
  public final AppCompatImageView fragmentChatStickyPackUp;

  @NonNull
  public final ScrollView fragmentChatStickyScrollContainer;

  @NonNull
  public final ImageView languageSelectBtn;

  /**
   * Unlike the other fields, this holds a nested binding rather than a view. bind finds the
   * included layout's root by R.id.layout_reference and wraps it with
   * BjyBaseLayoutMessageReferenceBinding.bind, so that layout's children are reached through this
   * object.
   */
  @NonNull
  public final BjyBaseLayoutMessageReferenceBinding layoutReference;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView sendMessageBtn;

  @NonNull
  public final TextView sendMessageBtnBack;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvCommand;

  @NonNull
  public final View viewDiv;

  /**
   * Private, so bind is the only path to an instance, and bind passes every argument only after
   * checking it is non-null. The parameters follow the same order as the lookups in bind.
   */
  private FragmentPadChatListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout activityLiveRoomNewMessageReminderContainer,
      @NonNull LinearLayout bjyBaseSomeoneAtYouContainer, @NonNull LinearLayout chatInputLl,
      @NonNull TextView chatNoMessageTv, @NonNull TextView chatPrivateStart,
      @NonNull RecyclerView chatRecyclerView, @NonNull ConstraintLayout floatingContainer,
      @NonNull RecyclerView floatingRecycler,
      @NonNull ConstraintLayout fragmentChatCommandBubbleContainer,
      @NonNull ConstraintLayout fragmentChatCommandCountdownContainer,
      @NonNull TextView fragmentChatCommandCountdownTv,
      @NonNull RelativeLayout fragmentChatFilter, @NonNull TextView fragmentChatFilterClose,
      @NonNull View fragmentChatLineBottom, @NonNull View fragmentChatLineTop,
      @NonNull TextView fragmentChatPrivateEndBtn,
      @NonNull RelativeLayout fragmentChatPrivateStatusContainer,
      @NonNull TextView fragmentChatPrivateUser,
      @NonNull ConstraintLayout fragmentChatStickyContainer,
      @NonNull LinearLayout fragmentChatStickyItemContainer,
      @NonNull TextView fragmentChatStickyOutOf3,
      @NonNull AppCompatImageView fragmentChatStickyPackUp,
      @NonNull ScrollView fragmentChatStickyScrollContainer, @NonNull ImageView languageSelectBtn,
      @NonNull BjyBaseLayoutMessageReferenceBinding layoutReference,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView sendMessageBtn,
      @NonNull TextView sendMessageBtnBack, @NonNull TextView tv, @NonNull TextView tvCommand,
      @NonNull View viewDiv) {
    this.rootView = rootView;
    this.activityLiveRoomNewMessageReminderContainer = activityLiveRoomNewMessageReminderContainer;
    this.bjyBaseSomeoneAtYouContainer = bjyBaseSomeoneAtYouContainer;
    this.chatInputLl = chatInputLl;
    this.chatNoMessageTv = chatNoMessageTv;
    this.chatPrivateStart = chatPrivateStart;
    this.chatRecyclerView = chatRecyclerView;
    this.floatingContainer = floatingContainer;
    this.floatingRecycler = floatingRecycler;
    this.fragmentChatCommandBubbleContainer = fragmentChatCommandBubbleContainer;
    this.fragmentChatCommandCountdownContainer = fragmentChatCommandCountdownContainer;
    this.fragmentChatCommandCountdownTv = fragmentChatCommandCountdownTv;
    this.fragmentChatFilter = fragmentChatFilter;
    this.fragmentChatFilterClose = fragmentChatFilterClose;
    this.fragmentChatLineBottom = fragmentChatLineBottom;
    this.fragmentChatLineTop = fragmentChatLineTop;
    this.fragmentChatPrivateEndBtn = fragmentChatPrivateEndBtn;
    this.fragmentChatPrivateStatusContainer = fragmentChatPrivateStatusContainer;
    this.fragmentChatPrivateUser = fragmentChatPrivateUser;
    this.fragmentChatStickyContainer = fragmentChatStickyContainer;
    this.fragmentChatStickyItemContainer = fragmentChatStickyItemContainer;
    this.fragmentChatStickyOutOf3 = fragmentChatStickyOutOf3;
    this.fragmentChatStickyPackUp = fragmentChatStickyPackUp;
    this.fragmentChatStickyScrollContainer = fragmentChatStickyScrollContainer;
    this.languageSelectBtn = languageSelectBtn;
    this.layoutReference = layoutReference;
    this.refreshLayout = refreshLayout;
    this.sendMessageBtn = sendMessageBtn;
    this.sendMessageBtnBack = sendMessageBtnBack;
    this.tv = tv;
    this.tvCommand = tvCommand;
    this.viewDiv = viewDiv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the exact view that was handed to bind, which is also the view the inflate methods
    // add to a parent.
    return rootView;
  }

  @NonNull
  public static FragmentPadChatListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. LayoutInflater then has no container to build the
    // root's layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPadChatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true, so inflate returns the layout's own root
    // rather than the parent. The parent is still used to build the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_pad_chat_list, parent, false);
    // Precondition: parent must be non-null when attachToParent is true. Otherwise addView is
    // called on null and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is added to parent before bind runs its checks. If an id is missing, the exception
    // is thrown after the view is already attached.
    return bind(root);
  }

  /**
   * Resolves each required view below rootView and stops at the first one that is absent. rootView
   * must be a RelativeLayout, or the cast before construction throws ClassCastException.
   */
  @NonNull
  public static FragmentPadChatListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Labeled block. Each failed lookup breaks out with id still holding the id just tried, so the
    // code after the block runs only on failure and the return inside it only on success. Example:
    // if chat_input_ll and tv are both absent, checking stops at chat_input_ll, the third lookup,
    // and that is the name reported.
    missingId: {
      // Each step stores the id in the shared variable before looking it up, so id is already
      // correct whenever a break leaves the block.
      id = R.id.activity_live_room_new_message_reminder_container;
      // findChildViewById returns a generic view type that is cast to the local's class on
      // assignment. A view whose id matches but whose class differs therefore fails here with
      // ClassCastException, not as a missing id.
      LinearLayout activityLiveRoomNewMessageReminderContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveRoomNewMessageReminderContainer == null) {
        break missingId;
      }

      id = R.id.bjy_base_someone_at_you_container;
      LinearLayout bjyBaseSomeoneAtYouContainer = ViewBindings.findChildViewById(rootView, id);
      if (bjyBaseSomeoneAtYouContainer == null) {
        break missingId;
      }

      id = R.id.chat_input_ll;
      LinearLayout chatInputLl = ViewBindings.findChildViewById(rootView, id);
      if (chatInputLl == null) {
        break missingId;
      }

      id = R.id.chat_no_message_tv;
      TextView chatNoMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (chatNoMessageTv == null) {
        break missingId;
      }

      id = R.id.chat_private_start;
      TextView chatPrivateStart = ViewBindings.findChildViewById(rootView, id);
      if (chatPrivateStart == null) {
        break missingId;
      }

      id = R.id.chat_recycler_view;
      RecyclerView chatRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chatRecyclerView == null) {
        break missingId;
      }

      id = R.id.floating_container;
      ConstraintLayout floatingContainer = ViewBindings.findChildViewById(rootView, id);
      if (floatingContainer == null) {
        break missingId;
      }

      id = R.id.floating_recycler;
      RecyclerView floatingRecycler = ViewBindings.findChildViewById(rootView, id);
      if (floatingRecycler == null) {
        break missingId;
      }

      id = R.id.fragment_chat_command_bubble_container;
      ConstraintLayout fragmentChatCommandBubbleContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatCommandBubbleContainer == null) {
        break missingId;
      }

      id = R.id.fragment_chat_command_countdown_container;
      ConstraintLayout fragmentChatCommandCountdownContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatCommandCountdownContainer == null) {
        break missingId;
      }

      id = R.id.fragment_chat_command_countdown_tv;
      TextView fragmentChatCommandCountdownTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatCommandCountdownTv == null) {
        break missingId;
      }

      id = R.id.fragment_chat_filter;
      RelativeLayout fragmentChatFilter = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatFilter == null) {
        break missingId;
      }

      id = R.id.fragment_chat_filter_close;
      TextView fragmentChatFilterClose = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatFilterClose == null) {
        break missingId;
      }

      id = R.id.fragment_chat_line_bottom;
      // Typed only as View, so any widget class carrying this id passes the check.
      View fragmentChatLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatLineBottom == null) {
        break missingId;
      }

      id = R.id.fragment_chat_line_top;
      View fragmentChatLineTop = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatLineTop == null) {
        break missingId;
      }

      id = R.id.fragment_chat_private_end_btn;
      TextView fragmentChatPrivateEndBtn = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatPrivateEndBtn == null) {
        break missingId;
      }

      id = R.id.fragment_chat_private_status_container;
      RelativeLayout fragmentChatPrivateStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatPrivateStatusContainer == null) {
        break missingId;
      }

      id = R.id.fragment_chat_private_user;
      TextView fragmentChatPrivateUser = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatPrivateUser == null) {
        break missingId;
      }

      id = R.id.fragment_chat_sticky_container;
      ConstraintLayout fragmentChatStickyContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatStickyContainer == null) {
        break missingId;
      }

      id = R.id.fragment_chat_sticky_item_container;
      LinearLayout fragmentChatStickyItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatStickyItemContainer == null) {
        break missingId;
      }

      id = R.id.fragment_chat_sticky_out_of_3;
      TextView fragmentChatStickyOutOf3 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatStickyOutOf3 == null) {
        break missingId;
      }

      id = R.id.fragment_chat_sticky_pack_up;
      AppCompatImageView fragmentChatStickyPackUp = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatStickyPackUp == null) {
        break missingId;
      }

      id = R.id.fragment_chat_sticky_scroll_container;
      ScrollView fragmentChatStickyScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatStickyScrollContainer == null) {
        break missingId;
      }

      id = R.id.language_select_btn;
      ImageView languageSelectBtn = ViewBindings.findChildViewById(rootView, id);
      if (languageSelectBtn == null) {
        break missingId;
      }

      id = R.id.layout_reference;
      // Looked up as a plain View because the included layout is represented by its own binding
      // class rather than by a widget type.
      View layoutReference = ViewBindings.findChildViewById(rootView, id);
      if (layoutReference == null) {
        break missingId;
      }
      // Wraps the included root in its own binding. This wrapper, not the raw view, is what the
      // constructor receives and what the layoutReference field holds.
      BjyBaseLayoutMessageReferenceBinding binding_layoutReference = BjyBaseLayoutMessageReferenceBinding.bind(layoutReference);

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.send_message_btn;
      TextView sendMessageBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendMessageBtn == null) {
        break missingId;
      }

      id = R.id.send_message_btn_back;
      TextView sendMessageBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (sendMessageBtnBack == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tvCommand;
      TextView tvCommand = ViewBindings.findChildViewById(rootView, id);
      if (tvCommand == null) {
        break missingId;
      }

      id = R.id.viewDiv;
      View viewDiv = ViewBindings.findChildViewById(rootView, id);
      if (viewDiv == null) {
        break missingId;
      }

      // Reached only when all lookups above found a view. The cast requires the root passed to
      // bind to be a RelativeLayout.
      return new FragmentPadChatListBinding((RelativeLayout) rootView,
          activityLiveRoomNewMessageReminderContainer, bjyBaseSomeoneAtYouContainer, chatInputLl,
          chatNoMessageTv, chatPrivateStart, chatRecyclerView, floatingContainer, floatingRecycler,
          fragmentChatCommandBubbleContainer, fragmentChatCommandCountdownContainer,
          fragmentChatCommandCountdownTv, fragmentChatFilter, fragmentChatFilterClose,
          fragmentChatLineBottom, fragmentChatLineTop, fragmentChatPrivateEndBtn,
          fragmentChatPrivateStatusContainer, fragmentChatPrivateUser, fragmentChatStickyContainer,
          fragmentChatStickyItemContainer, fragmentChatStickyOutOf3, fragmentChatStickyPackUp,
          fragmentChatStickyScrollContainer, languageSelectBtn, binding_layoutReference,
          refreshLayout, sendMessageBtn, sendMessageBtnBack, tv, tvCommand, viewDiv);
    }
    // Turns the numeric id left by the break into its resource name, in package:type/entry form,
    // for the message. getResourceName throws Resources.NotFoundException if these resources do
    // not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding exists with an absent view. The message names the first missing id, for example a
    // name ending in chat_input_ll.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
