/*
 * Callback that makes one a.access$14900 call with five captured values, either immediately or
 * later through a$h$a.
 */
package io.dcloud.e.b;

import io.dcloud.common.DHInterface.ICallBack;
import io.dcloud.common.adapter.ui.webview.WebViewFactory;

class a$h implements ICallBack {
   final a this$0;
   final e val$a;
   final String val$b;
   final String val$c;
   final boolean val$d;

   a$h(a loader, e bundle, String url, String path, boolean flag) {
      this.this$0 = loader;
      this.val$a = bundle;
      this.val$b = url;
      this.val$c = path;
      this.val$d = flag;
   }

   @Override
   public Object onCallBack(int type, Object args) {
      // The call runs at once when the other core is not in use, is already initialised or has
      // timed out; only the case of in use, not ready and not timed out defers it.
      if (!WebViewFactory.isOther() || WebViewFactory.isOtherInitialised() || WebViewFactory.isIsLoadOtherTimeOut()) {
         a.access$14900(this.this$0, this.val$a, this.val$b, this.val$c, this.val$d);
      } else {
         // Defer loading until the other WebView core has finished initialising
         WebViewFactory.setOtherCallBack(new a$h$a(this));
      }

      return null;
   }
}
