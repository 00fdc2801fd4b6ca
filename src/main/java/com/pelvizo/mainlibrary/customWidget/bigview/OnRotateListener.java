/*
 * Package-private callback that delivers x, y and z float values through its single onRotate
 * method.
 */
package com.pelvizo.mainlibrary.customWidget.bigview;

/**
 * @desrcription : 图像旋转监听器
 */

 interface OnRotateListener {

  void onRotate(float x, float y, float z);
}
