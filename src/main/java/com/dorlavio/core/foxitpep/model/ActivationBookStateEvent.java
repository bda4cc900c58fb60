/*
 * Carries whether activation succeeded and a message, both set by the constructor and left public.
 */
package com.dorlavio.core.foxitpep.model;

public class ActivationBookStateEvent {

    public boolean isActivation;
    public String  msg;

    public ActivationBookStateEvent(boolean isActivation, String msg) {
        this.isActivation = isActivation;
        this.msg = msg;
    }
}
