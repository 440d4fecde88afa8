/*
 * Part of the stand-in for the app's back end (stubs.server): a refused request.
 */
package stubs.server;

/**
 * Stand-in servers: a refused request. The code is one of the four-digit codes the app knows
 * (com.galdetec.welvitra.contant.Constants.codeMap); it goes back as error_code with status 0.
 */
final class ApiException extends RuntimeException {

    final String code;

    ApiException(String code) {
        super(code);
        this.code = code;
    }
}
