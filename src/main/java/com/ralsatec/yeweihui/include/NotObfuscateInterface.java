package com.ralsatec.yeweihui.include;

/**
 * 公共对象
 *
 */
public interface NotObfuscateInterface {
}
