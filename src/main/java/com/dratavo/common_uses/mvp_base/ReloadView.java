/*
 * An ApiView that can also be told to reload.
 */
package com.dratavo.common_uses.mvp_base;

public interface ReloadView extends ApiView{

    void reload();

}
