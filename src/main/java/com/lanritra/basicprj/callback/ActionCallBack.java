package com.lanritra.basicprj.callback;

/**
 * Result of one action: actionCode 1 is success, any other code a failure; resultVo carries the
 * result or a message.
 */
public interface ActionCallBack {

    void onActionResult(int actionCode, Object resultVo);
}
