/*
 * Both overloads start LiveEERoomActivity from the given context with the entry model as an intent
 * extra. A join-code model goes under the key "code" and a sign model under "sign".
 */
package com.baijiayun.liveuiee;

import android.content.Context;
import android.content.Intent;

import com.baijiayun.livebase.models.LPJoinCodeEnterRoomModel;
import com.baijiayun.livebase.models.LPSignEnterRoomModel;

public class LiveEESDKWithUI {

  public static void enterRoom(Context context, LPJoinCodeEnterRoomModel model) {
    Intent intent = new Intent(context, LiveEERoomActivity.class);
    // The key is the only thing that tells the two entry kinds apart in the intent, so the reading
    // side must use the same strings.
    intent.putExtra("code", model);
    context.startActivity(intent);
  }

  public static void enterRoom(Context context, LPSignEnterRoomModel model) {
    Intent intent = new Intent(context, LiveEERoomActivity.class);
    intent.putExtra("sign", model);
    context.startActivity(intent);
  }
}
