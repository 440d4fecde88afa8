package com.elbelix.etthree.bean.rx;

/**
 * Has no fields or methods, so instances differ only by their type.
 */
public class RxRefresh {
}
