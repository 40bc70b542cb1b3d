/*
 * Callback contract that receives a key code when the back key is pressed.
 */
package com.pelleren.vtcid.lib;

public interface IKeyBack {
      public void onPressKeyBack(int key);
}
