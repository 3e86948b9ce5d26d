package com.dratavo.common_uses;

/** What every screen view model offers its screen beyond its own streams. */
public interface ViewModelContract extends Logout {
}
