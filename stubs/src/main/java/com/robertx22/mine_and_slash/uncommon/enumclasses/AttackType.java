// Stand-in for Mine and Slash's AttackType: a direct hit or damage over time.
package com.robertx22.mine_and_slash.uncommon.enumclasses;

public enum AttackType {
    hit("Attack"), dot("Damage over Time");

    public final String locname;

    AttackType(String locname) {
        this.locname = locname;
    }
}
