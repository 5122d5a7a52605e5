/*
 * Pairs Android view-state attributes with small integer codes, so a stored code can be turned
 * back into its state attribute.
 */
package com.baijiayun.bjyutils.enums;

public enum ResStateType {
    enable(android.R.attr.state_enabled,1),
    selected(android.R.attr.state_selected,2),
    pressed(android.R.attr.state_pressed,3),
    ;
    int state;
    int type;
    ResStateType(final int state, int type) {this.state = state;
        this.type = type;}
    public int getState(){
        return state;
    }

    /**
     * Linear search over the codes 1 to 3; any other code returns null.
     */
    public static ResStateType valueOf(int type){
      for (ResStateType stateType:values()){
        if (stateType.type == type){
          return stateType;
        }
      }
      return null;
    }

}
