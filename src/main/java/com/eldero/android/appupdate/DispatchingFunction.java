/*
 * Adapts two unrelated callbacks to a single Kotlin Function1 so one class can serve both. The
 * constructor fixes which call to make and the two captured values, and invoke supplies the last
 * argument.
 */
package com.eldero.android.appupdate;

import android.view.View;

import com.eldero.android.app.jim.base.data.model.db.user.CurrentUser;
import com.eldero.android.chat.contact.detail.ContactDetialPresenter;

import kotlin.jvm.functions.Function1;

public final class DispatchingFunction implements Function1 {
   public final int kind;
   public final Object first;

   public final Object second;

   public DispatchingFunction(int kind, Object first, Object second) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   @Override
   public final Object invoke(Object argument) {
      int kind = this.kind;
      Object second = this.second;
      Object first = this.first;
      // Kind 0 treats first as the UpdateDialog.Builder, second as the UpdateDialog and the
      // argument as the clicked View. Every other kind treats them as the presenter, a String and
      // the CurrentUser. Wrong types fail with a ClassCastException.
      switch (kind) {
         case 0:
            return UpdateDialog.Builder.onNegativeClick((UpdateDialog.Builder)first, (UpdateDialog)second, (View)argument);
         default:
            return ContactDetialPresenter.queryContactAction((ContactDetialPresenter)first, (String)second, (CurrentUser)argument);
      }
   }
}
