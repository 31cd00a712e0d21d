// Stand-in for Mine and Slash's ModType: how a stat modifier adds up (flat, or percent increase).
package com.robertx22.mine_and_slash.uncommon.enumclasses;

public enum ModType {
    FLAT, PERCENT
}
