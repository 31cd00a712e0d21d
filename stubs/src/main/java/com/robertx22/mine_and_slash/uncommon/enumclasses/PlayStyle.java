// Stand-in for Mine and Slash's PlayStyle: the attack's play style.
package com.robertx22.mine_and_slash.uncommon.enumclasses;

public enum PlayStyle {
    STR
}
