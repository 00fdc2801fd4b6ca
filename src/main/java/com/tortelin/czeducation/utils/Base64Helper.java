package com.tortelin.czeducation.utils;

/**
 * 文件转 Base64（上传头像用），即 com.pelvizo.mainlibrary.utils.Base64Helper
 */
public class Base64Helper extends com.pelvizo.mainlibrary.utils.Base64Helper {
}
