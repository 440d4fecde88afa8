package com.galdetec.welvitra.bean;

/**
 * 基础Bean
 */

public class BaseBean {
}
