package com.tortelin.czeducation.utils;

/**
 * 旧版（ui、cp）接口参数与返回值的 AES 加解密。
 * 与 com.pelvizo.mainlibrary.utils.encrypt_decode.AESTool 为同一套算法（AES/CBC/PKCS5Padding，
 * 随机 16 字节 IV 放在密文前，Base64 不换行），密钥为登录时下发的用户密钥，全部交给它处理。
 */
public class AESTool extends com.pelvizo.mainlibrary.utils.encrypt_decode.AESTool {
}
