/*
 * Declares no methods, so implementing it adds no obligations.
 */
package com.galdetec.welvitra.presenter.service;

public interface MessageService {

}
