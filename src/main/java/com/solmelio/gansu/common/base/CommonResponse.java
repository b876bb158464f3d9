/*
 * Shared base of the response models: _success stays false unless the parsed JSON or set_success
 * sets it.
 */
package com.solmelio.gansu.common.base;

public class CommonResponse {
    public boolean _success;

    public void set_success(boolean success) {
        _success = success;
    }
}
