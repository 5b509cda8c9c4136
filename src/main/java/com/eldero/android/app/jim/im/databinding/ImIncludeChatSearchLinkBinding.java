/*
 * Gives typed access to the im_include_chat_search_link layout under a FrameLayout root. It holds
 * two included views each bound through ImIncludeLinkCardBinding, three JmRoundConstraintLayout
 * containers, a LinearLayout, an IMTextView and an included view bound by
 * ImIncludeSingleLinkBinding. bind checks eight children in a fixed order and builds each nested
 * binding as soon as its view is found. It throws on the first absent child, so an instance exists
 * only when all eight were resolved. ImIncludeChatSearchAllLinkContentBinding passes its included
 * view to this bind.
 */
package com.eldero.android.app.jim.im.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldero.android.app.jim.base.widgets.IMTextView;
import com.eldero.android.app.jim.im.R;
import com.eldero.android.app.jim.widgets.layout.JmRoundConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ImIncludeChatSearchLinkBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * includeLinkCard and includeLinkCardInside are separate instances of the same binding class,
   * each built from its own included view.
   */
  @NonNull
  public final ImIncludeLinkCardBinding includeLinkCard;

  @NonNull
  public final ImIncludeLinkCardBinding includeLinkCardInside;

  @NonNull
  public final JmRoundConstraintLayout jmRoundClLinkCard;

  @NonNull
  public final JmRoundConstraintLayout jmRoundClLinkCardInside;

  @NonNull
  public final JmRoundConstraintLayout jmRoundClSingleLink;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final IMTextView tvContent;

  @NonNull
  public final ImIncludeSingleLinkBinding vIncludeSingleLink;

  private ImIncludeChatSearchLinkBinding(@NonNull FrameLayout rootView,
      @NonNull ImIncludeLinkCardBinding includeLinkCard,
      @NonNull ImIncludeLinkCardBinding includeLinkCardInside,
      @NonNull JmRoundConstraintLayout jmRoundClLinkCard,
      @NonNull JmRoundConstraintLayout jmRoundClLinkCardInside,
      @NonNull JmRoundConstraintLayout jmRoundClSingleLink, @NonNull LinearLayout llContent,
      @NonNull IMTextView tvContent, @NonNull ImIncludeSingleLinkBinding vIncludeSingleLink) {
    this.rootView = rootView;
    this.includeLinkCard = includeLinkCard;
    this.includeLinkCardInside = includeLinkCardInside;
    this.jmRoundClLinkCard = jmRoundClLinkCard;
    this.jmRoundClLinkCardInside = jmRoundClLinkCardInside;
    this.jmRoundClSingleLink = jmRoundClSingleLink;
    this.llContent = llContent;
    this.tvContent = tvContent;
    this.vIncludeSingleLink = vIncludeSingleLink;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImIncludeChatSearchLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container layout params on the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImIncludeChatSearchLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false so the inflater returns this layout's root rather than the parent.
    // Attaching then needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.im_include_chat_search_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImIncludeChatSearchLinkBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.include_link_card;
      View includeLinkCard = ViewBindings.findChildViewById(rootView, id);
      if (includeLinkCard == null) {
        break missingId;
      }
      // The first card is bound right away; if a later lookup fails, this nested binding is
      // dropped along with the exception.
      ImIncludeLinkCardBinding binding_includeLinkCard = ImIncludeLinkCardBinding.bind(includeLinkCard);

      id = R.id.include_link_card_inside;
      View includeLinkCardInside = ViewBindings.findChildViewById(rootView, id);
      if (includeLinkCardInside == null) {
        break missingId;
      }
      // The same class binds the inside card from a different view, so both card bindings share
      // one layout shape but hold distinct view references.
      ImIncludeLinkCardBinding binding_includeLinkCardInside = ImIncludeLinkCardBinding.bind(includeLinkCardInside);

      id = R.id.jm_round_cl_link_card;
      // Each cast to JmRoundConstraintLayout, LinearLayout or IMTextView throws ClassCastException
      // if the view under the id has another class, instead of the missing-view error.
      JmRoundConstraintLayout jmRoundClLinkCard = (JmRoundConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (jmRoundClLinkCard == null) {
        break missingId;
      }

      id = R.id.jm_round_cl_link_card_inside;
      JmRoundConstraintLayout jmRoundClLinkCardInside = (JmRoundConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (jmRoundClLinkCardInside == null) {
        break missingId;
      }

      id = R.id.jm_round_cl_single_link;
      JmRoundConstraintLayout jmRoundClSingleLink = (JmRoundConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (jmRoundClSingleLink == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_content;
      IMTextView tvContent = (IMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // This is the last lookup; reaching it means all seven earlier children were found.
      id = R.id.v_include_single_link;
      View vIncludeSingleLink = ViewBindings.findChildViewById(rootView, id);
      if (vIncludeSingleLink == null) {
        break missingId;
      }
      ImIncludeSingleLinkBinding binding_vIncludeSingleLink = ImIncludeSingleLinkBinding.bind(vIncludeSingleLink);

      // The root is cast to FrameLayout only here, so a root of another class fails only after
      // every child resolved.
      return new ImIncludeChatSearchLinkBinding((FrameLayout) rootView, binding_includeLinkCard,
          binding_includeLinkCardInside, jmRoundClLinkCard, jmRoundClLinkCardInside,
          jmRoundClSingleLink, llContent, tvContent, binding_vIncludeSingleLink);
    }
    // With both cards found but jm_round_cl_link_card absent, id still holds
    // R.id.jm_round_cl_link_card, and the two card bindings already built are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
