package com.galdetec.welvitra.bean;

/**
 * Result of app_checkAppOnline. Callers only pass it on and read none of its fields.
 */
public class Online {
}
