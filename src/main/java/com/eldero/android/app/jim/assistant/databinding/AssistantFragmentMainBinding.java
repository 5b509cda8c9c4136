/*
 * Binds assistant_fragment_main: inflate builds the view tree and bind looks up its one required
 * child, so callers reach the title TextView through a field and the ConstraintLayout root through
 * getRoot.
 */
package com.eldero.android.app.jim.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldero.android.app.jim.assistant.R;

/**
 * Holds the views of assistant_fragment_main (the assistant bottom sheet).
 */
public final class AssistantFragmentMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAssistantTitle;

  private AssistantFragmentMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAssistantTitle) {
    this.rootView = rootView;
    this.tvAssistantTitle = tvAssistantTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssistantFragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssistantFragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching and added by hand so that bind always gets the layout's own root;
    // inflating with attach true would return the parent instead.
    View root = inflater.inflate(R.layout.assistant_fragment_main, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssistantFragmentMainBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup break out to the one throw below, which reports the
    // missing view's full resource name.
    missingId: {
      id = R.id.tv_assistant_title;
      TextView tvAssistantTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAssistantTitle == null) {
        break missingId;
      }

      // Casting assumes the layout's root is a ConstraintLayout; any other root fails with
      // ClassCastException.
      return new AssistantFragmentMainBinding((ConstraintLayout) rootView, tvAssistantTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
