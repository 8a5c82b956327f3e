package com.dordenix.garvelor.utilities.exceptions

/**
 * 第三方APP登录错误，携带对应的token
 */
class ThirdAppLoginErrorException(val token:String) : RuntimeException()
