package com.dratavo.common_uses;

/** Names the editor session service class that the application runs. */
public interface ServiceProvider {
    Class<?> getWSServiceClass();
}
