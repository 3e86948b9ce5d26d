package com.ixvizo.l2f

// just marker exception to determine that L2F is being created.
class L2FNewException : Exception(){

}
