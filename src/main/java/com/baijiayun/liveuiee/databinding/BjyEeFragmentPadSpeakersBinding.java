/*
 * Binds the pad speakers fragment layout, which has a ConstraintLayout root, and exposes a flexbox
 * container, open and close switch images, and the root itself as speakContainer. inflate creates
 * the tree and calls bind. bind looks up three children by ID and reuses the root for the fourth
 * field. A missing child produces an exception naming its resource.
 */
package com.baijiayun.liveuiee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuiee.R;
import com.google.android.flexbox.FlexboxLayout;

public final class BjyEeFragmentPadSpeakersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FlexboxLayout fragmentSpeakersContainer;

  /**
   * Holds the same object as rootView, so getRoot() and speakContainer return the same view.
   */
  @NonNull
  public final ConstraintLayout speakContainer;

  @NonNull
  public final ImageView speaksSwitchIvClose;

  @NonNull
  public final ImageView speaksSwitchIvOpen;

  private BjyEeFragmentPadSpeakersBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlexboxLayout fragmentSpeakersContainer,
      @NonNull ConstraintLayout speakContainer, @NonNull ImageView speaksSwitchIvClose,
      @NonNull ImageView speaksSwitchIvOpen) {
    this.rootView = rootView;
    this.fragmentSpeakersContainer = fragmentSpeakersContainer;
    this.speakContainer = speakContainer;
    this.speaksSwitchIvClose = speaksSwitchIvClose;
    this.speaksSwitchIvOpen = speaksSwitchIvOpen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyEeFragmentPadSpeakersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyEeFragmentPadSpeakersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens through addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bjy_ee_fragment_pad_speakers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyEeFragmentPadSpeakersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_speakers_container;
      // The result is cast to FlexboxLayout on assignment, so a view of another class with this ID
      // throws a ClassCastException.
      FlexboxLayout fragmentSpeakersContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSpeakersContainer == null) {
        break missingId;
      }

      // No lookup is done for this field; findChildViewById only searches below rootView, so the
      // root is cast and used directly. If rootView is not a ConstraintLayout, this throws a
      // ClassCastException before the remaining lookups run.
      ConstraintLayout speakContainer = (ConstraintLayout) rootView;

      // The close and open images are looked up separately; a missing close image is reported
      // before the open one is checked.
      id = R.id.speaks_switch_iv_close;
      ImageView speaksSwitchIvClose = ViewBindings.findChildViewById(rootView, id);
      if (speaksSwitchIvClose == null) {
        break missingId;
      }

      id = R.id.speaks_switch_iv_open;
      ImageView speaksSwitchIvOpen = ViewBindings.findChildViewById(rootView, id);
      if (speaksSwitchIvOpen == null) {
        break missingId;
      }

      return new BjyEeFragmentPadSpeakersBinding((ConstraintLayout) rootView,
          fragmentSpeakersContainer, speakContainer, speaksSwitchIvClose, speaksSwitchIvOpen);
    }
    // Reached only through a break, with id naming the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
