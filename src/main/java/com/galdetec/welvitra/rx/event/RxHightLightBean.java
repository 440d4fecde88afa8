/*
 * Empty class with no fields or methods; instances carry no data.
 */
package com.galdetec.welvitra.rx.event;

public class RxHightLightBean {

}
