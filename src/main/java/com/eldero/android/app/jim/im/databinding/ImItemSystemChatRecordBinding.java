/*
 * Binds the im_item_system_chat_record layout, whose root is a LinearLayoutCompat, to a holder
 * with its time include and its round text view tvContent. The inflate overloads inflate the
 * layout and pass the root to bind, and bind also accepts a row that is already inflated. It looks
 * up include_time first and tv_content second, and builds the holder only when both are present.
 */
package com.eldero.android.app.jim.im.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.eldero.android.app.jim.im.R;
import com.eldero.android.app.jim.widgets.textview.JmRoundTextView;

import androidx.viewbinding.ViewBinding;

public final class ImItemSystemChatRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImIncludeChatRecordTimeBinding includeTime;

  @NonNull
  public final JmRoundTextView tvContent;

  private ImItemSystemChatRecordBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImIncludeChatRecordTimeBinding includeTime, @NonNull JmRoundTextView tvContent) {
    this.rootView = rootView;
    this.includeTime = includeTime;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ImItemSystemChatRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImItemSystemChatRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the parent provides only layout parameters. Attaching is
    // handled by the attachToParent branch, so the view is added no more than once.
    View root = inflater.inflate(R.layout.im_item_system_chat_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImItemSystemChatRecordBinding bind(@NonNull View rootView) {
    // id holds the view being searched for, so a break reports that view; for example, if
    // tv_content is missing after include_time was found, the exception names tv_content.
    int id;
    missingId: {
      id = R.id.include_time;
      View includeTime = ViewBindings.findChildViewById(rootView, id);
      if (includeTime == null) {
        break missingId;
      }
      ImIncludeChatRecordTimeBinding binding_includeTime = ImIncludeChatRecordTimeBinding.bind(includeTime);

      id = R.id.tv_content;
      // The found view is cast to JmRoundTextView; a view of another type with this id throws
      // ClassCastException rather than breaking out.
      JmRoundTextView tvContent = (JmRoundTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // This cast expects the root to be a LinearLayoutCompat, unlike the send rows, which expect
      // a ConstraintLayout.
      return new ImItemSystemChatRecordBinding((LinearLayoutCompat) rootView, binding_includeTime,
          tvContent);
    }
    // This runs only after a failed lookup. The stored id is turned into a resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
