/*
 * Binds the participants_item layout, a LinearLayout root holding one tv_participant_name text
 * view. inflate passes the root to bind, which returns a binding only when that text view is
 * present.
 */
package com.eldero.android.schedule.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.android.schedule.R;

import androidx.viewbinding.ViewBinding;

public final class ParticipantsItemBinding implements ViewBinding {
  /**
   * getRoot returns this typed as LinearLayout, so the layout root must be one.
   */
  private final LinearLayout rootView;

  public final TextView tvParticipantName;

  private ParticipantsItemBinding(LinearLayout rootView,
      TextView tvParticipantName) {
    this.rootView = rootView;
    this.tvParticipantName = tvParticipantName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ParticipantsItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ParticipantsItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the LinearLayout root is returned; attachToParent then adds it, and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.participants_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ParticipantsItemBinding bind(View rootView) {
    // Looks up the required child; a missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.tv_participant_name;
      TextView tvParticipantName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvParticipantName == null) {
        break missingId;
      }

      // Reached only when the name view exists; a non-LinearLayout root fails this cast with
      // ClassCastException.
      return new ParticipantsItemBinding((LinearLayout) rootView, tvParticipantName);
    }
    // Reached only when tv_participant_name is absent, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
