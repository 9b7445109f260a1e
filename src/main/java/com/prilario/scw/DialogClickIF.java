/*
 * Declares one no-argument onclick callback that implementers supply as a handler.
 */
package com.prilario.scw;

public interface DialogClickIF {
    void onclick();

}
