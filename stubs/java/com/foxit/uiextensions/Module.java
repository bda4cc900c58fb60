// Stand-in for com.foxit.uiextensions.Module of the Foxit UI Extensions (commercial, served by no registry).
package com.foxit.uiextensions;

/**
 * A feature module that can be registered with the UIExtensionsManager under its name.
 */
public interface Module {
    String getName();

    boolean loadModule();

    boolean unloadModule();
}
