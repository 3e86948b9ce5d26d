package com.dalreza.dalletro.data.api;

/**
 * One entry of the "logo_list" the server sends with the link-to-fill settings; the app keeps the
 * list as received.
 */
public class LogoList {
}
