/*
 * Deferred form of a$h: when invoked it ignores type and args and makes the same a.access$14900
 * call with the five values a$h captured.
 */
package io.dcloud.e.b;

import io.dcloud.common.DHInterface.ICallBack;

class a$h$a implements ICallBack {
   final a$h this$1;

   a$h$a(a$h delayedLoadCallback) {
      this.this$1 = delayedLoadCallback;
   }

   @Override
   public Object onCallBack(int type, Object args) {
      a$h delayedLoadCallback = this.this$1;
      a.access$14900(delayedLoadCallback.this$0, delayedLoadCallback.val$a, delayedLoadCallback.val$b, delayedLoadCallback.val$c, delayedLoadCallback.val$d);
      return null;
   }
}
